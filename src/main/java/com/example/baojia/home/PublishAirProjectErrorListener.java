/*
 * Shows a failed air-plan publish request as a toast, with text from ErrorMessageUtil for the
 * Volley error, and leaves the form as it is.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：访问发布机票方案地址失败时调用的方法。
 */
class PublishAirProjectErrorListener implements Response.ErrorListener {
    final PublishAirProjectActivity activity;

    PublishAirProjectErrorListener(PublishAirProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
