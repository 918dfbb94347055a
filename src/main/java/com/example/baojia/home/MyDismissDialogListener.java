/*
 * Closes the dialog whose button was pressed. It uses the DialogInterface passed in, not
 * activity.dialog, and ignores which button was pressed.
 */
package com.example.baojia.home;

import android.content.DialogInterface;

class MyDismissDialogListener implements DialogInterface.OnClickListener {

    final MyActivity activity;

    MyDismissDialogListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
