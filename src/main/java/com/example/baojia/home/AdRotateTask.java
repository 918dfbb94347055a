/*
 * Advances the carousel from the Timer thread by posting wrapped page indexes to the carousel's
 * handler.
 */
package com.example.baojia.home;

import android.os.Message;

import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 每隔delay毫秒发送消息，用于向ViewPager传递滑动信息
 */
class AdRotateTask extends TimerTask {

	final HomeActivity.CarouselController carousel;
	private final JSONArray imageArray;

	AdRotateTask(HomeActivity.CarouselController carousel, JSONArray imageArray) {
		this.carousel = carousel;
		this.imageArray = imageArray;
	}

	@Override
	public void run() {

		// currentPosition only grows and is wrapped here: with 3 images and currentPosition 4 the
		// index is 1, and currentPosition then becomes 5.
		int current = carousel.currentPosition % imageArray.length();
		carousel.currentPosition++;
		Message message = Message.obtain();
		message.what = 1;
		message.obj = current;
		carousel.scrollHandler.sendMessage(message);

	}

}
