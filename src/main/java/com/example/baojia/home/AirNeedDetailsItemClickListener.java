/*
 * Opens UserMessageActivity when a message row of AirNeedDetailsActivity is tapped, and hands over
 * that row's GetLmsgContentInfo as a serializable extra. The entry is read from the activity's
 * messageAdapter, so the adapter must be set before any row can be clicked.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.baojia.entity.GetLmsgContentInfo;

class AirNeedDetailsItemClickListener implements OnItemClickListener {
	final AirNeedDetailsActivity activity;
	AirNeedDetailsItemClickListener(AirNeedDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getApplicationContext(), UserMessageActivity.class);
		Bundle bundle = new Bundle();
		// getEntry is indexed by list position, and the cast expects the adapter to hold
		// GetLmsgContentInfo entries.
		GetLmsgContentInfo detailsInfo =(GetLmsgContentInfo) activity.messageAdapter.getEntry(position);
		// The receiving activity must read the extra under this same "DetailsInfo" key.
		bundle.putSerializable("DetailsInfo", detailsInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
