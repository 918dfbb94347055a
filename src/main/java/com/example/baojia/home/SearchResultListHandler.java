/*
 * Applies search result pages to SearchResultListActivity after SearchResultResponseListener has
 * stored SearchInfo in activity.searchInfo. A first page replaces searchAdapter and sets pageIndex
 * to 2; a next page appends and increments pageIndex. The final check picks between the all-loaded
 * toast, the no-results toast, or enabling more loading.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.SearchContentAdapter;
import com.example.baojia.util.ToastUtils;

class SearchResultListHandler extends Handler {
	final SearchResultListActivity activity;
	SearchResultListHandler(SearchResultListActivity activity){
		this.activity=activity;
	}
	//activity.handler中 what=0代表首次加载 what=9 代表下一页
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SearchResultListActivity.FIRST_PAGE_WHAT:
			// A first page always builds a new adapter, so a pull-down drops any pages loaded
			// before it.
			activity.searchAdapter = new SearchContentAdapter(activity.getApplicationContext(), activity.searchInfo.getContent());
			activity.listView.setAdapter(activity.searchAdapter);
			activity.pullListView.onPullDownRefreshComplete();
			activity.pageIndex = 2;
			break;
		case SearchResultListActivity.NEXT_PAGE_WHAT:
			// An empty next page just closes the pull-up state and returns before the checks
			// below.
			if (activity.searchInfo.getContent() == null) {
				activity.pullListView.onPullUpRefreshComplete();
				return;
			}
			// Needs searchAdapter to have been created by a first-page load.
			activity.searchAdapter.appendPage(activity.searchInfo.getContent(),activity.pageIndex);
			activity.searchAdapter.notifyDataSetChanged();
			activity.pullListView.onPullUpRefreshComplete();
			activity.pageIndex++;
			break;
		default:
			break;
		}
		
		// With 15 per page, a result under 15 means a short (or, after full pages, empty) last page;
		// for example, 27 items at pageIndex 3 give 12.
		if(activity.searchAdapter.getCount()-(activity.pageIndex-2)*15<15&&activity.searchAdapter.getCount()>0){
			// Reached when the list is not empty and its last page held fewer than 15 items.
			ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
		}else if(activity.searchAdapter.getCount()-(activity.pageIndex-2)*15==0){
			// Only an empty adapter at pageIndex 2 gets here, since any non-empty count with a
			// result under 15 takes the branch above.
			ToastUtils.showToast(activity.getApplicationContext(), "没有搜索结果！");
		}else{
			// A full last page of 15 means another page may exist, so pull-up loading is turned
			// back on.
			activity.pullListView.setHasMoreData(true);
		}
	}
}
