/*
 * Sends pull gestures on UserMessageActivity's offer list to loadOffers. Pull-down reloads page 1;
 * pull-up asks for pageIndex, the next page number that UserMessageHandler maintains.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class UserMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserMessageActivity activity;
	UserMessageRefreshListener(UserMessageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadOffers(1);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadOffers(activity.pageIndex);
	}
}
