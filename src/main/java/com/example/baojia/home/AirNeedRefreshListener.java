/*
 * Turns pull gestures on the air-need list into page loads on AirNeedActivity: a pull-down reloads
 * page 1, and a pull-up asks for whatever page the activity's currentPage holds at that moment.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class AirNeedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AirNeedActivity activity;

    AirNeedRefreshListener(AirNeedActivity airNeedActivity) {
        this.activity = airNeedActivity;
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
