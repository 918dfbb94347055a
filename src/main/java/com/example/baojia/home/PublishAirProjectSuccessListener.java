/*
 * Parses the air-plan publish reply with Gson into offerInfo on the activity. Code 200 closes the
 * screen and toasts success, and other codes leave the screen open without feedback.
 */
package com.example.baojia.home;

import com.example.baojia.entity.SendAirNeedInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：提交机票方案地址成功时调用的方法；
 */
class PublishAirProjectSuccessListener implements Response.Listener<JSONObject> {
    final PublishAirProjectActivity activity;

    PublishAirProjectSuccessListener(PublishAirProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        activity.offerInfo = jsonParser.fromJson(response.toString(), SendAirNeedInfo.class);
        if (activity.offerInfo.getCode() == 200) {
            // The toast is given the application context, so it still shows after the activity
            // finishes.
            activity.finish();
            ToastUtils.showToast(activity.getApplicationContext(), "机票方案发布成功！");
        }
    }
}
