/*
 * Parses a route project list response with Gson into GetRouteProjectInfo and stores it on
 * activity.routeProjectInfo. It then posts FIRST_PAGE_WHAT or NEXT_PAGE_WHAT to the activity's
 * handler, which reads that field to update the list.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetRouteProjectInfo;

import org.json.JSONObject;

class RouteProjectResponseListener implements Response.Listener<JSONObject> {
	final RouteProjectActivity activity;
	/**
	 * 1 means a first-page load; every other value is sent on as a next-page load.
	 */
	private final int loadType;
	RouteProjectResponseListener(RouteProjectActivity activity,int type){
		this.activity=activity;
		this.loadType=type;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		activity.routeProjectInfo = jsonParser.fromJson(response.toString(),GetRouteProjectInfo.class);
		// The raw JSON is also printed to standard output.
		System.out.println(response.toString());
		if(loadType==1){
			activity.handler.sendEmptyMessage(RouteProjectActivity.FIRST_PAGE_WHAT);
		}else{
			activity.handler.sendEmptyMessage(RouteProjectActivity.NEXT_PAGE_WHAT);
		}
	}
}
