/*
 * Handles the server reply to a favorite request on the need-details screen. It parses the JSON
 * into a GetLmsgInfo, stores it in the activity's shared messageInfo field, and shows a success
 * toast only when the code is 200.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class AirNeedCollectListener implements Response.Listener<JSONObject>{
	
	final AirNeedDetailsActivity activity;
	
	AirNeedCollectListener(AirNeedDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		// This writes the same messageInfo field that the details load listener fills, so a
		// favorite reply replaces the last message page held there.
		activity.messageInfo=parser.fromJson(response.toString(), GetLmsgInfo.class);
		
		// Any code other than 200 leaves the screen unchanged and shows no message.
		if(activity.messageInfo.getCode() == 200){
			//收藏成功
			ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");	
		}
	}

}
