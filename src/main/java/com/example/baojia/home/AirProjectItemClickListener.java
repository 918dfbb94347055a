/*
 * Opens AirProjectDetailsActivity for a tapped project. It hands over the adapter's entry at that
 * position as a Serializable under the key DetailsInfo.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AirProjectItemClickListener implements AdapterView.OnItemClickListener{

	final AirProjectActivity activity;
	AirProjectItemClickListener(AirProjectActivity activity){this.activity=activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity.getApplicationContext(), AirProjectDetailsActivity.class);
		
		Bundle bundle = new Bundle();
		// The adapter is created by the handler when the first page loads.
		bundle.putSerializable("DetailsInfo",activity.adapter.getEntry(position));

		intent.putExtras(bundle);
		
		activity.startActivity(intent);
	}

}
