/*
 * Shows a failed message-posting request as a toast, with text from ErrorMessageUtil, and keeps
 * the typed message in place.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：发表留言失败时的调用的方法。
 */
class RouteNeedDetailsMessageErrorListener implements Response.ErrorListener {
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsMessageErrorListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
    }
}
