package com.example.baojia.home;

import com.example.baojia.entity.UserOfferInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MyQqShowResponseListener implements Response.Listener<JSONObject>{
    MyQqShowResponseListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        activity.userOfferInfo = jsonParser.fromJson(response.toString(),UserOfferInfo.class);
        // Unlike the update-QQ and search listeners, this one dismisses no dialog. Only code 200
        // triggers the user reload.
        if(activity.userOfferInfo.getCode() == 200){
            activity.requestUser(activity.username,activity.headUrl,activity.openId);
        }
    }
}
