/*
 * Runs in the background to download the avatar at UserMessageActivity.headUrl, then posts the
 * Bitmap to the activity's handler with what=1, where UserMessageHandler scales and shows it.
 */
package com.example.baojia.home;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.baojia.util.ImageUtil;

class AvatarLoadThread extends Thread {
	final UserMessageActivity activity;
	AvatarLoadThread(UserMessageActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		// A null or empty URL sends no message, so the head image stays as it is.
		if(activity.headUrl!=null && !"".equals(activity.headUrl)){
			Bitmap bitmap = ImageUtil.loadBitmap(activity.headUrl);
			Message message = new Message();
			message.obj = bitmap;
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}

}
