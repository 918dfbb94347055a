/*
 * Parses the QQ-update reply into UserOfferInfo on the activity. On code 200 it closes the dialog
 * and reloads the user with the stored username, headUrl and openId.
 */
package com.example.baojia.home;

import com.example.baojia.entity.UserOfferInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MyUpdateQqResponseListener implements Response.Listener<JSONObject> {

    final MyActivity activity;

    MyUpdateQqResponseListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        activity.userOfferInfo = jsonParser.fromJson(response.toString(),
                UserOfferInfo.class);
        // Any other code leaves the dialog open and shows nothing.
        if(activity.userOfferInfo.getCode() == 200){
            activity.dialog.dismiss();
            activity.requestUser(activity.username,activity.headUrl,activity.openId);
        }
    }
}
