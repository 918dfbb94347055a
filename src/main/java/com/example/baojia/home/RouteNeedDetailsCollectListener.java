/*
 * Handles the reply to the collect request on the route-need details screen. Gson parses it as
 * GetLmsgInfo, and only a code of 200 produces the "saved" toast.
 */
package com.example.baojia.home;

import com.example.baojia.entity.GetLmsgInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：收藏请求返回时调用的方法。
 */
class RouteNeedDetailsCollectListener implements Response.Listener<JSONObject>{
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsCollectListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        // The reply is written into messageInfo, the same field the message handler reads.
        activity.messageInfo = jsonParser.fromJson(response.toString(), GetLmsgInfo.class);
        // Any other code gives no feedback, and messageInfo still holds this parsed reply.
        if (activity.messageInfo.getCode() == 200) {
            ToastUtils.showToast(activity.getApplicationContext(), "收藏成功！");
        }
    }
}
