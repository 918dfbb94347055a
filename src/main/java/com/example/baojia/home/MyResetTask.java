/*
 * When the timer fires, sets MyActivity's static exitPressed flag back to false and does nothing
 * else.
 */
package com.example.baojia.home;

import java.util.TimerTask;

class MyResetTask extends TimerTask {
    MyResetTask(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void run() {
        MyActivity.exitPressed = false;
    }
}
