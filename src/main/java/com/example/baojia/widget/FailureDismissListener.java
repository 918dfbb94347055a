/*
 * When the dialog closes after a plain failure, runs the owning dialog's completion callback,
 * checking at that moment that one is set.
 */
package com.example.baojia.widget;

import android.content.DialogInterface;

class FailureDismissListener implements DialogInterface.OnDismissListener {
    final StatusProgressDialog statusDialog;

    FailureDismissListener(StatusProgressDialog statusDialog) {
        this.statusDialog = statusDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (statusDialog.getCallback() != null) {
            statusDialog.getCallback().onComplete();
        }
    }
}
