/*
 * Opens the message-detail screen for a tapped item in the project-details message list. It passes
 * the adapter's entry at the tapped position as a Serializable extra under the key DetailsInfo.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AirProjectDetailsItemClickListener implements AdapterView.OnItemClickListener{

	final AirProjectDetailsActivity activity;
	AirProjectDetailsItemClickListener(AirProjectDetailsActivity activity){this.activity=activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
        Intent intent=new Intent(activity.getApplicationContext(), UserMessageActivity.class);
		
        Bundle bundle = new Bundle();
		// The entry comes from messageAdapter, which the handler creates when the first page
		// loads.
		bundle.putSerializable("DetailsInfo",activity.messageAdapter.getEntry(position));

		intent.putExtras(bundle);
		
		activity.startActivity(intent);

	}

}
