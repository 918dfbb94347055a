package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

/**
 * 用途：获取留言数据失败时调用的方法。
 */
class RouteNeedDetailsErrorListener implements Response.ErrorListener {
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsErrorListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ends both the load-more and the refresh, as on the load-more and first-page paths, because this
        // listener cannot tell which kind of request failed.
        ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
        activity.listView.onPullUpRefreshComplete();
        activity.listView.onPullDownRefreshComplete();
    }
}
