/*
 * Maps pull gestures on the home offer list to HomeActivity.requestPage: a pull-down reloads page
 * 1, and a pull-up requests currentPage, which HomeHandler advances.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeActivity activity;

    HomeRefreshListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.requestPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.requestPage(this.activity.currentPage);
    }
}
