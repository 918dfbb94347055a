package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.example.baojia.entity.GetLmsgContentInfo;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.entity.UserOfferInfo;

import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/**
 * The eight details screens: the four opened from their category lists ("DetailsInfo"), the four opened with a
 * String "bjid". Each has its own listeners, so each job runs on all eight.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the default one leaves the messages no room
public class DetailsTest {

	/** A details screen: how it is opened, its entry, its views, and where it keeps the send and collect replies. */
	private static final class Screen {
		/**
		 * type is the activity under test. listScreen is the category list that opens it, and
		 * listId is the id that list is found under.
		 */
		final Class<? extends Activity> type;
		final Class<? extends Activity> listScreen; // null: opened with "bjid"
		/**
		 * kind is the attribute 1 to 4 that the server files messages and collections under. bjId
		 * is the screen's entry: the newer of its kind's two when the screen is opened from the
		 * list, the older when it is opened by bjid.
		 */
		final int listId, kind, bjId, messages, edit, send, collect;
		/**
		 * Index 0 holds the send reply code and index 1 the collect reply code. The code helpers
		 * turn a field that is still null into null, so a test can poll until 404 appears.
		 */
		final Function<Activity, Object[]> replies; // {send reply code or null, collect reply code or null}
		/**
		 * Pairs of view id and expected text. The first pair is what openLoaded and
		 * eachScreenShowsItsEntry wait on as the sign that the entry has arrived.
		 */
		final Object[] shown; // view id, text

		Screen(Class<? extends Activity> type, Class<? extends Activity> listScreen, int listId, int kind, int bjId,
				int messages, int edit, int send, int collect, Function<Activity, Object[]> replies, Object... shown) {
			this.type = type;
			this.listScreen = listScreen;
			this.listId = listId;
			this.kind = kind;
			this.bjId = bjId;
			this.messages = messages;
			this.edit = edit;
			this.send = send;
			this.collect = collect;
			this.replies = replies;
			this.shown = shown;
		}
	}

	/**
	 * There is one overload for each reply type the screens keep, and a null reply gives null
	 * instead of throwing.
	 */
	private static Object code(UserOfferInfo sent) {
		return sent == null ? null : sent.getCode();
	}

	private static Object code(GetLmsgInfo collected) {
		return collected == null ? null : collected.getCode();
	}

	// entries by publish order: per kind first the one the "bjid" screen opens, then the newest, which the list
	// screen's first row opens
	private static final Screen[] SCREENS = {
		new Screen(AirNeedDetailsActivity.class, AirNeedActivity.class, R.id.airneedlist, 1, 2, R.id.detailslist1,
				R.id.content_edittext1, R.id.sendmsg1, R.id.coll1,
				a -> new Object[] {code(((AirNeedDetailsActivity) a).userOffer), code(((AirNeedDetailsActivity) a).messageInfo)},
				R.id.local1, "北京至上海", R.id.time1, "2026-12-20", R.id.num1, "2", R.id.leave1, "商务舱",
				R.id.money1, "800", R.id.remark1, "无"),
		new Screen(AirProjectDetailsActivity.class, AirProjectActivity.class, R.id.airprojectlist, 2, 4, R.id.detailslist8,
				R.id.content_edittext8, R.id.sendmsg8, R.id.coll8,
				a -> new Object[] {code(((AirProjectDetailsActivity) a).userOffer),
						code(((AirProjectDetailsActivity) a).messageInfo)},
				R.id.local8, "广州至成都", R.id.time8, "2026-11-01", R.id.num8, "5", R.id.leave8, "头等舱",
				R.id.money8, "650", R.id.remark8, "靠窗"),
		new Screen(RouteNeedDetailsActivity.class, RouteNeedActivity.class, R.id.routeneedlist, 3, 6, R.id.detailslist,
				R.id.content_edittext2, R.id.sendmsg2, R.id.coll,
				a -> new Object[] {code(((RouteNeedDetailsActivity) a).offerInfo),
						code(((RouteNeedDetailsActivity) a).messageInfo)},
				R.id.routemsg, "北京-三亚", R.id.time2, "5天", R.id.money2, "3000", R.id.remark2, "无"),
		new Screen(RouteProjectDetailsActivity.class, RouteProjectActivity.class, R.id.airprojectlist, 4, 8,
				R.id.detailslist, R.id.content_edittext3, R.id.sendmsg3, R.id.coll,
				a -> new Object[] {code(((RouteProjectDetailsActivity) a).offerInfo),
						code(((RouteProjectDetailsActivity) a).messageInfo)},
				R.id.local3, "上海-东京", R.id.time3, "7天", R.id.traffic3, "东航", R.id.hotel3, "五星", R.id.visa, "代办",
				R.id.money3, "9000", R.id.remark3, "含早餐"),
		new Screen(HomeANDetailsActivity.class, null, 0, 1, 1, R.id.detailslist4, R.id.content_edittext4, R.id.sendmsg4,
				R.id.coll4,
				a -> new Object[] {code(((HomeANDetailsActivity) a).userOffer), code(((HomeANDetailsActivity) a).messageInfo)},
				R.id.local4, "北京至上海", R.id.time4, "2026-12-20", R.id.num4, "2", R.id.leave4, "商务舱",
				R.id.money4, "800", R.id.remark4, "无"),
		new Screen(HomeAPDetailsActivity.class, null, 0, 2, 3, R.id.detailslist5, R.id.content_edittext5, R.id.sendmsg5,
				R.id.coll5,
				a -> new Object[] {code(((HomeAPDetailsActivity) a).userOffer), code(((HomeAPDetailsActivity) a).messageInfo)},
				R.id.local5, "广州至成都", R.id.time5, "2026-11-01", R.id.num5, "5", R.id.leave5, "头等舱",
				R.id.money5, "650", R.id.remark5, "靠窗"),
		new Screen(HomeRNDetailsActivity.class, null, 0, 3, 5, R.id.detailslist6, R.id.content_edittext6, R.id.sendmsg6,
				R.id.coll6,
				a -> new Object[] {code(((HomeRNDetailsActivity) a).userOffer), code(((HomeRNDetailsActivity) a).lmsgInfo)},
				R.id.routemsg6, "北京-三亚", R.id.time6, "5天", R.id.money6, "3000", R.id.remark6, "无"),
		new Screen(HomeRPDetailsActivity.class, null, 0, 4, 7, R.id.detailslist7, R.id.content_edittext7, R.id.sendmsg7,
				R.id.coll7,
				a -> new Object[] {code(((HomeRPDetailsActivity) a).userOffer), code(((HomeRPDetailsActivity) a).lmsgInfo)},
				R.id.local7, "上海-东京", R.id.time7, "7天", R.id.traffic7, "东航", R.id.hotel7, "五星", R.id.visa7, "代办",
				R.id.money7, "9000", R.id.remark7, "含早餐"),
	};

	/**
	 * writer is the user who publishes every entry and writes every message that leaveMessages
	 * leaves. Tests that sign in register a second user, except the one that signs in an id the
	 * server does not know.
	 */
	private QuoteServer server;
	private int writer;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		writer = TestSupport.register(server, "openid-1", "张三");
		String user = "" + writer;
		// Each kind is posted twice with identical fields, so a kind's list-opened and bjid-opened
		// screens must show the same texts. The order of these four loops fixes bj_id 1 to 8.
		for (int twice = 0; twice < 2; twice++) {
			TestSupport.post(server, "releasePlaneNeed", "start", "北京", "end", "上海", "need_time", "2026-12-20",
					"need_num", "2", "grades", "2", "need_price", "800", "user_id", user, "remark", "");
		}
		for (int twice = 0; twice < 2; twice++) {
			TestSupport.post(server, "releasePlaneHave", "start", "广州", "end", "成都", "offer_time", "2026-11-01",
					"have_num", "5", "grades", "3", "price", "650", "user_id", user, "remark", "靠窗");
		}
		for (int twice = 0; twice < 2; twice++) {
			TestSupport.post(server, "releaseItineraryNeed", "itinerary", "北京-三亚", "need_price", "3000",
					"timer", "5天", "user_id", user, "remark", "");
		}
		for (int twice = 0; twice < 2; twice++) {
			TestSupport.post(server, "releaseItineraryHave", "itinerary", "上海-东京", "timer", "7天", "flight", "东航",
					"hotel", "五星", "price", "9000", "visa", "代办", "user_id", user, "reminder", "含早餐");
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the screen as its callers do: a tap on the first row of its category list, or a String "bjid". */
	private static Activity open(Screen s) {
		// The bjid extra is a String, as the screens read it. For list-opened screens this intent
		// is replaced below by the one the list starts.
		Intent intent = new Intent().putExtra("bjid", "" + s.bjId);
		if (s.listScreen != null) {
			Activity list = Robolectric.buildActivity(s.listScreen).setup().get();
			ListView rows = ((PullToRefreshListView) list.findViewById(s.listId)).getRefreshableView();
			// Waits for the list's first page. Row 0 is the kind's newest entry, which is the
			// larger of its two bj_ids.
			TestSupport.waitFor(() -> rows(rows) > 0);
			rows.performItemClick(null, 0, 0);
			intent = shadowOf(list).getNextStartedActivity();
		}
		return Robolectric.buildActivity(s.type, intent).setup().get();
	}

	private static ListView messages(Activity a, Screen s) {
		return ((PullToRefreshListView) a.findViewById(s.messages)).getRefreshableView();
	}

	private static int rows(ListView list) {
		// A ListView counts added footer views as items, so they are taken off to leave only
		// message rows.
		return list.getCount() - list.getFooterViewsCount();
	}

	/** Opens the screen and waits for its entry and its first page of messages. */
	private static Activity openLoaded(Screen s) {
		Activity a = open(s);
		ListView list = messages(a, s);
		// Waits until the messages list has an adapter and the first shown text matches, so both
		// the entry and the first page of messages are in place.
		TestSupport.waitFor(() -> list.getAdapter() != null && text(a, (Integer) s.shown[0]).equals(s.shown[1]));
		return a;
	}

	/** Scrolls the messages to their end, where the list loads the next page. */
	private static void pullUp(Activity a, Screen s) {
		PullToRefreshListView pull = a.findViewById(s.messages);
		ListView list = pull.getRefreshableView();
		// Selecting the last row only asks for a scroll. The wait lets layout bring that row into
		// view, and the idle scroll-state call then plays the end of a scroll, which is where the
		// list loads its next page.
		list.setSelection(rows(list) - 1);
		TestSupport.waitFor(() -> list.getLastVisiblePosition() >= rows(list) - 1);
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private void leaveMessages(Screen s, int count) throws Exception {
		for (int i = 1; i <= count; i++) {
			TestSupport.post(server, "sendMessage", "user_id", "" + writer, "bj_id", "" + s.bjId, "attribute",
					"" + s.kind, "msg", "留言" + i);
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void eachScreenShowsItsEntry() {
		for (Screen s : SCREENS) {
			Activity a = open(s);
			// Waits on the first pair only. The loop then checks every pair and names the screen
			// on failure.
			TestSupport.waitFor(() -> text(a, (Integer) s.shown[0]).equals(s.shown[1]));
			for (int i = 0; i < s.shown.length; i += 2) {
				assertEquals(s.type.getSimpleName(), s.shown[i + 1], text(a, (Integer) s.shown[i]));
			}
		}
	}

	@Test
	public void messagesComeInPagesOf15AndNoneSaysSo() throws Exception {
		for (Screen s : SCREENS) {
			// Reset for each screen, so the no-messages toast checked below belongs to this
			// screen.
			ShadowToast.reset();
			Activity a = openLoaded(s);
			ListView list = messages(a, s);
			// With no messages, the first page is empty and the screen's no-messages toast is the
			// latest one.
			assertEquals(0, rows(list));
			assertEquals("暂无留言！", ShadowToast.getTextOfLatestToast());

			// The 16 messages are added after the screen has loaded, so only the refresh started
			// by doPullRefreshing can bring them in.
			leaveMessages(s, 16);
			((PullToRefreshListView) a.findViewById(s.messages)).doPullRefreshing(true, 0);
			TestSupport.waitFor(() -> rows(list) == 15);
			// The list is newest first, so row 0 holds message 16.
			assertEquals("留言16", ((GetLmsgContentInfo) list.getItemAtPosition(0)).getMsg());
			pullUp(a, s);
			TestSupport.waitFor(() -> rows(list) == 16);
			// The second page holds the one remaining message, the oldest, and the screen then
			// reports that all messages are loaded.
			assertEquals("留言1", ((GetLmsgContentInfo) list.getItemAtPosition(15)).getMsg());
			assertEquals(s.type.getSimpleName(), "留言已全部加载！", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aSentMessageClearsTheFieldAndIsListed() throws Exception {
		// A second user is signed in, so the listed message must carry that user's name, not the
		// writer's.
		TestSupport.signIn(TestSupport.register(server, "openid-2", "李四"));
		long threads = TestSupport.volleyThreads();
		for (Screen s : SCREENS) {
			Activity a = openLoaded(s);
			EditText edit = a.findViewById(s.edit);
			// A field of spaces counts as empty, and the send is refused with the empty-message
			// toast. The later wait for exactly one row shows that only the second send was
			// stored.
			edit.setText("  ");
			ShadowToast.reset();
			a.findViewById(s.send).performClick();
			assertEquals("留言不能为空！", ShadowToast.getTextOfLatestToast());

			edit.setText("还有票吗");
			a.findViewById(s.send).performClick();
			ListView list = messages(a, s);
			TestSupport.waitFor(() -> rows(list) == 1);
			GetLmsgContentInfo m = (GetLmsgContentInfo) list.getItemAtPosition(0);
			assertEquals("还有票吗", m.getMsg());
			assertEquals("李四", m.getUsername());
			// After a successful send the field is cleared and the screen stays open.
			assertEquals("", edit.getText().toString());
			assertFalse(a.isFinishing());
		}
		// All eight screens together may add at most one queue's four network threads.
		assertTrue("the screens' requests share one queue", TestSupport.volleyThreads() - threads <= 4);
	}

	@Test
	public void aTapOnCollectBeforeTheEntryHasArrivedDoesNothing() throws Exception {
		TestSupport.signIn(TestSupport.register(server, "openid-2", "李四"));
		// With the server stopped, the entry request fails, so collect is tapped while the screen
		// holds no entry. The screen must not close.
		server.stop(); // the entry never arrives
		for (Screen s : SCREENS) {
			// Only the screens opened by bjid are tried, since a list-opened screen needs the
			// server to build its intent.
			if (s.listScreen == null) {
				Activity a = open(s);
				a.findViewById(s.collect).performClick();
				assertFalse(s.type.getSimpleName(), a.isFinishing());
			}
		}
	}

	@Test
	public void aCollectedEntryIsInTheUsersCollections() throws Exception {
		int user = TestSupport.register(server, "openid-2", "李四");
		TestSupport.signIn(user);
		for (int i = 0; i < SCREENS.length; i++) {
			Screen s = SCREENS[i];
			Activity a = openLoaded(s);
			ShadowToast.reset();
			a.findViewById(s.collect).performClick();
			// Waits for the success toast, so the collection is stored before the server is asked
			// for the user's list.
			TestSupport.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
			JSONArray collected = TestSupport.post(server, "collection/list", "user_id", "" + user, "page", "1")
					.getJSONArray("content");
			// Collections build up across the loop, one per screen, so after screen i the user has
			// i + 1 of them.
			assertEquals(s.type.getSimpleName(), i + 1, collected.length());
			// Row 0 is taken to be the collection just made, which expects the collection list
			// newest first.
			JSONObject row = collected.getJSONObject(0);
			// homepage/list runs newest first from bj_id 8 down to 1, so the entry with bjId b
			// sits at index 8 - b. For example, bjId 2 is at index 6.
			JSONObject entry = TestSupport.post(server, "homepage/list", "page", "1").getJSONArray("content")
					.getJSONObject(8 - s.bjId);
			assertEquals(s.bjId, row.getInt("bj_id"));
			assertEquals(s.kind, row.getInt("attribute"));
			assertEquals(entry.getString("title"), row.getString("title"));
			assertEquals(entry.getString("details"), row.getString("details"));
			assertEquals(entry.getString("add_time"), row.getString("add_time"));
		}
	}

	@Test
	public void aTapOnAMessageOpensItsWritersProfile() throws Exception {
		for (Screen s : SCREENS) {
			// One message is left before the screen opens, so it arrives on the first page.
			leaveMessages(s, 1);
			Activity a = openLoaded(s);
			ListView list = messages(a, s);
			assertEquals(1, rows(list));
			list.performItemClick(null, 0, 0);
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(UserMessageActivity.class.getName(), next.getComponent().getClassName());
			GetLmsgContentInfo m = (GetLmsgContentInfo) next.getSerializableExtra("DetailsInfo");
			// The intent carries the message itself, whose user id and name are the writer's.
			assertEquals(writer, m.getUser_id());
			assertEquals("张三", m.getUsername());
		}
	}

	@Test
	public void collectingAndSendingNeedASignedInUserElseTheLoginScreenOpens() {
		// No one is signed in here, so for both collect and send the tap shows the sign-in toast,
		// starts LoginActivity and finishes the details screen.
		for (Screen s : SCREENS) {
			for (int button : new int[] {s.collect, s.send}) {
				// A new screen is opened for each button because the first tap finishes the
				// screen.
				Activity a = openLoaded(s);
				((EditText) a.findViewById(s.edit)).setText("还有票吗");
				ShadowToast.reset();
				a.findViewById(button).performClick();
				assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
				assertEquals(LoginActivity.class.getName(),
						shadowOf(a).getNextStartedActivity().getComponent().getClassName());
				assertTrue(a.isFinishing());
			}
		}
	}

	@Test
	public void aRefusedMessageOrCollectionIsNotReportedAsDone() {
		TestSupport.signIn(999); // signed in on the device, unknown to the server: it refuses with 404
		for (Screen s : SCREENS) {
			Activity a = openLoaded(s);
			ShadowToast.reset();
			a.findViewById(s.collect).performClick();
			// Index 1 is the collect reply. Waiting for 404 makes sure the refusal has arrived
			// before the toast is checked.
			TestSupport.waitFor(() -> Integer.valueOf(404).equals(s.replies.apply(a)[1]));
			assertNotEquals(s.type.getSimpleName(), "收藏成功！", ShadowToast.getTextOfLatestToast());

			EditText edit = a.findViewById(s.edit);
			edit.setText("还有票吗");
			a.findViewById(s.send).performClick();
			// Index 0 is the send reply. A refused send must leave the typed text in the field.
			TestSupport.waitFor(() -> Integer.valueOf(404).equals(s.replies.apply(a)[0]));
			assertNotEquals(s.type.getSimpleName(), "留言成功！", ShadowToast.getTextOfLatestToast());
			assertEquals("还有票吗", edit.getText().toString());
		}
	}

	@Test
	public void anExactMultipleOf15EndsWithAllLoadedNotNoMessages() throws Exception {
		for (Screen s : SCREENS) {
			// Thirty messages fill exactly two pages of 15, so the third request finds nothing.
			// That must read as all loaded, not as the no-messages case an empty first page gets.
			leaveMessages(s, 30);
			Activity a = openLoaded(s);
			ListView list = messages(a, s);
			assertEquals(15, rows(list));
			pullUp(a, s);
			TestSupport.waitFor(() -> rows(list) == 30);
			// Reset before the last pull, so waiting for any toast catches only that pull's.
			ShadowToast.reset();
			pullUp(a, s);
			TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(s.type.getSimpleName(), "留言已全部加载！", ShadowToast.getTextOfLatestToast());
			// The empty third page adds no rows.
			assertEquals(30, rows(list));
		}
	}
}
