/*
 * Parses the feedback reply with Gson into activity.feedBackInfo. Only when its code is 200 does
 * it close the screen and show a confirmation toast.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.example.baojia.entity.FeedBackInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class FeedBackResponseListener implements Response.Listener<JSONObject> {
    final FeedBackActivity activity;

    FeedBackResponseListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.feedBackInfo = new com.google.gson.Gson().fromJson(response.toString(), FeedBackInfo.class);
        // Any code other than 200 leaves the screen open and shows no message.
        if (this.activity.feedBackInfo.getCode() == 200) {
            this.activity.finish();
            // The toast is given the application context rather than the finishing activity.
            ToastUtils.showToast(this.activity.getApplicationContext(), "反馈成功，我们会及时跟进处理！");
        }
    }
}
