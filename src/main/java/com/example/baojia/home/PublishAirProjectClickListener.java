/*
 * Checks the air-plan form on click and, when it is complete, passes the trimmed values to
 * publishAirProject on the activity.
 */
package com.example.baojia.home;

import android.text.TextUtils;
import android.view.View;

import com.example.baojia.util.ToastUtils;

/**
 * 用途：点击发布按钮获取数据，发送数据到服务器
 */
class PublishAirProjectClickListener implements View.OnClickListener {
    final PublishAirProjectActivity activity;

    PublishAirProjectClickListener(PublishAirProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startLocal = activity.startLocal.getText().toString().trim();//出发地
        String endLocal = activity.endLocal.getText().toString().trim();//目的地
        String time = activity.time.getText().toString().trim();
        String count = activity.count.getText().toString().trim();
        String money = activity.money.getText().toString().trim();
        String remark = activity.remark.getText().toString().trim();
        // selectedGrade is 0 until the grade radio listener stores 1, 2 or 3, and 0 here means no
        // cabin grade is chosen.
        int level = activity.selectedGrade;
        // Remark alone may be empty. Blank required fields take priority over a missing grade, so
        // the grade toast appears only once the texts are filled.
        if (!TextUtils.isEmpty(startLocal) && !TextUtils.isEmpty(endLocal) &&
                !TextUtils.isEmpty(time) && !TextUtils.isEmpty(count) && !TextUtils.isEmpty(money)) {
            if (level == 0) {
                ToastUtils.showToast(activity.getApplicationContext(), "请选择舱位等级！");
            } else {
                // The level sits between count and money, so callers must keep this order.
                activity.publishAirProject( startLocal,  endLocal,  time,  count,  level,  money,  remark);
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "带*标记选项不能为空");
        }
    }
}
