/*
 * Parses the offer list response into UserOfferInfo with Gson and stores it in activity.offerInfo.
 * It then posts FIRST_PAGE_WHAT for a loadType of 1, or NEXT_PAGE_WHAT otherwise, so
 * UserMessageHandler either builds a new UserOfferAdapter or appends to it.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;

import org.json.JSONObject;

class UserOfferResponseListener implements Response.Listener<JSONObject> {
	final UserMessageActivity activity;
	private final int loadType;
	UserOfferResponseListener(UserMessageActivity activity,int type){
		this.activity=activity;
		this.loadType=type;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		activity.offerInfo = jsonParser.fromJson(response.toString(),UserOfferInfo.class);
		// The raw JSON is also printed to standard output.
		System.out.println(response.toString());
		if(loadType==1){
			activity.handler.sendEmptyMessage(UserMessageActivity.FIRST_PAGE_WHAT);
		}else{
			activity.handler.sendEmptyMessage(UserMessageActivity.NEXT_PAGE_WHAT);
		}
	}
}
