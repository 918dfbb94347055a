/*
 * Parses the favorite reply on the project-details screen into GetLmsgInfo and stores it in the
 * activity's messageInfo. It shows a success toast when the code is 200; other codes pass
 * silently.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class AirProjectDetailsCollectListener implements Response.Listener<JSONObject>{

	final AirProjectDetailsActivity activity;
	
	AirProjectDetailsCollectListener(AirProjectDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		// This field is shared with the message-page listener, so after this line it holds the
		// favorite reply, not the last message page.
		activity.messageInfo=parser.fromJson(response.toString(), GetLmsgInfo.class);
		
		if(activity.messageInfo.getCode() == 200){
			//收藏成功
			ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");	
		}
		
	}

}
