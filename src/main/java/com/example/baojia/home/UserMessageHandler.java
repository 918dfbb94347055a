/*
 * Updates UserMessageActivity's offer list and avatar from messages posted by
 * UserOfferResponseListener and AvatarLoadThread. A first page builds a new UserOfferAdapter and
 * sets pageIndex to 2; a next page appends and increments pageIndex. Each case then uses 15 per
 * page to decide whether more loading is enabled.
 */
package com.example.baojia.home;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.UserOfferAdapter;
import com.example.baojia.util.ToastUtils;

class UserMessageHandler extends Handler {
	final UserMessageActivity activity;
	UserMessageHandler(UserMessageActivity activity){
		this.activity=activity;
	}
	//activity.handler中 what=1代表加载头像，what=0代表报价首次加载 what=9 代表报价下一页
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UserMessageActivity.FIRST_PAGE_WHAT:
			activity.offerAdapter = new UserOfferAdapter(activity.getApplicationContext(),activity.offerInfo.getContent());
			activity.offerListContainer.setAdapter(activity.offerAdapter);
			activity.offerListView.onPullDownRefreshComplete();
			activity.pageIndex = 2;
			// A first page under 15 items is the whole list; 15 or more enables pull-up loading.
			if( activity.offerAdapter.getCount()<15){
				ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");	
			}else{
				activity.offerListView.setHasMoreData(true);
			}
			break;
		case UserMessageActivity.NEXT_PAGE_WHAT:
			// An empty next page only closes the pull-up state and returns.
			if (activity.offerInfo.getContent() == null) {
				activity.offerListView.onPullUpRefreshComplete();
				return;
			}
			activity.offerAdapter.appendPage(activity.offerInfo.getContent(),activity.pageIndex);
			activity.offerAdapter.notifyDataSetChanged();
			activity.offerListView.onPullUpRefreshComplete();
			activity.pageIndex++;
			// After the increment, pageIndex-2 counts the pages before the last one. For example,
			// 22 items at pageIndex 3 give 22-15=7, which is under 15, so loading ends.
			if(activity.offerAdapter.getCount()-(activity.pageIndex-2)*15<15){
				ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
			}else{
				activity.offerListView.setHasMoreData(true);
			}
			break;
		// The literal 1 is the code AvatarLoadThread uses, with the downloaded Bitmap in msg.obj.
		case 1:
			activity.headBitmap = (Bitmap) msg.obj;
			// Scales to 200 by 200 pixels for display, while headBitmap keeps the unscaled image.
			Bitmap bitmap = Bitmap.createScaledBitmap(activity.headBitmap, 200, 200, true);
			activity.headImage.setImageBitmap(bitmap);
			break;
		default:
			break;
		}
		
	}
}
