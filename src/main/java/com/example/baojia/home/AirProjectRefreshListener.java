/*
 * Maps pulls on the project list to loadData calls: a pull-down reloads page 1, and a pull-up
 * requests currentPage, the next page as set by the handler.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class AirProjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final AirProjectActivity activity;
	AirProjectRefreshListener(AirProjectActivity activity){this.activity=activity;}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		activity.loadData(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		activity.loadData(activity.currentPage);
	}
}
