/*
 * Parses the air-need publish reply with Gson into needInfo on the activity. A code of 200 closes
 * the screen and toasts success, and any other code leaves the screen open with no message.
 */
package com.example.baojia.home;

import com.example.baojia.entity.SendAirNeedInfo;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：提交需求发布机票需求地址成功时出方法。
 */
class PublishAirNeedSuccessListener implements Response.Listener<JSONObject> {
    final PublishAirNeedActivity activity;

    PublishAirNeedSuccessListener(PublishAirNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson jsonParser = new Gson();
        activity.needInfo = jsonParser.fromJson(response.toString(), SendAirNeedInfo.class);
        if (activity.needInfo.getCode() == 200) {
            // The toast uses the application context, which stays usable after finish.
            activity.finish();
            ToastUtils.showToast(activity.getApplicationContext(), "机票需求发布成功！");
        }
    }
}
