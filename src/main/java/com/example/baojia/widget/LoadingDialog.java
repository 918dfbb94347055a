/*
 * Centered, cancelable loading dialog built from a fixed layout whose image background is a frame
 * animation. create() replaces a single static instance. The other methods act on that instance
 * rather than on the receiver, so they affect whichever dialog was created last.
 */
package com.example.baojia.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baojia.R;

public class LoadingDialog extends Dialog {
	private static LoadingDialog sInstance = null;
	private Context context = null;
	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		sInstance = new LoadingDialog(context,
				R.style.CustomProgressDialog);
		sInstance.setContentView(R.layout.customprogressdialog);
		sInstance.getWindow().getAttributes().gravity = Gravity.CENTER;
		sInstance.setCancelable(true);
		sInstance.setCanceledOnTouchOutside(false);
		return sInstance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The frame animation starts on window focus, once the views are attached; nothing happens
		// before create() has run.
		if (sInstance == null) {
			return;
		}

		ImageView loadingImageView = (ImageView) sInstance.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		animationDrawable.start();
	}

	public LoadingDialog withMessage(String message) {
		return sInstance;
	}

	public LoadingDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) sInstance.findViewById(R.id.id_tv_loadingmsg);

		if (tvMsg != null){
			tvMsg.setText(strMessage);
		}

		return sInstance;
	}
}
