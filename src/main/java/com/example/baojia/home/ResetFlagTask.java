/*
 * Clears the static exitPending flag when its Timer fires, on the Timer's own thread.
 */
package com.example.baojia.home;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {

	final HomeActivity activity;

	ResetFlagTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HomeActivity.exitPending = false;

	}

}
