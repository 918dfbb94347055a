/*
 * Success callback for MyActivity.searchUser. It parses the JSON reply into UserOfferInfo with
 * Gson and stores it in the activity's userOfferInfo field.
 */
package com.example.baojia.home;

import com.example.baojia.entity.UserOfferInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MySearchUserResponseListener implements Response.Listener<JSONObject> {
    MySearchUserResponseListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        activity.userOfferInfo = jsonParser.fromJson(response.toString(),UserOfferInfo.class);
        // Code 200 closes the dialog and reloads the user. Other codes do nothing, leaving the
        // dialog open.
        if(activity.userOfferInfo.getCode() == 200){
            // Dismisses whatever dialog the field holds now; if another input dialog was opened
            // after the search, that one is closed instead.
            activity.dialog.dismiss();
            activity.requestUser(activity.username,activity.headUrl,activity.openId);
        }
    }
}
