/*
 * Applies project-list pages on the handler's thread. Message 0 builds a new AirProjectAdapter
 * from airProjectInfo, message 9 appends to the existing adapter, and the item count then decides
 * whether more pages can load. AirProjectLoadListener posts these messages, and currentPage is the
 * page AirProjectRefreshListener asks for next.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.AirProjectAdapter;
import com.example.baojia.util.ToastUtils;

class AirProjectHandler extends Handler {

	final AirProjectActivity activity;
	AirProjectHandler(AirProjectActivity activity){this.activity=activity;}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter=new AirProjectAdapter(activity.getApplicationContext(),activity.airProjectInfo.getContent());
		
			activity.listView.setAdapter(activity.adapter);	
			activity.pullListView.onPullDownRefreshComplete();
					
			activity.currentPage=2;
			
			break;
		case 9:	
			if (activity.airProjectInfo.getContent() == null) {
				activity.pullListView.onPullUpRefreshComplete();
				// An empty page skips the page counter step and the end-of-data check.
				return;
			}
			activity.adapter.addItems(activity.airProjectInfo.getContent(),activity.currentPage);
			activity.adapter.notifyDataSetChanged();	
			activity.pullListView.onPullUpRefreshComplete();	
			
			activity.currentPage++;
			
			break;
		default:
			break;
		}
		// fewer than a full page (15) on the last load means everything is loaded
		if(activity.adapter.getCount()-(activity.currentPage-2)*15<15){
			// An empty list also lands here, since 0-0*15 is 0, which is under 15. With 40 items
			// at currentPage 4, the last page holds 40-30=10, so this toast shows.
			ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
		}
		else{
			// For example, 30 items at currentPage 3 leave 30-15=15, so more data stays enabled.
			activity.pullListView.setHasMoreData(true);
		}
		
	}

}
