/*
 * Sends the new QQ visibility through updateQqShow, passing 0 when the toggle is checked and 1
 * when it isn't, then sets qqShowToggle to match.
 */
package com.example.baojia.home;

import android.widget.CompoundButton;

class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    MyCheckedChangeListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.updateQqShow(0);
            // If qqShowToggle is the button that fired, setting the same value again notifies no
            // listener, since CompoundButton only reports real changes.
            activity.qqShowToggle.setChecked(true);
        }
        if (!isChecked) {
            activity.updateQqShow(1);
            activity.qqShowToggle.setChecked(false);
        }
    }
}
