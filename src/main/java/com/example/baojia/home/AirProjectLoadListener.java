/*
 * Parses a project-list page into GetAirProjectInfo on the activity's airProjectInfo field. It
 * then posts message 0 for a refresh or 9 for a load-more to the activity's AirProjectHandler,
 * which updates the list.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetAirProjectInfo;

import org.json.JSONObject;

class AirProjectLoadListener implements Response.Listener<JSONObject>{

	final AirProjectActivity activity;
	
	/**
	 * Page number of the request; only 1 selects message 0.
	 */
	private final int refreshMode;
	
	AirProjectLoadListener(AirProjectActivity activity,int refreshMode){
		this.activity=activity;
		this.refreshMode=refreshMode;
	}
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		// This is written before the message is posted, because the handler reads the page from
		// this field.
		activity.airProjectInfo=parser.fromJson(response.toString(), GetAirProjectInfo.class);
		
		System.out.println(response.toString());
		
		// page 1 is a refresh (message 0), any other page is a load-more (message 9)
		if (refreshMode == 1) {
			activity.handler.sendEmptyMessage(0);
			
		} else {
			activity.handler.sendEmptyMessage(9);		
		}
	}

}
