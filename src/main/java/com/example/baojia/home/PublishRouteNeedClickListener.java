package com.example.baojia.home;

import android.text.TextUtils;
import android.view.View;

import com.example.baojia.util.ToastUtils;

/**
 * 用途：提交行程需求。
 */
class PublishRouteNeedClickListener implements View.OnClickListener{
    final PublishRouteNeedActivity activity;

    PublishRouteNeedClickListener(PublishRouteNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The arguments are later passed as msg, price, remark, time.
        String time = activity.timeEdit.getText().toString().trim();
        String msg = activity.msgEdit.getText().toString().trim();
        String price = activity.moneyEdit.getText().toString().trim();
        String remark = activity.remarkEdit.getText().toString().trim();
        // Message, time and price must be non-empty after trimming. Remark may be empty.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(time) ||
                TextUtils.isEmpty(price)) {
            ToastUtils.showToast(activity.getApplicationContext(), "带*标记选项不能为空");
        } else {
            activity.publishRouteNeed(msg, price, remark, time);
        }
    }
}
