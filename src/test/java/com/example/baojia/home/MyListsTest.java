/*
 * Tests the signed-in user's two paged lists, MyquotationActivity and CollectActivity, against the
 * QuoteServer. setUp registers one user and signs them in. publish posts entries through four
 * release endpoints in turn, and collect posts one collection per entry, so an entry's bj_id and
 * kind both follow its number n. Each list first loads 15 rows; scrollToEnd reports the idle
 * scroll that requests the next page, and rowsOpenTheirDetails checks that the newest-first rows
 * open the details screen of their kind.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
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

/** My quotations (MyquotationActivity) and my collections (CollectActivity): pages of 15, taps to the details. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

	/** The home details screen of each kind 1..4. */
	private static final Class<?>[] DETAILS = { HomeANDetailsActivity.class, HomeAPDetailsActivity.class,
			HomeRNDetailsActivity.class, HomeRPDetailsActivity.class };

	private QuoteServer server;
	/**
	 * Kept as a string because every post takes string values.
	 */
	private String user;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = "" + TestSupport.register(server, "openid-1", "张三");
		TestSupport.signIn(Integer.parseInt(user));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Publishes entries 1..count as the user, kinds 1,2,3,4,1,...: bj_id n has kind (n-1)%4+1. */
	private void publish(int count) throws Exception {
		for (int n = 1; n <= count; n++) {
			// n % 4 picks the endpoint: 1, 2, 3 give kinds 1 to 3, and 0 falls to default as kind
			// 4; for example n = 8 posts releaseItineraryHave.
			switch (n % 4) {
			case 1:
				TestSupport.post(server, "releasePlaneNeed", "start", "北京", "end", "上海" + n, "need_time",
						"2026-12-20", "need_num", "2", "grades", "1", "need_price", "800", "user_id", user, "remark", "");
				break;
			case 2:
				TestSupport.post(server, "releasePlaneHave", "start", "北京", "end", "上海" + n, "offer_time",
						"2026-12-20", "have_num", "2", "grades", "1", "price", "800", "user_id", user, "remark", "");
				break;
			case 3:
				TestSupport.post(server, "releaseItineraryNeed", "itinerary", "北京-三亚" + n, "need_price", "3000",
						"timer", "5天", "user_id", user, "remark", "");
				break;
			default:
				TestSupport.post(server, "releaseItineraryHave", "itinerary", "北京-三亚" + n, "timer", "5天",
						"flight", "国航", "hotel", "四星", "price", "3000", "visa", "", "user_id", user, "reminder", "");
			}
		}
	}

	/** The user collects entries 1..count, in that order. */
	private void collect(int count) throws Exception {
		for (int n = 1; n <= count; n++) {
			// attribute is (n - 1) % 4 + 1, the kind publish gave entry n; for example n = 6 gives
			// 5 % 4 + 1 = 2.
			TestSupport.post(server, "collection", "user_id", user, "attribute", "" + ((n - 1) % 4 + 1), "bj_id",
					"" + n, "title", "标题" + n, "details", "详情", "add_time", "1700000000000");
		}
	}

	/** Scrolls the list to its end and lets it settle there, as a fling to the bottom does. */
	private static void scrollToEnd(PullToRefreshListView list) {
		ListView listView = list.getRefreshableView();
		// getCount includes footer rows, so they are taken off before the final -1; with 15 rows
		// and one footer, 16 - 1 - 1 = 14.
		int last = listView.getCount() - listView.getFooterViewsCount() - 1;
		listView.setSelection(last);
		TestSupport.waitFor(() -> listView.getLastVisiblePosition() >= last);
		// The idle event goes to the pull-to-refresh wrapper, which decides whether to load the
		// next page.
		list.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Newest first: row 0 is bj_id 16 (kind 4), row 3 is bj_id 13 (kind 1). */
	private static void rowsOpenTheirDetails(Activity activity, ListView listView) {
		for (int row = 0; row < 4; row++) {
			// Position and id are both the row number; no view is needed to reach the item
			// listener.
			listView.performItemClick(null, row, row);
			Intent details = shadowOf(activity).getNextStartedActivity();
			// bj_ids 16, 15, 14, 13 have kinds 4, 3, 2, 1, so row r maps to DETAILS[3 - r]; row 2
			// is bj_id 14, kind (14 - 1) % 4 + 1 = 2, DETAILS[1].
			assertEquals(DETAILS[3 - row].getName(), details.getComponent().getClassName());
			assertEquals("" + (16 - row), details.getStringExtra("bjid"));
		}
	}

	@Test
	public void myQuotationsListTheUsersEntriesInPagesAndOpenTheirDetails() throws Exception {
		publish(16);
		MyquotationActivity activity = Robolectric.buildActivity(MyquotationActivity.class).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		// 15 of the 16 entries on the first page.
		assertEquals(15, activity.adapter.getCount());
		scrollToEnd(activity.refreshList);
		// The second page adds the last entry, and since it is short the list reports that all
		// rows are loaded.
		TestSupport.waitFor(() -> activity.adapter.getCount() == 16);
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());
		rowsOpenTheirDetails(activity, activity.listView);
	}

	@Test
	public void myCollectionsListTheCollectedEntriesInPagesAndOpenTheirDetails() throws Exception {
		publish(16);
		collect(16);
		CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
		TestSupport.waitFor(() -> activity.adapter != null);
		assertEquals(15, activity.adapter.getCount());
		scrollToEnd(activity.pullListView);
		TestSupport.waitFor(() -> activity.adapter.getCount() == 16);
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());
		// Collections are newest first, so row 0 is the title given to entry 16.
		assertEquals("标题16", ((TextView) activity.adapter.getView(0, null, activity.listView)
				.findViewById(R.id.item_local)).getText().toString());
		rowsOpenTheirDetails(activity, activity.listView);
	}

	@Test
	public void noEntriesAreToldSoAndAnEmptyPageAfterAFullOneEndsTheList() throws Exception {
		// Nothing published or collected yet, so each list must open with its empty-list toast.
		MyquotationActivity quotations = Robolectric.buildActivity(MyquotationActivity.class).setup().get();
		TestSupport.waitFor(() -> quotations.adapter != null);
		assertEquals("未发布过报价单！", ShadowToast.getTextOfLatestToast());
		CollectActivity collections = Robolectric.buildActivity(CollectActivity.class).setup().get();
		TestSupport.waitFor(() -> collections.adapter != null);
		assertEquals("暂无收藏！", ShadowToast.getTextOfLatestToast());

		// exactly one full page: scrolled to its end, the list fetches page 2, which is empty
		publish(15);
		collect(15);
		MyquotationActivity fullQuotations = Robolectric.buildActivity(MyquotationActivity.class).setup().get();
		TestSupport.waitFor(() -> fullQuotations.adapter != null);
		ShadowToast.reset();
		scrollToEnd(fullQuotations.refreshList);
		// The page-2 reply has empty content; the count stays at 15 and the all-loaded toast still
		// shows.
		TestSupport.waitFor(() -> fullQuotations.userOfferInfo.getContent().isEmpty());
		assertEquals(15, fullQuotations.adapter.getCount());
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());

		CollectActivity fullCollections = Robolectric.buildActivity(CollectActivity.class).setup().get();
		TestSupport.waitFor(() -> fullCollections.adapter != null);
		ShadowToast.reset();
		scrollToEnd(fullCollections.pullListView);
		TestSupport.waitFor(() -> fullCollections.collInfo.getContent().isEmpty());
		assertEquals(15, fullCollections.adapter.getCount());
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());
	}
}
