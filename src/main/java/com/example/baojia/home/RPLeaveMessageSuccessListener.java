/*
 * Handles a leave-message response on the RP details screen. The parsed result is kept in
 * userOffer, and only a code of 200 clears the input box and toasts success.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class RPLeaveMessageSuccessListener implements Response.Listener<JSONObject> {

	final HomeRPDetailsActivity activity;

	RPLeaveMessageSuccessListener(HomeRPDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson jsonParser = new Gson();
		activity.userOffer = jsonParser.fromJson(response.toString(),
				UserOfferInfo.class);
		System.out.println(response.toString());
		if (activity.userOffer.getCode() == 200) {
			// Any other code leaves the typed text and shows nothing.
			activity.contentEdit.setText("");
			ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");
		}

	}

}
