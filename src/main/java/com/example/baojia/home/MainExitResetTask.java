/*
 * When the timer fires, sets MainActivity's static exitPressed flag back to false and does nothing
 * else.
 */
package com.example.baojia.home;

import java.util.TimerTask;

class MainExitResetTask extends TimerTask {

    final MainActivity activity;

    MainExitResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.exitPressed = false;
    }
}
