/*
 * Volley success callback for HomeANDetailsActivity's leave-message request. The reply is parsed
 * with Gson into a UserOfferInfo and stored on the activity, and the raw JSON is printed to
 * standard output. Any code other than 200 gives no feedback.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class HomeANDetailsLeaveMessageResponseListener implements Response.Listener<JSONObject> {
    final HomeANDetailsActivity activity;

    HomeANDetailsLeaveMessageResponseListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.userOffer = new com.google.gson.Gson().fromJson(response.toString(), UserOfferInfo.class);
        System.out.println(response.toString());
        // The input is cleared only in this branch.
        if (this.activity.userOffer.getCode() == 200) {
            this.activity.contentEdit.setText("");
            ToastUtils.showToast(this.activity.getApplicationContext(), "留言成功！");
        }
    }
}
