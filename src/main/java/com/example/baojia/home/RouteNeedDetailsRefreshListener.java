package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

/**
 * 用途：检测留言数据的下拉刷新和上拉加载方法。
 */
class RouteNeedDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsRefreshListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads page 1 of messages. Pulling up requests activity.page, which the
        // handler keeps at the next page to fetch.
        activity.loadMessages(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages(activity.page);
    }
}
