/*
 * Closes the home loading dialog after a failed request and clears the field, so later null checks
 * skip it.
 */
package com.example.baojia.home;

class DismissDialogTaskAfterError implements Runnable {

	final HomeErrorListener listener;

	DismissDialogTaskAfterError(HomeErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.loadingDialog.dismiss();
		listener.activity.loadingDialog = null;
	}

}
