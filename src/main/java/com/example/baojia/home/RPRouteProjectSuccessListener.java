/*
 * Parses the route-project detail response, keeps both the whole result and its content on the
 * activity, and then calls showDetail, so both fields are set before showDetail runs.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.HomeGetRouteProjectInfo;

import org.json.JSONObject;

class RPRouteProjectSuccessListener implements Response.Listener<JSONObject> {

	final HomeRPDetailsActivity activity;

	RPRouteProjectSuccessListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson jsonParser = new Gson();
		activity.projectInfo = jsonParser.fromJson(response.toString(),
				HomeGetRouteProjectInfo.class);

		activity.projectContent = activity.projectInfo.getContent();

		activity.showDetail();

	}

}
