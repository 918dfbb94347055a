/*
 * Applies loaded list data on the main thread for AirNeedActivity, reading and writing its fields
 * directly. Message 0 builds a new adapter from the first page and resets currentPage to 2.
 * Message 9 appends the next page and advances currentPage. Both then check whether the last page
 * was short, to either show the end-of-data toast or allow more loading.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.AirNeedAdapter;
import com.example.baojia.util.ToastUtils;

/**
 * Description ： 填充数据适配器
 */
class AirNeedHandler extends Handler {
	final AirNeedActivity activity;

	AirNeedHandler(AirNeedActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter = new AirNeedAdapter(activity.getApplicationContext(), activity.airNeedInfo.getContent());
			activity.listView.setAdapter(activity.adapter);
			activity.pullListView.onPullDownRefreshComplete();
			activity.currentPage = 2;
			break;
		case 9:
			if (activity.airNeedInfo.getContent() == null) {
				activity.pullListView.onPullUpRefreshComplete();
				return;
			}
			activity.adapter.addItems(activity.airNeedInfo.getContent(), activity.currentPage);
			activity.adapter.notifyDataSetChanged();
			activity.pullListView.onPullUpRefreshComplete();
			activity.currentPage++;
			break;
		default:
			break;
		}
		// The items beyond earlier full pages of 15 are the last page's count. For example, 22
		// items with currentPage 3 gives 22 - 15 = 7, which is under 15, so the toast is shown.
		if (activity.adapter.getCount() - (activity.currentPage - 2) * 15 < 15) {
			ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
		} else
			activity.pullListView.setHasMoreData(true);
	}
}
