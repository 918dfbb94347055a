/*
 * Parses a message-list response for RouteProjectDetailsActivity into GetLmsgInfo and stores it in
 * activity.messageInfo. It then tells RouteProjectDetailsHandler which kind of load finished, and
 * the handler reads that field, so the field is the handoff between the two.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

class LeaveMessageListResponseListener implements Response.Listener<JSONObject> {
	final RouteProjectDetailsActivity activity;
	/**
	 * 1 marks a first-page load; any other value is treated as a next-page load.
	 */
	private final int loadType;
	LeaveMessageListResponseListener(RouteProjectDetailsActivity activity,int type){
		this.activity=activity;
		this.loadType=type;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson parser = new com.google.gson.Gson();
		// Each response overwrites the field, so the handler sees whichever response was parsed
		// last.
		activity.messageInfo = parser.fromJson(response.toString(),GetLmsgInfo.class);
		System.out.println(response.toString());
		if(loadType==1){
			activity.handler.sendEmptyMessage(RouteProjectDetailsActivity.FIRST_PAGE_WHAT);
		}else{
			activity.handler.sendEmptyMessage(RouteProjectDetailsActivity.NEXT_PAGE_WHAT);
		}
	}
}
