/*
 * Dismisses the activity's current dialog when its view is clicked.
 */
package com.example.baojia.home;

import android.view.View;

class MyCancelClickListener implements View.OnClickListener {
    MyCancelClickListener(MyActivity activity) {
        this.activity = activity;
    }


    final MyActivity activity;

    @Override
    public void onClick(View view) {
        // Reads activity.dialog at click time, so it closes whichever dialog the field holds then.
        activity.dialog.dismiss();
    }
}
