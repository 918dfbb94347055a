/*
 * Drives CustomerScrollView's rebound, moving its child one step per message and reposting itself
 * until the offset reaches zero or a new drag clears needsRebound.
 */
package com.example.baojia.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
   final CustomerScrollView scrollView;

	ScrollHandler(CustomerScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * 每 5ms 将内容回滚一步，直到回到原位
	 */
	@Override
	public void handleMessage(Message msg) {
		if (scrollView.savedScrollY != 0 && scrollView.needsRebound) {
			scrollView.savedScrollY -= scrollView.reboundStep;
			// Clamps overshoot past zero: -1 minus a step of -2 gives 1, which becomes 0.
			if ((scrollView.reboundStep < 0 && scrollView.savedScrollY > 0)
					|| (scrollView.reboundStep > 0 && scrollView.savedScrollY < 0)) {
				scrollView.savedScrollY = 0;
			}
			scrollView.contentView.scrollTo(0, scrollView.savedScrollY);
			sendEmptyMessageDelayed(0, 5);
		}
	}
}
