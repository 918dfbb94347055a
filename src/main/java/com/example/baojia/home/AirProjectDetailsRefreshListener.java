/*
 * Turns pulls on the project-details message list into page requests on the activity.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class AirProjectDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final AirProjectDetailsActivity activity;
	AirProjectDetailsRefreshListener(AirProjectDetailsActivity activity){this.activity=activity;}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Always page 1, which makes the load listener post the refresh message.
		activity.loadMessages(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		System.out.println("PAGE_LOADMORE=" + activity.currentPage);
		
		// A refresh sets currentPage to 2, and each non-empty load-more raises it by one, so it
		// names the next page to fetch.
		activity.loadMessages(activity.currentPage);
	}
}
