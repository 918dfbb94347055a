package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;
import com.json.parser.JsonParser;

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
		JsonParser parser = new JsonParser();
		activity.userOffer = parser.parse(response.toString(), UserOfferInfo.class);
		System.out.println(response.toString());
		if (!"200".equals(activity.userOffer.getCode())) {
			activity.contentEdit.setText("");
			ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");
		}
	}
}
