/*
 * Opens the link of one carousel ad: the position fixed at construction indexes the activity's
 * adList, and that ad's link URL is sent out as an ACTION_VIEW intent.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdClickListener implements View.OnClickListener {

	final HomeActivity.AdPagerAdapter pagerAdapter;
	private final int position;

	AdClickListener(HomeActivity.AdPagerAdapter pagerAdapter, int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(pagerAdapter.activity.adList.get(position).getLink_url());
		 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		 pagerAdapter.activity.startActivity(intent);

	}
}
