/*
 * Opens the details screen for a tapped offer in UserMessageActivity, with the row's attribute
 * choosing one of four activities. Before starting it, a toast shows the attribute and Bj_id
 * joined by "+", e.g. "3+57" for attribute 3 and id 57. The id travels as a String extra under
 * "bjid". An attribute outside 1 to 4 neither toasts nor navigates.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.baojia.entity.UserOfferContentInfo;
import com.example.baojia.util.ToastUtils;

class UserMessageItemClickListener implements OnItemClickListener {
	final UserMessageActivity activity;
	UserMessageItemClickListener(UserMessageActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//1表示空气需求，2表示空气产品，3表示路由需求，4表示路由产品
		UserOfferContentInfo detailsInfo = (UserOfferContentInfo) activity. offerAdapter.getItemAt(position);
		// The item comes from offerAdapter by position and is cast to UserOfferContentInfo. The
		// checks run in order, so at most one branch fires.
		if(detailsInfo.getAttribute()==1){
			// The int 1 is concatenated into text before "+" and the id are appended, so the toast
			// reads attribute, plus sign, id.
			ToastUtils.showToast(activity.getApplicationContext(), 1+"+"+detailsInfo.getBj_id());
			Intent intent = new Intent(activity.getApplicationContext(), HomeANDetailsActivity.class);
			Bundle bundle = new Bundle();
			// Appending "" stores the id as a String, the same form SearchResultItemClickListener
			// passes under "bjid".
			bundle.putSerializable("bjid", detailsInfo.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(detailsInfo.getAttribute()==2){
			ToastUtils.showToast(activity.getApplicationContext(), 2+"+"+detailsInfo.getBj_id());
			Intent intent = new Intent(activity.getApplicationContext(), HomeAPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", detailsInfo.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(detailsInfo.getAttribute()==3){
			ToastUtils.showToast(activity.getApplicationContext(), 3+"+"+detailsInfo.getBj_id());
			Intent intent = new Intent(activity.getApplicationContext(), HomeRNDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", detailsInfo.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(detailsInfo.getAttribute()==4){
			ToastUtils.showToast(activity.getApplicationContext(), 4+"+"+detailsInfo.getBj_id());
			Intent intent = new Intent(activity.getApplicationContext(), HomeRPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", detailsInfo.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		
	}
}
