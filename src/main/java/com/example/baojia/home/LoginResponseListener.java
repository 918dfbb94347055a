/*
 * Parses the login reply into a Userinfo, copies its content onto the LoginActivity and saves the
 * user id in prefs under key_Id.
 */
package com.example.baojia.home;

import com.example.baojia.entity.Userinfo;

import com.android.volley.Response;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        activity.userInfo = parser.fromJson(response.toString(),Userinfo.class);
        System.out.println("logcode+"+ activity.userInfo.getCode());
        System.out.println("logMessage+"+ activity.userInfo.getMessage());
        // getUser_id is read right after this, so a reply without content throws before any id is
        // saved.
        activity.userInfoContent = activity.userInfo.getContent();
        int id = activity.userInfoContent.getUser_id();
        System.out.println("logID+"+id);
        // Stored as an int; any reader must use the same key_Id spelling.
        activity.prefs.putInt("key_Id", id);
    }
}
