/*
 * Runs the list update for the project-details message list on the handler's thread. Message 0
 * replaces the adapter with the first page, message 9 appends the next page, and a shared check
 * then decides whether more pages exist. The load listener posts these messages after storing
 * messageInfo on the activity. currentPage holds the next page the refresh listener will request.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.util.ToastUtils;

class AirProjectDetailsHandler extends Handler {

	final AirProjectDetailsActivity activity;
	AirProjectDetailsHandler(AirProjectDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.messageAdapter=new MessageAdapter(activity.getApplicationContext(),activity.messageInfo.getContent());
		
			activity.listView.setAdapter(activity.messageAdapter);	
			activity.pullListView.onPullDownRefreshComplete();
					
			// After page 1 is shown, the next load-more asks for page 2.
			activity.currentPage=2;
			
			break;
		case 9:	
			// An empty load-more returns here, so currentPage is not advanced and the end-of-data
			// check below is skipped.
			if (activity.messageInfo.getContent() == null) {
				activity.pullListView.onPullUpRefreshComplete();
				return;
			}
			activity.messageAdapter.addItems(activity.messageInfo.getContent(),activity.currentPage);
			activity.messageAdapter.notifyDataSetChanged();
			activity.pullListView.onPullUpRefreshComplete();		
			
			activity.currentPage++;
			
			break;
		default:
			break;
		}
		// pages hold 15 messages: a partial last page means all loaded, none at all means no messages
		if((activity.messageAdapter.getCount()-(activity.currentPage-2)*15<15)
				&&(activity.messageAdapter.getCount()>0)){
			// This is reached when the items beyond the full earlier pages number 1 to 14. For
			// example, after a refresh currentPage is 2, so 12 messages give 12-0*15=12. After one
			// load-more (currentPage 3), 27 messages give 27-15=12.
			ToastUtils.showToast(activity.getApplicationContext(), "留言已全部加载！");
		}else if(activity.messageAdapter.getCount()-(activity.currentPage-2)*15==0){
			// With no messages at all, 0-0*15 is 0, so this toast shows instead.
			ToastUtils.showToast(activity.getApplicationContext(), "暂无留言！");
		}
		else{
			// A full last page reaches this branch; for example, 15 messages after a refresh give
			// 15, which is neither under 15 nor 0.
			activity.pullListView.setHasMoreData(true);
		}
		
	}

}
