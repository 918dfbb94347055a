/*
 * Updates the message list of the route-need details screen after a load. FIRST_PAGE_WHAT builds a
 * new adapter from messageInfo and ends the pull-down. NEXT_PAGE_WHAT appends that content and
 * ends the pull-up. page is shared with the refresh listener as the next page to request. Every
 * path except null next-page content then checks what the latest page added, and either toasts or
 * re-enables load-more.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：管理行程需求留言数据加载完成之后的界面更新方法。
 */
class RouteNeedDetailsHandler extends Handler{
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsHandler(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RouteNeedDetailsActivity.FIRST_PAGE_WHAT:
                activity.adapter = new MessageAdapter(activity.getApplicationContext(), activity.messageInfo.getContent());
                activity.innerList.setAdapter(activity.adapter);
                activity.listView.onPullDownRefreshComplete();
                // After page 1 the next pull-up asks for page 2.
                activity.page = 2;
                break;
            case RouteNeedDetailsActivity.NEXT_PAGE_WHAT:
                // Null content ends the pull-up and returns early, so page is not advanced and no
                // toast appears.
                if (activity.messageInfo.getContent() == null) {
                    activity.listView.onPullUpRefreshComplete();
                    return;
                }
                activity.adapter.addItems(activity.messageInfo.getContent(), activity.page);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onPullUpRefreshComplete();
                activity.page++;
                break;
        }
        // With 15 messages per page, a first load of 7 gives last 7 and "all loaded". Pages of 15
        // and 15 and 3 give page 4 and last 33 - 30 = 3. A count of 0 gives "none", and 15 or more
        // keeps loading on.
        int last = activity.adapter.getCount() - (activity.page - 2) * 15;
        if (last < 15 && activity.adapter.getCount() > 0) {
            ToastUtils.showToast(activity.getApplicationContext(), "留言已全部加载！");
        } else if (last == 0) {
            ToastUtils.showToast(activity.getApplicationContext(), "暂无留言！");
        } else {
            activity.listView.setHasMoreData(true);
        }
    }
}
