/*
 * Runnable that calls prepareRefreshing and then scrolls the view to minus its header height, with
 * a duration of 150 if smooth, else 0.
 */
package com.example.baojia.LoadMoreListView;

class SmoothScrollRunnable implements Runnable {

	final PullToRefreshBase target;
	private final boolean smoothScroll;
	SmoothScrollRunnable(PullToRefreshBase refreshView, boolean smooth) {
		target = refreshView;
		smoothScroll = smooth;
	}
	public void run() {
		int toY = -target.headerHeight;
		int duration = smoothScroll ? 150 : 0;
		target.prepareRefreshing();
		target.smoothScrollTo(toY, duration, 0L);
	}
	

}
