/*
 * Parses an AP message-list reply with Gson into activity.messageInfo and prints the raw JSON to
 * standard output. It then tells the handler which path to take: FIRST_PAGE_WHAT when loadMode is
 * 1, or NEXT_PAGE_WHAT for any other value.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

class HomeAPDetailsLmsgResponseListener implements Response.Listener<JSONObject> {
    final HomeAPDetailsActivity activity;
    private final int loadMode;

    HomeAPDetailsLmsgResponseListener(HomeAPDetailsActivity homeAPDetailsActivity, int loadMode) {
        this.activity = homeAPDetailsActivity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.messageInfo = new com.google.gson.Gson().fromJson(response.toString(), GetLmsgInfo.class);
        System.out.println(response.toString());
        // Only a load mode of 1 makes the handler replace the adapter. Every other value appends
        // to the existing one.
        if (this.loadMode == 1) {
            this.activity.handler.sendEmptyMessage(HomeAPDetailsActivity.FIRST_PAGE_WHAT);
        } else {
            this.activity.handler.sendEmptyMessage(HomeAPDetailsActivity.NEXT_PAGE_WHAT);
        }
    }
}
