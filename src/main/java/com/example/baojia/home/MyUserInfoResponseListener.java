/*
 * Parses the profile reply into Userinfo and keeps its content on MyActivity. It saves the raw
 * JSON in prefs under key_userinfo, then binds the fields to the screen.
 */
package com.example.baojia.home;

import com.example.baojia.entity.Userinfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MyUserInfoResponseListener implements Response.Listener<JSONObject> {
    MyUserInfoResponseListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        activity.userInfo = parser.fromJson(response.toString(),
                Userinfo.class);
        activity.userInfoContent = activity.userInfo.getContent();

        activity.prefs.putString("key_userinfo", response.toString());

        // Runs last, so bindUserInfo sees both userInfo and userInfoContent already set.
        activity.bindUserInfo();
    }
}
