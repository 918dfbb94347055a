/*
 * Parses a collection-list JSON reply with Gson into activity.collInfo, prints the raw JSON to
 * standard output, and then sends an empty message to the activity's handler.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.CollInfo;

import org.json.JSONObject;

class CollectInfoResponseListener implements Response.Listener<JSONObject> {
    final CollectActivity activity;
    private final int loadMode;

    CollectInfoResponseListener(CollectActivity collectActivity, int loadMode) {
        this.activity = collectActivity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.collInfo = new com.google.gson.Gson().fromJson(response.toString(), CollInfo.class);
        System.out.println(response.toString());
        // Only loadMode 1 sends what 0, which makes the handler rebuild the adapter. Any other
        // value sends 9, which makes it append.
        if (this.loadMode == 1) {
            this.activity.handler.sendEmptyMessage(0);
        } else {
            this.activity.handler.sendEmptyMessage(9);
        }
    }
}
