/*
 * Dispatches SplashActivity's navigation messages: MSG_GO_MAIN calls goMain and MSG_GO_GUIDE calls
 * goGuide.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;
	SplashHandler(SplashActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SplashActivity.MSG_GO_MAIN:
			activity.goMain();
			break;
		case SplashActivity.MSG_GO_GUIDE:
			activity.goGuide();
			break;
		}
		// Runs after the switch for every message, including the two handled codes.
		super.handleMessage(msg);
	}
}
