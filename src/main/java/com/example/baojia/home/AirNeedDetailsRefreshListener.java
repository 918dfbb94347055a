/*
 * Turns pull gestures on AirNeedDetailsActivity's list into message loads. Pulling down reloads
 * from page 1, and pulling up requests activity.currentPage.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class AirNeedDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AirNeedDetailsActivity activity;
	AirNeedDetailsRefreshListener(AirNeedDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages(1);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// currentPage is read when the gesture fires. If it has not moved on since the last load,
		// the same page is fetched again.
		activity.loadMessages(activity.currentPage);
	}
}
