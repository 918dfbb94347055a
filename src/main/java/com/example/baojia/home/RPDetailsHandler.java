/*
 * Applies message-list responses on the RP details screen. The first-page message builds a fresh
 * adapter from lmsgInfo, and the next-page message appends to that adapter. Both cases then choose
 * between an all-loaded toast, a no-messages toast or enabling further loading.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

class RPDetailsHandler extends Handler {

	final HomeRPDetailsActivity activity;

	RPDetailsHandler(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case HomeRPDetailsActivity.FIRST_PAGE_WHAT:
			activity.messageAdapter = new MessageAdapter(
					activity.getApplicationContext(),
					activity.lmsgInfo.getContent());
			activity.messageListView.setAdapter(activity.messageAdapter);

			// 加载完成后，通知下拉刷新完成
			activity.messageList.onPullDownRefreshComplete();
			// currentPage is the next page to request, so after the first page it is 2 and the
			// count check below subtracts no earlier pages: 9 items give the all-loaded toast, and
			// 15 enable more loading.
			activity.currentPage = 2;
			break;

		case HomeRPDetailsActivity.NEXT_PAGE_WHAT:
			// 检查是否有更多数据
			if (activity.lmsgInfo.getContent() == null) {
				activity.messageList.onPullUpRefreshComplete();
				// Returning here skips the count check, so a null page shows no toast.
				return;
			} else {
				activity.messageAdapter.addItems(
						activity.lmsgInfo.getContent(), activity.currentPage);
				activity.messageAdapter.notifyDataSetChanged();
				activity.messageList.onPullUpRefreshComplete();
				activity.currentPage++;

			}
			break;

		}
		
		// Items past the full earlier pages of 15: with 22 items and currentPage 3, 22-15=7. A
		// value under 15 means all loaded, and an empty list means there are no messages.
		if (activity.messageAdapter.getCount()-(activity.currentPage-2)*15 < 15&&
				activity.messageAdapter.getCount()>0) {
			ToastUtils.showToast(activity.getApplicationContext(), "留言已全部加载！");

		} else if(activity.messageAdapter.getCount()-(activity.currentPage-2)*15==0){
			ToastUtils.showToast(activity.getApplicationContext(), "暂无留言！");
		} else{
			activity.messageList.setHasMoreData(true);

		}

	}

}
