/*
 * Applies carousel page changes posted by the rotation timer: a message with what 1 carries the
 * page index in obj, which moves both the dot highlight and the ViewPager.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

class AdPageHandler extends Handler {

	final HomeActivity.CarouselController carousel;

	AdPageHandler(HomeActivity.CarouselController carousel) {
		this.carousel = carousel;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			int current = (Integer) msg.obj;
			carousel.highlightDot(current);
			carousel.viewPager.setCurrentItem(current);
			break;
		default:
			break;
		}

	}

}
