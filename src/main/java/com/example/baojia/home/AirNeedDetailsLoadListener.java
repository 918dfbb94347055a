/*
 * Receives a page of need-details messages and parses it into the activity's messageInfo. It then
 * posts a message to the activity's handler, and the list update runs there rather than in this
 * callback.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

class AirNeedDetailsLoadListener implements Response.Listener<JSONObject>{

	final AirNeedDetailsActivity activity;
	
	/**
	 * Page number of the request this listener was created for; only 1 selects the refresh path.
	 */
	private final int refreshMode;
	
	AirNeedDetailsLoadListener(AirNeedDetailsActivity activity,int refreshMode){
		this.activity=activity;
		this.refreshMode=refreshMode;
	}
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		// This must be set before the message is sent, because the handler reads the page from
		// messageInfo on the activity and not from the message.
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
