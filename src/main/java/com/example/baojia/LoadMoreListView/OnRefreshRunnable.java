/*
 * Runnable that, when run, calls onPullDownToRefresh on the view's refreshListener, passing that
 * view.
 */
package com.example.baojia.LoadMoreListView;

class OnRefreshRunnable implements Runnable {

    final PullToRefreshBase target;

    OnRefreshRunnable(PullToRefreshBase refreshView) {
    	target = refreshView;
    }

    public void run() {
    	target.refreshListener.onPullDownToRefresh(target);
    }
}
