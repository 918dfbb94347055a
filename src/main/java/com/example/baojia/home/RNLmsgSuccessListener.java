/*
 * Parses a message-list page into the activity's lmsgInfo and then messages the activity's
 * handler, which builds or extends the list from that field.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

// 请求留言列表成功的监听器
class RNLmsgSuccessListener implements Response.Listener<JSONObject> {

	private final int mode; // 1:重新加载第一页，否则加载下一页
	final HomeRNDetailsActivity activity;

	RNLmsgSuccessListener(HomeRNDetailsActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson jsonParser = new Gson();
		activity.lmsgInfo = jsonParser.fromJson(response.toString(),
				GetLmsgInfo.class);

		System.out.println(response.toString());

		// 如果是主动刷新
		if (mode == 1) {
			// Parsing comes first, so lmsgInfo already holds this page when the handler runs; the
			// message is queued rather than handled inline.
			activity.handler.sendEmptyMessage(HomeRNDetailsActivity.FIRST_PAGE_WHAT);
		} else {
			// 如果是上拉加载
			activity.handler.sendEmptyMessage(HomeRNDetailsActivity.NEXT_PAGE_WHAT);
		}
	}

}
