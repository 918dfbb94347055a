/*
 * When the dialog closes after a success with a custom message, runs the owning dialog's
 * completion callback, provided one is still set.
 */
package com.example.baojia.widget;

import android.content.DialogInterface;

class SuccessMessageDismissListener implements DialogInterface.OnDismissListener {
    final StatusProgressDialog statusDialog;

    SuccessMessageDismissListener(StatusProgressDialog statusDialog) {
        this.statusDialog = statusDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (statusDialog.getCallback() != null) {
            statusDialog.getCallback().onComplete();
        }
    }
}
