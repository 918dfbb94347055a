/*
 * Clicks each of the offer screen's four entries under Robolectric, with a stub quote server
 * started before each test and stopped after it. When signed in, the entry at index i of ENTRIES
 * must start the publish form at index i of the forms array. When signed out, every entry must
 * start the login screen and show the sign-in toast.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.example.baojia.R;
import com.example.baojia.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** "报价": its four entries open the four publish forms, for a signed-in user only. */
@RunWith(RobolectricTestRunner.class)
public class OfferActivityTest {

	/**
	 * The order matters: index i here is matched with index i of the expected form classes in the
	 * signed-in test.
	 */
	private static final int[] ENTRIES = { R.id.publish_airneed, R.id.publish_airproject, R.id.publish_routeneed,
			R.id.publish_routeproject };

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Clicks the entry and returns the class name of the activity that the click started.
	 * getNextStartedActivity takes that intent off the queue, so each call sees only its own
	 * click.
	 */
	private static String open(Offer_Activity offer, int entry) {
		offer.findViewById(entry).performClick();
		return shadowOf(offer).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void itsFourEntriesOpenTheFourPublishFormsForASignedInUser() throws Exception {
		TestSupport.signIn(TestSupport.register(server, "openid-1", "张三"));
		Offer_Activity offer = Robolectric.buildActivity(Offer_Activity.class).setup().get();
		Class<?>[] forms = { PublishAirNeedActivity.class, PublishAirProjectActivity.class,
				PublishRouteNeedActivity.class, PublishRouteProjectActivity.class };
		for (int i = 0; i < 4; i++) {
			assertEquals(forms[i].getName(), open(offer, ENTRIES[i]));
		}
	}

	@Test
	public void signedOutEveryEntryLeadsToTheLoginScreen() {
		Offer_Activity offer = Robolectric.buildActivity(Offer_Activity.class).setup().get();
		for (int entry : ENTRIES) {
			// The toast is reset on each pass so that the text read below can only come from this
			// entry's click.
			ShadowToast.reset();
			assertEquals(LoginActivity.class.getName(), open(offer, entry));
			assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		}
	}
}
