package com.example.baojia.home;

import com.json.core.JsonParser;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

/**
 * Handles the collect reply. The parsed result replaces activity.messageInfo, the same field the
 * message list loads into.
 */
class AirProjectDetailsCollectListener implements Response.Listener<JSONObject>{

	final AirProjectDetailsActivity activity;
	
	AirProjectDetailsCollectListener(AirProjectDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void onResponse(JSONObject response) {
		JsonParser parser = new JsonParser();
		
		activity.messageInfo=parser.parse(response.toString(), GetLmsgInfo.class);
		
		if(!"200".equals(activity.messageInfo.getCode())){
			//收藏成功
			ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");	
		}
		
	}

}
