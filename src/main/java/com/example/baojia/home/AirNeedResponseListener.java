/*
 * Turns a JSON reply into a GetAirNeedInfo stored on the AirNeedActivity, then posts a message to
 * that activity's handler: what 0 when requestType is 1, what 9 for any other value.
 */
package com.example.baojia.home;

import com.example.baojia.entity.GetAirNeedInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class AirNeedResponseListener implements Response.Listener<JSONObject> {

    final AirNeedActivity activity;
    /**
     * Fixed per request; 1 selects the reload message, and every other value selects the append
     * message.
     */
    private final int requestType;

    AirNeedResponseListener(AirNeedActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // Must be set before the message is sent, since the handler reads activity.airNeedInfo
        // rather than a message payload.
        activity.airNeedInfo = parser.fromJson(response.toString(), GetAirNeedInfo.class);
        System.out.println(response.toString());
        if (requestType == 1) {
            // 刷新，则重新加载数据
            activity.handler.sendEmptyMessage(0);
        } else {
            // 否则，获取数据后加入现有数据中
            activity.handler.sendEmptyMessage(9);
        }
    }
}
