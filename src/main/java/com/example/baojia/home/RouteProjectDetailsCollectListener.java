/*
 * Success callback for the collect request in RouteProjectDetailsActivity. It parses the reply
 * into GetLmsgInfo and shows a success toast on code 200.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class RouteProjectDetailsCollectListener implements Response.Listener<JSONObject> {
	final RouteProjectDetailsActivity activity;
	RouteProjectDetailsCollectListener(RouteProjectDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson parser = new com.google.gson.Gson();
		// This overwrites messageInfo, the same field RouteProjectDetailsHandler reads for the
		// message list.
		activity.messageInfo =  parser.fromJson(response.toString(), GetLmsgInfo.class);
		// Any other code ends here silently, with no toast.
		if(activity.messageInfo.getCode() == 200){
			ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");
		}
	}
}
