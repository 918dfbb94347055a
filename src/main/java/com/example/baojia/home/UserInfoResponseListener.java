/*
 * Parses the user info response with Gson into Userinfo and stores it on activity.userInfo.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.Userinfo;

import org.json.JSONObject;

class UserInfoResponseListener implements Response.Listener<JSONObject> {
	final UserMessageActivity activity;
	UserInfoResponseListener(UserMessageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResponse(JSONObject response) {
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		activity.userInfo = jsonParser.fromJson(response.toString(),Userinfo.class);
		// bindUser runs after the field is assigned, so it sees the freshly parsed user.
		activity.bindUser();
	}
}
