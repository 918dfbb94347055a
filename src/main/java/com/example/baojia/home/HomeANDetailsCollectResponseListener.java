/*
 * Volley success callback for HomeANDetailsActivity's collect request. Gson parses the reply as a
 * GetLmsgInfo. Only code 200 produces the "收藏成功！" toast; any other code ends silently.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class HomeANDetailsCollectResponseListener implements Response.Listener<JSONObject> {
    final HomeANDetailsActivity activity;

    HomeANDetailsCollectResponseListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Overwrites messageInfo, the same field the message-page handler reads.
        this.activity.messageInfo = new com.google.gson.Gson().fromJson(response.toString(), GetLmsgInfo.class);
        if (this.activity.messageInfo.getCode() == 200) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "收藏成功！");
        }
    }
}
