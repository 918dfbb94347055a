/*
 * Runnable that, when run, calls onPullUpToRefresh on the view's refreshListener, passing that
 * view.
 */
package com.example.baojia.LoadMoreListView;

class PullEventRunnable implements Runnable {

	final PullToRefreshBase target;
    PullEventRunnable(PullToRefreshBase refreshView) {
	 target = refreshView;
    }
    public void run() {
	 target.refreshListener.onPullUpToRefresh(target);
    }

}
