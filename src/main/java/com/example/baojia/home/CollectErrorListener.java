/*
 * Handles a failed collection-list request by showing a toast with the text ErrorMessageUtil
 * builds from the Volley error, then closing both refresh indicators on the pull list.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class CollectErrorListener implements Response.ErrorListener {
    final CollectActivity activity;

    CollectErrorListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this.activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, this.activity.getApplicationContext()));
        // Both indicators are closed because this listener has no load mode and cannot tell
        // whether a pull-up or a pull-down started the request.
        this.activity.pullListView.onPullUpRefreshComplete();
        this.activity.pullListView.onPullDownRefreshComplete();
    }
}
