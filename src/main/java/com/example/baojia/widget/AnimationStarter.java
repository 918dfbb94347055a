/*
 * Starts the status dialog's current spinner animation when run, as a task posted to a view.
 */
package com.example.baojia.widget;

class AnimationStarter implements Runnable {
    final StatusProgressDialog dialog;

    AnimationStarter(StatusProgressDialog statusDialog) {
        dialog = statusDialog;
    }

    @Override
    public void run() {
        dialog.spinnerAnimation.start();
    }
}
