/*
 * Opens the details screen that matches a tapped search result's attribute: values 1 to 4 lead to
 * HomeANDetailsActivity, HomeAPDetailsActivity, HomeRNDetailsActivity and HomeRPDetailsActivity in
 * that order. The result's Bj_id is passed as a String extra under "bjid". Any other attribute
 * value opens nothing.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.baojia.entity.SearchContentInfo;

class SearchResultItemClickListener implements OnItemClickListener {
	final SearchResultListActivity activity;
	SearchResultItemClickListener(SearchResultListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is taken from searchAdapter by position and cast, so the adapter must hold
		// SearchContentInfo items.
		SearchContentInfo content = (SearchContentInfo) activity.searchAdapter.getItemAt(position);
		//1表示空气需求，2表示空气产品，3表示路由需求，4表示路由产品
		if(content.getAttribute()==1){
			// Each branch builds a fresh Intent and Bundle; only the target activity differs
			// between the four.
			Intent intent = new Intent(activity.getApplicationContext(), HomeANDetailsActivity.class);
			Bundle bundle = new Bundle();
			// Appending "" turns the id into a String, so the details screen gets a String rather
			// than a number under "bjid".
			bundle.putSerializable("bjid", content.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(content.getAttribute()==2){
			Intent intent = new Intent(activity.getApplicationContext(), HomeAPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", content.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(content.getAttribute()==3){
			Intent intent = new Intent(activity.getApplicationContext(), HomeRNDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", content.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}else if(content.getAttribute()==4){
			Intent intent = new Intent(activity.getApplicationContext(), HomeRPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", content.getBj_id()+"");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
