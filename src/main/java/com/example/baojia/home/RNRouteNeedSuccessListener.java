/*
 * Parses the route-need detail response, keeps both the whole result and its content on the
 * activity, and then calls showDetail, so both fields are set before showDetail runs.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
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

		Gson jsonParser = new Gson();
		activity.routeNeedInfo = jsonParser.fromJson(response.toString(),
				HomeGetRouteNeedInfo.class);

		activity.routeNeedContent = activity.routeNeedInfo.getContent();

		activity.showDetail();

	}

}
