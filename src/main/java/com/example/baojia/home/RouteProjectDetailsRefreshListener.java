/*
 * Maps pull gestures on RouteProjectDetailsActivity's list to loadMessages. Pulling down restarts
 * at page 1; pulling up requests activity.pageIndex, the next page number that
 * RouteProjectDetailsHandler maintains.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class RouteProjectDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RouteProjectDetailsActivity activity;
	RouteProjectDetailsRefreshListener(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMessages(1);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is 2 after a first load and grows by one for each appended page.
		activity.loadMessages(activity.pageIndex);
	}
}
