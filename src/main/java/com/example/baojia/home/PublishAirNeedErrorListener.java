/*
 * Shows a failed air-need publish request as a toast, using the text ErrorMessageUtil builds from
 * the Volley error, and leaves the form open and unchanged.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：发布需求地址访问失败时调用的方法；
 */
class PublishAirNeedErrorListener implements Response.ErrorListener {
    final PublishAirNeedActivity activity;

    PublishAirNeedErrorListener(PublishAirNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
