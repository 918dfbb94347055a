/*
 * Volley error callback for HomeANDetailsActivity's collect request. It shows ErrorMessageUtil's
 * text for the failure as a toast, then ends the pull indicators. Here they are reached through
 * the activity's listView field, which offers the completion calls.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class HomeANDetailsCollectErrorListener implements Response.ErrorListener {
    final HomeANDetailsActivity activity;

    HomeANDetailsCollectErrorListener(HomeANDetailsActivity homeANDetailsActivity) {
        this.activity = homeANDetailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
        // Either pull may have started this request, so both indicators are ended.
        this.activity.listView.onPullUpRefreshComplete();
        this.activity.listView.onPullDownRefreshComplete();
    }
}
