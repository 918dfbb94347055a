/*
 * Handles the server reply after a message is posted from RouteProjectDetailsActivity, parsing the
 * JSON with Gson into UserOfferInfo kept in activity.offerInfo. Only code 200 counts as success:
 * it clears the input box and shows a confirmation toast, and any other code shows nothing.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class LeaveMessageResponseListener implements Response.Listener<JSONObject> {
	final RouteProjectDetailsActivity activity;
	LeaveMessageResponseListener(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson parser = new com.google.gson.Gson();
		activity.offerInfo = parser.fromJson(response.toString(),UserOfferInfo.class);
		System.out.println(response.toString());
		if (activity.offerInfo.getCode() == 200) {
			activity.contentEditText.setText("");
			ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");
		}
	}
}
