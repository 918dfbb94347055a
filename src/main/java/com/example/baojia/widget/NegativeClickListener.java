/*
 * Forwards a click on the negative button to the builder's listener, passing the dialog and
 * BUTTON_NEGATIVE; the listener is read at click time.
 */
package com.example.baojia.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener{
	private final CustomAlertDialog dialog;
	final CustomAlertDialog.Builder builder;
	NegativeClickListener(CustomAlertDialog.Builder builder,final CustomAlertDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

	}

}
