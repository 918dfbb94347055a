package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：获取机票需求数据地址失败时处理的方法；
 */
class AirNeedErrorListener implements Response.ErrorListener {
    final AirNeedActivity activity;

    AirNeedErrorListener(AirNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ends both the load-more and the refresh, as the handlers do on the load-more and first-page
        // paths, because this listener cannot tell which kind of request failed.
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
        activity.pullListView.onPullUpRefreshComplete();
        activity.pullListView.onPullDownRefreshComplete();
    }
}
