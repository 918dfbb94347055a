/*
 * Maps pull gestures on the collection list to CollectActivity.loadData: a pull-down reloads page
 * 1, and a pull-up requests currentPage. CollectHandler sets currentPage to 2 after a first page
 * and increments it after each appended page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CollectActivity activity;

    CollectRefreshListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadData(this.activity.currentPage);
    }
}
