/*
 * Parses each route-need page reply with Gson into routeNeedInfo and posts to the handler. Mode 1
 * posts FIRST_PAGE_WHAT, and every other mode posts NEXT_PAGE_WHAT.
 */
package com.example.baojia.home;

import com.example.baojia.entity.GetRouteNeedInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;

/**
 * 用途：获取行程需求访问成功后的操作；
 */
class RouteNeedResponseListener implements Response.Listener<JSONObject>{
    final RouteNeedActivity activity;
    private final int mode;

    RouteNeedResponseListener(RouteNeedActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        // The field is set before the message is queued, so the handler, which runs after
        // onResponse returns, reads this reply.
        activity.routeNeedInfo = jsonParser.fromJson(response.toString(), GetRouteNeedInfo.class);
        System.out.println(response.toString());
        if (mode == 1) {
            activity.handler.sendEmptyMessage(RouteNeedActivity.FIRST_PAGE_WHAT);
        } else {
            activity.handler.sendEmptyMessage(RouteNeedActivity.NEXT_PAGE_WHAT);
        }
    }
}
