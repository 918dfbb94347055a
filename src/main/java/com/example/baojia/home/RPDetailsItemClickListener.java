/*
 * Opens UserMessageActivity for a tapped message on the RP details screen and passes the message
 * adapter's entry at that position as a Serializable extra under DetailsInfo.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class RPDetailsItemClickListener implements AdapterView.OnItemClickListener {

	final HomeRPDetailsActivity activity;

	RPDetailsItemClickListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity.getApplicationContext(),
				UserMessageActivity.class);
		// The entry comes from messageAdapter, so that adapter must be set before any row is
		// tapped.
		Bundle bundle = new Bundle();
		// 将留言信息发送过去
		bundle.putSerializable("DetailsInfo", activity.messageAdapter.getEntry(position));
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

}
