/*
 * Forwards a click on the positive button to the builder's listener, passing the dialog and
 * BUTTON_POSITIVE; the listener is read at click time.
 */
package com.example.baojia.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener{
	private final CustomAlertDialog dialog;
	final CustomAlertDialog.Builder builder;
	PositiveClickListener(CustomAlertDialog.Builder builder,final CustomAlertDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
