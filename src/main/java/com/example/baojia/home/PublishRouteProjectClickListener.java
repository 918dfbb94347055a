package com.example.baojia.home;

import android.text.TextUtils;
import android.view.View;

import com.example.baojia.util.ToastUtils;

/**
 * 用途：发送行程方案
 */
class PublishRouteProjectClickListener implements View.OnClickListener{
    final PublishRouteProjectActivity activity;

    PublishRouteProjectClickListener(PublishRouteProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String msg = activity.msgEdit.getText().toString().trim();
        String time = activity.timeEdit.getText().toString().trim();
        // airTicket is read from trafficEdit and hotel from hotelEdit.
        String airTicket = activity.trafficEdit.getText().toString().trim();
        String hotel = activity.hotelEdit.getText().toString().trim();
        String price = activity.moneyEdit.getText().toString().trim();
        String visa = activity.visaEdit.getText().toString().trim();
        String remark = activity.remarkEdit.getText().toString().trim();
        // Five fields must be non-empty after trimming. Visa and remark may be empty. The argument
        // order must match publishRouteProject: msg, time, airTicket, hotel, price, visa, remark.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(time) ||
                TextUtils.isEmpty(airTicket) || TextUtils.isEmpty(hotel) || TextUtils.isEmpty(price)) {
            ToastUtils.showToast(activity.getApplicationContext(), "带*标记选项不能为空");
        } else {
            activity.publishRouteProject(msg, time, airTicket, hotel, price, visa, remark);
        }
    }
}
