/*
 * Updates the message list of the air-need details screen after a load finishes, running on the
 * Looper the no-argument Handler constructor took from the creating thread. Message 0 builds a new
 * adapter from activity.messageInfo and ends the pull-down. Message 9 appends that content and
 * ends the pull-up. Both then check how much the newest page added, and either toast or turn
 * load-more back on.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：管理机票需求留言数据加载完成之后的界面更新方法。
 */
class AirNeedDetailsHandler extends Handler{
    final AirNeedDetailsActivity activity;

    AirNeedDetailsHandler(AirNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.messageAdapter = new MessageAdapter(activity.getApplicationContext(), activity.messageInfo.getContent());
                activity.listView.setAdapter(activity.messageAdapter);
                activity.pullListView.onPullDownRefreshComplete();
                // currentPage is the next page to append, so after a first load it becomes 2.
                activity.currentPage = 2;
                break;
            case 9:
                // Null content ends the pull-up and returns before the count check, so there is no
                // toast and currentPage keeps its value.
                if (activity.messageInfo.getContent() == null) {
                    activity.pullListView.onPullUpRefreshComplete();
                    return;
                }
                activity.messageAdapter.addItems(activity.messageInfo.getContent(), activity.currentPage);
                activity.messageAdapter.notifyDataSetChanged();
                activity.pullListView.onPullUpRefreshComplete();
                activity.currentPage++;
                break;
        }
        // At 15 per page, last is what the newest page added. A first page of 9 gives page 2 and
        // last 9, so the toast is "all loaded". Pages of 15 then 4 give 19 - 15 = 4. A count of 0
        // gives "none", and 15 or more re-enables load-more.
        int last = activity.messageAdapter.getCount() - (activity.currentPage - 2) * 15;
        if (last < 15 && activity.messageAdapter.getCount() > 0) {
            ToastUtils.showToast(activity.getApplicationContext(), "留言已全部加载！");
        } else if (last == 0) {
            ToastUtils.showToast(activity.getApplicationContext(), "暂无留言！");
        } else {
            activity.pullListView.setHasMoreData(true);
        }
    }
}
