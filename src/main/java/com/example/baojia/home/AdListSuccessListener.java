/*
 * Handles a successful ad-list response. Gson maps it to ADListInfo, and its content replaces the
 * activity's adList. Each ad's image URL then becomes a head_img entry in a JSON array, which is
 * cached under key_avimage and passed to a new carousel view.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.ADListInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdListSuccessListener implements Response.Listener<JSONObject> {

	final HomeActivity activity;

	AdListSuccessListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		Gson jsonParser = new Gson();
		JSONArray advertiseArray = new JSONArray();

		ADListInfo mylistInfo = jsonParser.fromJson(response.toString(),
				ADListInfo.class);
		// Click listeners later index adList by page position, so it is replaced before the
		// carousel is built.
		activity.adList = mylistInfo.getContent();

		// 生成广告图片的json数组，保存到缓存并更新广告栏
		for (int i = 0; i < activity.adList.size(); i++) {
			JSONObject imageEntry = new JSONObject();
			try {
				imageEntry.put("head_img", activity.adList.get(i).getImg_url());

				advertiseArray.put(imageEntry);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		activity.offerCache
				.putString("key_avimage", advertiseArray.toString());

		activity.offerCache
				.putString("key_avimage", advertiseArray.toString());
		activity.viewPagerBoard.addView((activity.new CarouselController(
				activity.getApplicationContext(), true, activity.inflater, 3000))
				.createBoardView(advertiseArray));

	}

}
