package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：请求失败时提示错误并结束列表刷新。
 */
class RouteNeedDetailsCollectErrorListener implements Response.ErrorListener {
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsCollectErrorListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ends both the load-more and the refresh, as on the load-more and first-page paths, because the failed
        // request's kind is not known here.
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
        activity.listView.onPullUpRefreshComplete();
        activity.listView.onPullDownRefreshComplete();
    }
}
