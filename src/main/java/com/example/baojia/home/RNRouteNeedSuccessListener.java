package com.example.baojia.home;

import com.a.a.k;
import com.android.volley.Response;
import com.example.baojia.entity.HomeGetRouteNeedInfo;

import org.json.JSONObject;

class RNRouteNeedSuccessListener implements Response.Listener<JSONObject> {

	final HomeRNDetailsActivity activity;

	RNRouteNeedSuccessListener(HomeRNDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		k jsonParser = new k();
		activity.routeNeedInfo = jsonParser.a(response.toString(),
				HomeGetRouteNeedInfo.class);

		// showDetail runs right after the content is stored, so it reads this response.
		activity.routeNeedContent = activity.routeNeedInfo.getContent();

		activity.showDetail();

	}

}
