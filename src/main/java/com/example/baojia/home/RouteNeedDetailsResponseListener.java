/*
 * Parses each message-page reply into messageInfo and tells the activity's handler which kind of
 * page arrived. Mode 1 sends FIRST_PAGE_WHAT, and any other mode sends NEXT_PAGE_WHAT.
 */
package com.example.baojia.home;

import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;

/**
 * 用途：获取留言数据成功时调用的方法。
 */
class RouteNeedDetailsResponseListener implements Response.Listener<JSONObject>{
    final RouteNeedDetailsActivity activity;
    private final int mode;

    RouteNeedDetailsResponseListener(RouteNeedDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        // messageInfo is written before the message is sent, and sendEmptyMessage only queues it,
        // so handleMessage runs after onResponse returns and reads this reply.
        activity.messageInfo = jsonParser.fromJson(response.toString(), GetLmsgInfo.class);
        System.out.println(response.toString());
        if (mode == 1) {
            activity.handler.sendEmptyMessage(RouteNeedDetailsActivity.FIRST_PAGE_WHAT);
        } else {
            activity.handler.sendEmptyMessage(RouteNeedDetailsActivity.NEXT_PAGE_WHAT);
        }
    }
}
