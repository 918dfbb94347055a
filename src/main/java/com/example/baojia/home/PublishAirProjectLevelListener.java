/*
 * Stores 1, 2 or 3 in selectedGrade for the three cabin-grade radio buttons on the air-plan form,
 * and the click listener needs a nonzero value before it publishes.
 */
package com.example.baojia.home;

import android.widget.RadioGroup;

import com.example.baojia.util.ToastUtils;

/**
 * 用途：判定机票方案中的舱位等级
 */
class PublishAirProjectLevelListener implements RadioGroup.OnCheckedChangeListener {
    final PublishAirProjectActivity activity;

    PublishAirProjectLevelListener(PublishAirProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.typeRadio1.getId()) {
            activity.selectedGrade = 1;
        } else if (checkedId == activity.typeRadio2.getId()) {
            activity.selectedGrade = 2;
        } else if (checkedId == activity.typeRadio3.getId()) {
            activity.selectedGrade = 3;
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "请选择舱位等级！");
        }
    }
}
