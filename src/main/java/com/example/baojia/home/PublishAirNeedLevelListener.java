/*
 * Turns the checked cabin-grade radio button into selectedGrade 1, 2 or 3, and the publish click
 * listener refuses to send while that value is 0.
 */
package com.example.baojia.home;

import android.widget.RadioGroup;

import com.example.baojia.util.ToastUtils;

/**
 * 用途：判定舱位等级
 */
class PublishAirNeedLevelListener implements RadioGroup.OnCheckedChangeListener {
    final PublishAirNeedActivity activity;

    PublishAirNeedLevelListener(PublishAirNeedActivity activity) {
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
