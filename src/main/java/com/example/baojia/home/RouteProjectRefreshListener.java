/*
 * Routes pull gestures on RouteProjectActivity's list to loadPage. Pulling down loads page 1
 * again, and pulling up loads activity.page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class RouteProjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RouteProjectActivity activity;
	RouteProjectRefreshListener(RouteProjectActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// activity.page is read when the gesture fires, so it has to point at the next unread
		// page.
		activity.loadPage(activity.page);
	}
}
