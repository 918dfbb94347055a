/*
 * Turns pulls on SearchResultListActivity's list into loadPage calls. Pull-down restarts at page
 * 1; pull-up asks for pageIndex, which SearchResultListHandler sets to 2 after a first page and
 * increments for each appended page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SearchResultListActivity activity;
	SearchResultRefreshListener(SearchResultListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(1);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadPage(activity.pageIndex);
	}
}
