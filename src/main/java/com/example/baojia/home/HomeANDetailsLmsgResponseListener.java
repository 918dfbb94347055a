/*
 * Parses a message-list reply with Gson into activity.messageInfo and prints the raw JSON to
 * standard output. It then signals the handler with FIRST_PAGE_WHAT when loadMode is 1, or
 * NEXT_PAGE_WHAT for any other mode.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

class HomeANDetailsLmsgResponseListener implements Response.Listener<JSONObject> {
    final HomeANDetailsActivity activity;
    private final int loadMode;

    HomeANDetailsLmsgResponseListener(HomeANDetailsActivity homeANDetailsActivity, int loadMode) {
        this.activity = homeANDetailsActivity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(JSONObject response) {
        // messageInfo is assigned before the message is sent, so the handler, which runs later on
        // its Looper, reads this reply.
        this.activity.messageInfo = new com.google.gson.Gson().fromJson(response.toString(), GetLmsgInfo.class);
        System.out.println(response.toString());
        if (this.loadMode == 1) {
            this.activity.handler.sendEmptyMessage(HomeANDetailsActivity.FIRST_PAGE_WHAT);
        } else {
            this.activity.handler.sendEmptyMessage(HomeANDetailsActivity.NEXT_PAGE_WHAT);
        }
    }
}
