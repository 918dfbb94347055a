/*
 * Closes the home loading dialog and clears the field, so later null checks skip it.
 */
package com.example.baojia.home;

class DismissDialogTask implements Runnable {
	
	final HomeOfferSuccessListener listener;

	DismissDialogTask(HomeOfferSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.loadingDialog.dismiss();
		listener.activity.loadingDialog = null;
	}
}
