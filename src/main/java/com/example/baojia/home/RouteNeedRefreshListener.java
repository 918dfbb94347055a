package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

/**
 * 用途：检测下拉刷新和上拉加载方法；
 */
class RouteNeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final RouteNeedActivity activity;

    RouteNeedRefreshListener(RouteNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads page 1. Pulling up requests activity.page, which the handler keeps
        // at the next page to fetch.
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadPage(activity.page);
    }
}
