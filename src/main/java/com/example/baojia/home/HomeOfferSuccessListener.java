/*
 * Handles a successful home offer request. The parsed HomeOfferInfo is stored on the activity
 * before a page message is sent, so the handler reads the new data. Mode 1 also caches the raw
 * response, and any open loading dialog is closed later.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.HomeOfferInfo;

import org.json.JSONObject;

// 获取主页offerlist成功的监听器
class HomeOfferSuccessListener implements Response.Listener<JSONObject> {

	private final int mode; // 1:重新加载第一页，否则加载下一页
	final HomeActivity activity;

	HomeOfferSuccessListener(HomeActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson jsonParser = new Gson();
		activity.offerInfo = jsonParser.fromJson(response.toString(),
				HomeOfferInfo.class);

		System.out.println(response.toString());

		// 如果是主动刷新
		if (mode == 1) {
			activity.handler.sendEmptyMessage(HomeActivity.FIRST_PAGE_WHAT);
			// 重新保存最新数据到缓存
			activity.offerCache.putString("key_Saveinfo",
					response.toString());
		} else {
			// 如果是上拉加载
			activity.handler.sendEmptyMessage(HomeActivity.NEXT_PAGE_WHAT);
		}
		// 加载成功后取消加载窗口
		if (activity.loadingDialog != null) {
			// postDelayed runs the dismissal 500 ms later on the handler's thread.
			activity.handler.postDelayed(new DismissDialogTask(this), 500);
		}
	}

}
