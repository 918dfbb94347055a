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
		// 1000 opens main and 1001 the guide; other codes only reach super.
		switch (msg.what) {
		case 1000:
			activity.goMain();
			break;
		case 1001:
			activity.goGuide();
			break;
		}
		super.handleMessage(msg);
	}
}
