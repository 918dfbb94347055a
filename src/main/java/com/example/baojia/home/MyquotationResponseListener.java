/*
 * Parses an offer-list reply into UserOfferInfo on MyquotationActivity. It then sends the handler
 * what 0 to rebuild the list when requestType is 1, or what 9 to append for any other value.
 */
package com.example.baojia.home;

import com.example.baojia.entity.UserOfferInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MyquotationResponseListener implements Response.Listener<JSONObject> {

    final MyquotationActivity activity;
    private final int requestType;

    MyquotationResponseListener(MyquotationActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // Assigned before sending, since the handler reads activity.userOfferInfo and the message
        // carries no data.
        activity.userOfferInfo = parser.fromJson(response.toString(), UserOfferInfo.class);
        System.out.println(response.toString());
        if (requestType == 1) {
            // 刷新，则重新加载数据
            activity.handler.sendEmptyMessage(0);
        } else {
            // 否则，获取数据后加入现有数据中
            activity.handler.sendEmptyMessage(9);
        }
    }
}
