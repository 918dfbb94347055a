/*
 * Opens AirNeedDetailsActivity for a tapped row and passes the adapter entry at that position as a
 * Serializable extra under DetailsInfo.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AirNeedItemClickListener implements AdapterView.OnItemClickListener {

	final AirNeedActivity activity;

	AirNeedItemClickListener(AirNeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity.getApplicationContext(),
				AirNeedDetailsActivity.class);
		// The clicked position is used directly as the adapter index, and the entry must be
		// Serializable to go into the bundle.
		Bundle bundle = new Bundle();
		// 将需求信息发送过去
		bundle.putSerializable("DetailsInfo", activity.adapter.getEntry(position));
		intent.putExtras(bundle);

		activity.startActivity(intent);
		
	}

}
