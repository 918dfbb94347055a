package com.example.baojia.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the ad's link_url with ACTION_VIEW. The position indexes activity.adList, so it must match
 * the list that built the pages.
 */
class AdClickListener implements View.OnClickListener {

	final HomeActivity.AdPagerAdapter adItemView;
	private final int position;

	AdClickListener(HomeActivity.AdPagerAdapter adItemView, int position) {
		this.adItemView = adItemView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(adItemView.activity.adList.get(position).getLink_url());
		 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		 adItemView.activity.startActivity(intent);

	}
}
