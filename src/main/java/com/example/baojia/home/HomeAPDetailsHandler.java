/*
 * Applies parsed message pages to the AP detail screen on the thread whose Looper was current when
 * the handler was built. It reads activity.messageInfo, which HomeAPDetailsLmsgResponseListener
 * assigns just before it sends FIRST_PAGE_WHAT or NEXT_PAGE_WHAT. A first page builds a new
 * MessageAdapter on innerListView, and a following page appends to it. Refresh indicators are
 * driven through the wrapper, listView.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

class HomeAPDetailsHandler extends Handler {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsHandler(HomeAPDetailsActivity homeAPDetailsActivity) {
        super();
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 0: first page loaded, 9: next page loaded
            case HomeAPDetailsActivity.FIRST_PAGE_WHAT:
                this.activity.messageAdapter = new MessageAdapter(this.activity.getApplicationContext(), this.activity.messageInfo.getContent());
                this.activity.innerListView.setAdapter(this.activity.messageAdapter);
                this.activity.listView.onPullDownRefreshComplete();
                // With currentPage at 2, the next pull-up in HomeAPDetailsRefreshListener asks for
                // page 2.
                this.activity.currentPage = 2;
                break;
            case HomeAPDetailsActivity.NEXT_PAGE_WHAT:
                if (this.activity.messageInfo.getContent() == null) {
                    this.activity.listView.onPullUpRefreshComplete();
                    // A null next page returns here, so currentPage is not advanced and the
                    // page-size check below does not run.
                    return;
                } else {
                    this.activity.messageAdapter.addItems(this.activity.messageInfo.getContent(), this.activity.currentPage);
                    this.activity.messageAdapter.notifyDataSetChanged();
                    this.activity.listView.onPullUpRefreshComplete();
                    this.activity.currentPage++;
                    break;
                }
            default:
                break;
        }
        // Pages hold 15 items; a shorter last page means everything is loaded
        if (this.activity.messageAdapter.getCount() - ((this.activity.currentPage - 2) * 15) < 15 && this.activity.messageAdapter.getCount() > 0) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "留言已全部加载！");
        } else if (this.activity.messageAdapter.getCount() - ((this.activity.currentPage - 2) * 15) == 0) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "暂无留言！");
        } else {
            this.activity.listView.setHasMoreData(true);
        }
    }
}
