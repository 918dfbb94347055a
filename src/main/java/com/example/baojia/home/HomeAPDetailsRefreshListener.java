/*
 * Maps pull gestures on the AP detail message list to loadMessages: a pull-down reloads page 1,
 * and a pull-up requests currentPage. HomeAPDetailsHandler sets currentPage to 2 after a first
 * page and increments it after each appended page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class HomeAPDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsRefreshListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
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
