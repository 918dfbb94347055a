/*
 * Handles the reply to posting a message on the route-need details screen. The raw JSON is printed
 * to standard output, and a code of 200 is treated as success and confirmed with a toast.
 */
package com.example.baojia.home;

import com.example.baojia.entity.UserOfferInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：提交留言响应事件。
 */
class RouteNeedDetailsMessageListener implements Response.Listener<JSONObject>{
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsMessageListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        // Parsed as UserOfferInfo into offerInfo.
        // messageEdit is cleared only in this branch. Otherwise the typed text stays.
        activity.offerInfo = jsonParser.fromJson(response.toString(), UserOfferInfo.class);
        System.out.println(response.toString());
        // This method does not reload the message list, so the new message shows only after a
        // later load.
        if (activity.offerInfo.getCode() == 200) {
            activity.messageEdit.setText("");
            ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");
        }
    }
}
