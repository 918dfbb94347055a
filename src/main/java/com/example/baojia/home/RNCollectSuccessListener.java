/*
 * Handles a collect response on the RN details screen and toasts success only when the parsed code
 * is 200; any other code passes silently.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class RNCollectSuccessListener implements Response.Listener<JSONObject> {

	final HomeRNDetailsActivity activity;

	RNCollectSuccessListener(HomeRNDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson jsonParser = new Gson();
		// The result goes into lmsgInfo, the same field the message-list handler reads its pages
		// from.
		activity.lmsgInfo = jsonParser.fromJson(response.toString(),
				GetLmsgInfo.class);
		if (activity.lmsgInfo.getCode() == 200) {
			ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");
		}
	}

}
