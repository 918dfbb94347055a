/*
 * Shows a failed route-need publish request as a toast, with text from ErrorMessageUtil for the
 * Volley error, and leaves the form unchanged.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：提交行程需求失败时调用的方。
 */
class PublishRouteNeedErrorListener implements Response.ErrorListener {
    final PublishRouteNeedActivity activity;

    PublishRouteNeedErrorListener(PublishRouteNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
