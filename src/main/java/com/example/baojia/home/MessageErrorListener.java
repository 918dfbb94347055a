/*
 * On a failed message request, shows the derived error text and stops both the pull-up and
 * pull-down refresh indicators, since this listener doesn't know which gesture started the
 * request.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

class MessageErrorListener implements Response.ErrorListener {

    final MessageActivity activity;

    MessageErrorListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.getApplicationContext(),
                ErrorMessageUtil.getErrorMessage(error, activity.getApplicationContext()));
        activity.refreshList.onPullUpRefreshComplete();
        activity.refreshList.onPullDownRefreshComplete();
    }
}
