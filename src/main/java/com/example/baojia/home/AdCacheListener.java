/*
 * Handles a failed ad-list request by showing the error as a toast and then falling back to the
 * activity's offer cache. When the cache has data, it rebuilds the ad carousel from the cached ad
 * images and shows the cached offers.
 */
package com.example.baojia.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.baojia.util.ErrorMessageUtil;
import com.example.baojia.util.ToastUtils;

import org.json.JSONArray;

class AdCacheListener implements Response.ErrorListener {

	final HomeActivity activity;

	AdCacheListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity.getApplicationContext(), ErrorMessageUtil
				.getErrorMessage(error, activity.getApplicationContext()));
		// 如果缓存有广告数据，就加载一下
		if (activity.offerCache.hasCache()) {
			// Without a cache nothing is added, so the ad board keeps whatever it already shows.
			JSONArray advertiseArray = activity.offerCache.getAvImageArray();
			System.out.println("advertiseArray1spspspsps" + advertiseArray);
			activity.viewPagerBoard
					.addView((activity.new CarouselController(activity
							.getApplicationContext(), true, activity.inflater,
							3000)).createBoardView(advertiseArray));
		}

		// 有缓存时显示缓存的报价
		if (activity.offerCache.hasCache()) {
			activity.showCachedOffers();
		}

	}

}
