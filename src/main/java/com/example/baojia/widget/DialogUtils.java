/*
 * Creates and shows an AlertDialog filled with the given layout, keeping the latest one in a
 * static field.
 */
package com.example.baojia.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class DialogUtils {
	private static Dialog dialog;

	public static Dialog showDialog(Context context, int resource,
			boolean cancelAble) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancelAble); // 是否可以取消
		dialog.show();
		dialog.setContentView(resource);
		return dialog;
	}
}
