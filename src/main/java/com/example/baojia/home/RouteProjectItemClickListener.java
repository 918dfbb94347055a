/*
 * Opens RouteProjectDetailsActivity when a row of RouteProjectActivity is tapped, passing the
 * row's GetRouteProjectContentInfo as a serializable extra under "DetailsInfo".
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.baojia.entity.GetRouteProjectContentInfo;

class RouteProjectItemClickListener implements OnItemClickListener {
	final RouteProjectActivity activity;
	RouteProjectItemClickListener(RouteProjectActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.getApplicationContext(), RouteProjectDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The entry is taken from activity.adapter by list position and cast, so that adapter must
		// hold GetRouteProjectContentInfo entries.
		GetRouteProjectContentInfo detailsInfo =(GetRouteProjectContentInfo) activity. adapter.getEntry(position);
		bundle.putSerializable("DetailsInfo",detailsInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
