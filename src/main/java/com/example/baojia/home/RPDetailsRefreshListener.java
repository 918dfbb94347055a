/*
 * Maps pull gestures on the RP message list to loads: pull-down requests page 1, and pull-up
 * requests currentPage, which the details handler keeps at the next unloaded page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class RPDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final HomeRPDetailsActivity activity;

	RPDetailsRefreshListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.loadMessages(1);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.loadMessages(activity.currentPage);

	}

}
