/*
 * Applies parsed collection pages to CollectActivity's list on the thread whose Looper was current
 * when the handler was built, as the no-argument Handler constructor binds it. It reads
 * activity.collInfo, which CollectInfoResponseListener assigns just before sending the message. A
 * first page replaces the adapter and sets currentPage to 2, and a following page appends and
 * increments it. Both cases then run the shared page-size check at the end.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.CollectionAdapter;
import com.example.baojia.util.ToastUtils;

class CollectHandler extends Handler {
    final CollectActivity activity;

    CollectHandler(CollectActivity collectActivity) {
        super();
        this.activity = collectActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 0: first page loaded, 9: next page loaded
            case 0:
                this.activity.adapter = new CollectionAdapter(this.activity.getApplicationContext(), this.activity.collInfo.getContent());
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.pullListView.onPullDownRefreshComplete();
                this.activity.currentPage = 2;
                break;
            case 9:
                if (this.activity.collInfo.getContent() == null) {
                    this.activity.pullListView.onPullUpRefreshComplete();
                    // A null follow-up page returns here, so currentPage stays unchanged and the
                    // page-size check below is skipped.
                    return;
                } else {
                    this.activity.adapter.addItems(this.activity.collInfo.getContent(), this.activity.currentPage);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.pullListView.onPullUpRefreshComplete();
                    this.activity.currentPage++;
                    break;
                }
            default:
                break;
        }
        // Pages hold 15 items; a shorter last page means everything is loaded
        if (this.activity.adapter.getCount() - ((this.activity.currentPage - 2) * 15) < 15 && this.activity.adapter.getCount() > 0) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "数据已全部加载！");
        } else if (this.activity.adapter.getCount() - ((this.activity.currentPage - 2) * 15) == 0) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "暂无收藏！");
        } else {
            this.activity.pullListView.setHasMoreData(true);
        }
    }
}
