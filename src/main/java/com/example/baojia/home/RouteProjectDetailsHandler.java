/*
 * Applies message-list pages to RouteProjectDetailsActivity after the response listener has stored
 * GetLmsgInfo in activity.messageInfo. A first page builds a new MessageAdapter and sets pageIndex
 * to 2; a next page appends and increments pageIndex. The count is then checked against 15 per
 * page to decide whether more loading is enabled.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

class RouteProjectDetailsHandler extends Handler {
	final RouteProjectDetailsActivity activity;
	RouteProjectDetailsHandler(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	//activity.handler中 what=0代表首次加载 what=9 代表下一页
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case RouteProjectDetailsActivity.FIRST_PAGE_WHAT:
			activity.messageAdapter = new MessageAdapter(activity.getApplicationContext(),activity.messageInfo.getContent());
			activity.listView.setAdapter(activity.messageAdapter);
			activity.pullListView.onPullDownRefreshComplete();
			// pageIndex holds the next page to request, which is 2 after page 1.
			activity.pageIndex = 2;
			break;
		case RouteProjectDetailsActivity.NEXT_PAGE_WHAT:
			// An empty next page only closes the pull-up state, and returning skips the checks
			// below.
			if (activity.messageInfo.getContent() == null) {
				activity.pullListView.onPullUpRefreshComplete();
				return;
			}
			// Needs messageAdapter to have been created by a first-page load.
			activity.messageAdapter.addItems(activity.messageInfo.getContent(),activity.pageIndex);
			activity.messageAdapter.notifyDataSetChanged();
			activity.pullListView.onPullUpRefreshComplete();
			activity.pageIndex++;
			break;
		default:
			break;
		}
		
		// Count minus 15 for each earlier page gives the size of the last page. For example, 33
		// items at pageIndex 4 give 33-30=3, which is under 15, so the list is complete.
		if(activity.messageAdapter.getCount()-(activity.pageIndex-2)*15<15&&activity.messageAdapter.getCount()>0){
			ToastUtils.showToast(activity.getApplicationContext(), "留言已全部加载！");
		}else if(activity.messageAdapter.getCount()-(activity.pageIndex-2)*15==0){
			ToastUtils.showToast(activity.getApplicationContext(), "暂无留言！");
		}else{
			activity.pullListView.setHasMoreData(true);
		}
	}
}
