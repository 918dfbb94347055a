/*
 * Exercises PrefsHelper with replies stored the way the login, home and "my" screens store them.
 * Real server replies go in under their string keys and are read back through a second instance as
 * HomeOfferInfo, the ad array and the user bean. clear() is then expected to drop the login flag
 * and both caches. A second test covers an empty store, and shows that hasCache needs both the
 * offers key and the ads key.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.baojia.TestSupport;
import com.example.baojia.entity.HomeOfferInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.QuoteServer;

/** The app's preferences: the sign-in keys, the cached home offers, ads and user, and the logout's clear. */
@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

	/**
	 * Both PrefsHelper instances use this application context, so the second reads what the first
	 * wrote.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void cachedRepliesComeBackAsBeansAndTheLogoutClearsEverything() throws Exception {
		int userId = TestSupport.register(server, "openid-6", "李四");
		// Posts one itinerary need so the home list holds exactly one offer. An empty remark
		// passes, because the server does not require remark for this kind.
		TestSupport.post(server, "releaseItineraryNeed", "itinerary", "北京-三亚", "need_price", "3000", "timer", "5天",
				"user_id", "" + userId, "remark", "");
		// as the login, home and "my" screens write them, under the names they use
		PrefsHelper prefs = new PrefsHelper(context);
		prefs.putBoolean("key_IsLogin", true);
		// The whole reply, with code, message and content, is stored as one JSON string.
		prefs.putString("key_Saveinfo", TestSupport.post(server, "homepage/list", "page", "1").toString());
		JSONArray ads = new JSONArray();
		// The ads cache holds objects with a head_img key, each copying one carousel img_url.
		JSONArray carousel = TestSupport.post(server, "carousel").getJSONArray("content");
		for (int i = 0; i < carousel.length(); i++) {
			ads.put(new JSONObject().put("head_img", carousel.getJSONObject(i).getString("img_url")));
		}
		prefs.putString("key_avimage", ads.toString());
		prefs.putString("key_userinfo", TestSupport.post(server, "findUser", "user_id", "" + userId).toString());

		// A fresh instance shows the values come back from the stored preferences, not from the
		// first object.
		PrefsHelper later = new PrefsHelper(context);
		assertTrue(later.isLoggedIn());
		assertTrue(later.hasCache());
		HomeOfferInfo offers = later.getHomeOfferInfo();
		assertEquals(1, offers.getContent().size());
		// For itinerary kinds the home list's title is the itinerary text.
		assertEquals("北京-三亚", offers.getContent().get(0).getTitle());
		assertEquals(ads.toString(), later.getAvImageArray().toString());
		assertTrue(later.hasUserInfo());
		assertEquals("李四", later.getUserInfo().getContent().getUsername());

		later.clear();
		assertFalse(later.isLoggedIn());
		assertFalse(later.hasCache());
		assertFalse(later.hasUserInfo());
	}

	@Test
	public void theCacheNeedsBothOffersAndAdsAndMissingEntriesGiveNull() {
		PrefsHelper prefs = new PrefsHelper(context);
		assertNull(prefs.getHomeOfferInfo());
		assertNull(prefs.getUserInfo());
		assertNull(prefs.getAvImageArray());
		// Offers alone do not make a cache. An empty ad array counts as present once its key is
		// set.
		prefs.putString(PrefsHelper.KEY_SAVE_INFO, "{\"code\":200,\"content\":[]}");
		assertFalse(prefs.hasCache());
		prefs.putString(PrefsHelper.KEY_AV_IMAGE, "[]");
		assertTrue(prefs.hasCache());
	}
}
