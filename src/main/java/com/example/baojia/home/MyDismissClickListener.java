/*
 * Closes activity.dialog on click, reading the field when the click happens rather than when the
 * listener is built.
 */
package com.example.baojia.home;

import android.view.View;

class MyDismissClickListener implements View.OnClickListener {

    final MyActivity activity;

    MyDismissClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
