/*
 * Receives a page of project-details messages and stores the parsed GetLmsgInfo in the activity's
 * messageInfo. It then sends message 0 or 9 to the activity's AirProjectDetailsHandler, which
 * rebuilds or extends the list.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

class AirProjectDetailsLoadListener implements Response.Listener<JSONObject>{

	final AirProjectDetailsActivity activity;
	
	/**
	 * The page this listener was made for; only 1 counts as a refresh.
	 */
	private final int refreshMode;
	
	AirProjectDetailsLoadListener(AirProjectDetailsActivity activity,int refreshMode){
		this.activity=activity;
		this.refreshMode=refreshMode;
	}
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		// This must come before the send, since the handler reads the page from this field.
		activity.messageInfo=parser.fromJson(response.toString(), GetLmsgInfo.class);
		
		System.out.println(response.toString());

		// page 1 is a refresh (message 0), any other page is a load-more (message 9)
		if (refreshMode == 1) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(9);
		}
		
	}

}
