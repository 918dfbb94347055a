/*
 * Parses the air-need detail reply with Gson into airNeedInfo, copies that reply's content into
 * airNeedContent, and then calls showDetails so the screen renders it.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.HomeGetAirNeedInfo;

import org.json.JSONObject;

class HomeANDetailsAirNeedResponseListener implements Response.Listener<JSONObject> {
    final HomeANDetailsActivity activity;

    HomeANDetailsAirNeedResponseListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.airNeedInfo = new com.google.gson.Gson().fromJson(response.toString(), HomeGetAirNeedInfo.class);
        this.activity.airNeedContent = this.activity.airNeedInfo.getContent();
        this.activity.showDetails();
    }
}
