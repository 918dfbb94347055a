/*
 * Parses the AP project detail reply with Gson into projectInfo, stores that reply's content in
 * projectContent, and then calls showDetails so the screen renders the new project data.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.HomeGetAirProjectInfo;

import org.json.JSONObject;

class HomeAPDetailsProjectResponseListener implements Response.Listener<JSONObject> {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsProjectResponseListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.projectInfo = new com.google.gson.Gson().fromJson(response.toString(), HomeGetAirProjectInfo.class);
        this.activity.projectContent = this.activity.projectInfo.getContent();
        this.activity.showDetails();
    }
}
