/*
 * Routes a tapped home offer to its details screen. The entry's attribute picks one of four
 * details activities, and the offer id is passed along as a string extra under bjid.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.baojia.entity.HomeOfferContentInfo;

class HomeOfferItemClickListener implements AdapterView.OnItemClickListener {

	final HomeActivity activity;

	HomeOfferItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The entry is cast to HomeOfferContentInfo, so the adapter must hold that type at every
		// position.
		HomeOfferContentInfo entry = (HomeOfferContentInfo) activity.offerAdapter
				.getEntry(position);

		// 如果点击空气需求商家报价
		if (entry.getAttribute() == 1) {

			Intent intent = new Intent(activity.getApplicationContext(),
					HomeANDetailsActivity.class);
			Bundle bundle = new Bundle();
			// Concatenating with an empty string stores bjid as a String, so id 42 is passed as
			// the text 42.
			bundle.putSerializable("bjid", entry.getBj_id() + "");
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else if (entry.getAttribute() == 2) {

			// Attribute 2 opens HomeAPDetailsActivity, 3 opens HomeRNDetailsActivity and 4 opens
			// HomeRPDetailsActivity; any other value opens nothing.
			Intent intent = new Intent(activity.getApplicationContext(),
					HomeAPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", entry.getBj_id() + "");
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else if (entry.getAttribute() == 3) {

			Intent intent = new Intent(activity.getApplicationContext(),
					HomeRNDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", entry.getBj_id() + "");
			intent.putExtras(bundle);
			activity.startActivity(intent);

		} else if (entry.getAttribute() == 4) {

			Intent intent = new Intent(activity.getApplicationContext(),
					HomeRPDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bjid", entry.getBj_id() + "");
			intent.putExtras(bundle);
			activity.startActivity(intent);

		}

	}

}
