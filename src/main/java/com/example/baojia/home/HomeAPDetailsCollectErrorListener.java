/*
 * Volley error callback for HomeAPDetailsActivity's collect request. It shows ErrorMessageUtil's
 * text for the failure as a toast, then ends the pull indicators through the activity's listView
 * field, which provides the completion calls.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeAPDetailsCollectErrorListener implements Response.ErrorListener {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsCollectErrorListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
        // Either pull may have started this request, so both indicators are ended.
        this.activity.listView.onPullUpRefreshComplete();
        this.activity.listView.onPullDownRefreshComplete();
    }
}
