/*
 * Handles the reply to sending a message on the air project details screen. It parses the JSON
 * with Gson into UserOfferInfo, stores it on the activity, and clears the input when the code is
 * 200.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Description : 发送留言响应监听
 */
class AirProjectDetailsSuccessListener implements Response.Listener<JSONObject> {
	final AirProjectDetailsActivity activity;

	AirProjectDetailsSuccessListener(AirProjectDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		activity.userOffer = parser.fromJson(response.toString(), UserOfferInfo.class);
		System.out.println(response.toString());
		// Any other code keeps the typed text and shows no toast.
		if (activity.userOffer.getCode() == 200) {
			activity.contentEdit.setText("");
			ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");
		}
	}
}
