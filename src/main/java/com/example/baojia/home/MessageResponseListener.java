/*
 * Parses a message-list reply into SystemMsgInfo on the MessageActivity. It then sends
 * MessageHandler what 0 to rebuild the list when requestType is 1, or what 9 to append for any
 * other value.
 */
package com.example.baojia.home;

import com.example.baojia.entity.SystemMsgInfo;

import com.android.volley.Response;

import org.json.JSONObject;

class MessageResponseListener implements Response.Listener<JSONObject> {

    final MessageActivity activity;
    private final int requestType;

    MessageResponseListener(MessageActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(JSONObject response) {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // Set before sending, since MessageHandler reads activity.systemMsgInfo directly and the
        // message carries no data.
        activity.systemMsgInfo = parser.fromJson(response.toString(), SystemMsgInfo.class);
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
