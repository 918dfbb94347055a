/*
 * Shows a toast with the message ErrorMessageUtil derives from a failed feedback request. The
 * feedback screen stays open, and no other state changes.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class FeedBackErrorListener implements Response.ErrorListener {
    final FeedBackActivity activity;

    FeedBackErrorListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
    }
}
