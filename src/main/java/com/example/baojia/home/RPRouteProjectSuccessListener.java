package com.example.baojia.home;

import com.a.a.k;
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

		k jsonParser = new k();
		activity.projectInfo = jsonParser.a(response.toString(),
				HomeGetRouteProjectInfo.class);

		// showDetail runs right after the content is stored, so it reads this response.
		activity.projectContent = activity.projectInfo.getContent();

		activity.showDetail();

	}

}
