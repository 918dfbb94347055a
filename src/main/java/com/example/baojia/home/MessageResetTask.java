/*
 * When the timer fires, sets MessageActivity's static exitPressed flag back to false and does
 * nothing else.
 */
package com.example.baojia.home;

import java.util.TimerTask;

class MessageResetTask extends TimerTask {

    final MessageActivity activity;

    MessageResetTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageActivity.exitPressed = false;
    }
}
