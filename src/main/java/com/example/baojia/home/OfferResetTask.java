/*
 * When the timer fires, sets Offer_Activity's static exitPressed flag back to false and does
 * nothing else.
 */
package com.example.baojia.home;

import java.util.TimerTask;

class OfferResetTask extends TimerTask {
    OfferResetTask(Offer_Activity activity) {
        this.activity = activity;
    }

    final Offer_Activity activity;

    @Override
    public void run() {
        Offer_Activity.exitPressed = false;
    }
}
