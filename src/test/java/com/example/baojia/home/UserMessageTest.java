/*
 * Tests the profile screen that opens from a message, which receives a GetLmsgContentInfo in the
 * DetailsInfo extra. The first test seeds a user with a visible QQ, sixteen offers covering all
 * four kinds and one message. It converts the message into the entity as a details list would,
 * then checks the name, the empty introduction, the QQ, the downloaded avatar, two pages of offers
 * and the details screen that each row opens. The second test passes only a user_id for a user
 * whose QQ stays hidden and expects an empty QQ label.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.example.baojia.entity.GetLmsgContentInfo;
import com.example.baojia.entity.UserOfferContentInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** A message writer's profile: name, introduction, QQ, avatar, and the offers they published, in pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the default one leaves the offers no room
public class UserMessageTest {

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
	 * getCount includes footer views such as the load-more row, so these are subtracted to count
	 * offers.
	 */
	private static int rows(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void theProfileShowsTheWriterAndTheirOffersInPagesEachOpeningItsDetails() throws Exception {
		String user = "" + TestSupport.register(server, "openid-1", "张三");
		TestSupport.post(server, "updateQq", "user_id", user, "qq", "123456");
		// With qq_show set to 1 the QQ is shown; the second test leaves it unset and expects an
		// empty label.
		TestSupport.post(server, "updateQqShow", "user_id", user, "qq_show", "1"); // a new user hides it
		for (int i = 0; i < 4; i++) { // 16 offers, the newest first: route offer, route need, air offer, air need, ...
			TestSupport.post(server, "releasePlaneNeed", "start", "北京", "end", "上海", "need_time", "2026-12-20",
					"need_num", "2", "grades", "1", "need_price", "800", "user_id", user, "remark", "");
			TestSupport.post(server, "releasePlaneHave", "start", "广州", "end", "成都", "offer_time", "2026-11-01",
					"have_num", "5", "grades", "3", "price", "650", "user_id", user, "remark", "");
			TestSupport.post(server, "releaseItineraryNeed", "itinerary", "北京-三亚", "need_price", "3000",
					"timer", "5天", "user_id", user, "remark", "");
			TestSupport.post(server, "releaseItineraryHave", "itinerary", "上海-东京", "timer", "7天", "flight", "东航",
					"hotel", "五星", "price", "9000", "visa", "", "user_id", user, "reminder", "");
		}
		// The message is on bj_id 1, the first plane need posted, so the profile has a writer to
		// show.
		TestSupport.post(server, "sendMessage", "user_id", user, "bj_id", "1", "attribute", "1", "msg", "有票");
		// the message as a details screen's list holds it, handed over on a tap
		GetLmsgContentInfo message = new Gson().fromJson(TestSupport.post(server, "bj_message/list", "bjid", "1",
				"attribute", "1", "page", "1").getJSONArray("content").getJSONObject(0).toString(),
				GetLmsgContentInfo.class);

		// The thread count is taken before the screen opens, so the later check bounds the request
		// threads this screen added.
		long threads = TestSupport.volleyThreads();
		Activity a = Robolectric.buildActivity(UserMessageActivity.class,
				new Intent().putExtra("DetailsInfo", message)).setup().get();
		ImageView avatar = a.findViewById(R.id.head_image1);
		// the downloaded avatar, scaled to 200 px (the placeholder is 64 px)
		TestSupport.waitFor(() -> text(a, R.id.name1).equals("张三")
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 200);
		// Registration set no introduction, so the label must be empty.
		assertEquals("", text(a, R.id.myintro1));
		assertEquals("123456", text(a, R.id.qq1));

		PullToRefreshListView pull = a.findViewById(R.id.userofferlist);
		ListView list = pull.getRefreshableView();
		TestSupport.waitFor(() -> rows(list) == 15);
		// Selecting the last row and then reporting an idle scroll imitates the user reaching the
		// end, which is what requests page 2.
		list.setSelection(rows(list) - 1);
		// The selection takes effect only after layout, so the test waits until the last row is
		// visible before sending the idle event.
		TestSupport.waitFor(() -> list.getLastVisiblePosition() >= rows(list) - 1);
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> rows(list) == 16);
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());
		// The sixteenth row, alone on page 2, must be the oldest offer, bj_id 1.
		assertEquals(1, ((UserOfferContentInfo) list.getItemAtPosition(15)).getBj_id());
		// At most four new threads, the bound the assertion message ties to a single shared
		// request queue.
		assertTrue("the requests share one queue", TestSupport.volleyThreads() - threads <= 4);

		Class<?>[] details = {HomeRPDetailsActivity.class, HomeRNDetailsActivity.class, HomeAPDetailsActivity.class,
				HomeANDetailsActivity.class};
		for (int row = 0; row < 4; row++) {
			list.performItemClick(null, row, row);
			Intent next = shadowOf(a).getNextStartedActivity();
			assertNotNull(next);
			assertEquals(details[row].getName(), next.getComponent().getClassName());
			// Rows 0 to 3 must carry bj_ids 16, 15, 14 and 13, which are a route offer, a route
			// need, an air offer and an air need.
			assertEquals("" + (16 - row), next.getSerializableExtra("bjid"));
		}
	}

	@Test
	public void theProfileOfAUserWhoHidesTheirQqShowsNone() throws Exception {
		int user = TestSupport.register(server, "openid-1", "张三");
		TestSupport.post(server, "updateQq", "user_id", "" + user, "qq", "123456");
		// Only user_id is set, yet the name must still appear, so the screen has to fetch the user
		// by this id.
		GetLmsgContentInfo message = new Gson().fromJson("{\"user_id\":" + user + "}", GetLmsgContentInfo.class);
		Activity a = Robolectric.buildActivity(UserMessageActivity.class,
				new Intent().putExtra("DetailsInfo", message)).setup().get();
		TestSupport.waitFor(() -> text(a, R.id.name1).equals("张三"));
		assertEquals("", text(a, R.id.qq1));
	}
}
