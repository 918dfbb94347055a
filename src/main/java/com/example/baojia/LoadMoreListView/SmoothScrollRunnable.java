package com.example.baojia.LoadMoreListView;

/**
 * Runnable that moves a PullToRefreshBase into its refreshing position.
 */
class SmoothScrollRunnable implements Runnable {

	final PullToRefreshBase target;
	private final boolean smoothScroll;
	SmoothScrollRunnable(PullToRefreshBase pulltorefreshbase, boolean flag) {
		target = pulltorefreshbase;
		smoothScroll = flag;
	}
	/**
	 * prepareRefreshing runs before the scroll starts. The scroll target is minus the header
	 * height.
	 */
	public void run() {
		int i = -target.headerHeight;
		int j = smoothScroll ? 150 : 0;
		target.prepareRefreshing();
		target.smoothScrollTo(i, j, 0L);
	}
	

}
