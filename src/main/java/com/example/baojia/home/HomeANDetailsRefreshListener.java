/*
 * Maps pull gestures on the AN detail message list to loadMessages: a pull-down reloads page 1,
 * and a pull-up requests currentPage. HomeANDetailsHandler sets currentPage to 2 after a first
 * page and increments it after each appended page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class HomeANDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeANDetailsActivity activity;

    HomeANDetailsRefreshListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMessages(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMessages(this.activity.currentPage);
    }
}
