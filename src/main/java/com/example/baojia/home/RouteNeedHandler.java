/*
 * Updates the route-need list after a page loads. FIRST_PAGE_WHAT builds a new RouteNeedAdapter
 * from routeNeedInfo and ends the pull-down. NEXT_PAGE_WHAT appends that content and ends the
 * pull-up. page holds the next page to request, and the refresh listener reads it.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.RouteNeedAdapter;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：管理行程需求数据加载完成之后的界面更新
 */
class RouteNeedHandler extends Handler{
    final RouteNeedActivity activity;

    RouteNeedHandler(RouteNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RouteNeedActivity.FIRST_PAGE_WHAT:
                activity.adapter = new RouteNeedAdapter(activity.getApplicationContext(),activity.routeNeedInfo.getContent());
                activity.innerList.setAdapter(activity.adapter);
                activity.listView.onPullDownRefreshComplete();
                activity.page = 2;
                break;
            case RouteNeedActivity.NEXT_PAGE_WHAT:
                // Null content ends the pull-up and returns before the count check, leaving page
                // as it was.
                if (activity.routeNeedInfo.getContent() == null) {
                    activity.listView.onPullUpRefreshComplete();
                    return;
                }
                activity.adapter.addItems(activity.routeNeedInfo.getContent(), activity.page);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onPullUpRefreshComplete();
                activity.page++;
                break;
        }
        // With 15 per page, pages of 15 and 15 and 6 leave page 4, count 36 and last 36 - 30 = 6.
        // Any last below 15, an empty first page included, gives the all-loaded toast.
        int last = activity.adapter.getCount() - (activity.page - 2) * 15;
        if (last < 15) {
            ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
        } else {
            activity.listView.setHasMoreData(true);
        }
    }
}
