package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The home screen: the carousel, the offer list, its cache, the taps and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private QuoteServer server;
	private String user;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		user = "" + TestSupport.register(server, "openid-1", "张三");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void publish(int kind, String place) throws Exception {
		publish(server, user, kind, place);
	}

	/** Publishes an entry of the kind (1 to 4) whose title is built from place (also used by the other list tests). */
	static void publish(QuoteServer server, String user, int kind, String place) throws Exception {
		// Kinds 1 and 2 share one form and differ only in path and a few field names. Kind 3 posts
		// an itinerary need, and any other value posts an itinerary offer. The tests read a plane
		// kind's title as the place, an arrow and the fixed end city, and an itinerary kind's
		// title as the place alone.
		if (kind == 1 || kind == 2) {
			TestSupport.post(server, kind == 1 ? "releasePlaneNeed" : "releasePlaneHave", "start", place, "end", "上海",
					kind == 1 ? "need_time" : "offer_time", "2026-12-20", kind == 1 ? "need_num" : "have_num", "2",
					"grades", "1", kind == 1 ? "need_price" : "price", "800", "user_id", user, "remark", "");
		} else if (kind == 3) {
			TestSupport.post(server, "releaseItineraryNeed", "itinerary", place, "need_price", "3000", "timer", "5天",
					"user_id", user, "remark", "");
		} else {
			TestSupport.post(server, "releaseItineraryHave", "itinerary", place, "timer", "5天", "flight", "国航",
					"hotel", "四星", "price", "3000", "visa", "", "user_id", user, "reminder", "");
		}
	}

	static int rows(ListView list) {
		// A list with no adapter counts as zero rows. The adapter a ListView returns counts added
		// footer views too, so they are taken off.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	static String title(ListView list, int position) {
		// The row view is built afresh from the adapter, so this works for rows that are not on
		// screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_local)).getText()
				.toString();
	}

	private HomeActivity openHome() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	@Test
	public void carouselShowsTheServersAdsRotatesAndOpensTheTappedAdsLink() throws Exception {
		JSONArray ads = TestSupport.post(server, "carousel").getJSONArray("content");
		HomeActivity home = openHome();
		// The board gets its single child once the ad reply arrives, and the pager inside then has
		// one page per ad.
		TestSupport.waitFor(() -> home.viewPagerBoard.getChildCount() == 1);
		ViewPager pager = (ViewPager) home.viewPagerBoard.findViewById(R.id.vpAdvertise);
		assertEquals(ads.length(), pager.getAdapter().getCount());
		String url = ads.getJSONObject(0).getString("img_url");
		// Waits until the first ad's image is in the image loader's disk cache before rotation and
		// the tap are checked.
		TestSupport.waitFor(() -> {
			File f = ImageLoader.getInstance().getDiskCache().get(url);
			return f != null && f.exists();
		});
		// auto-rotation moves to the second ad; a tap on the ad shown opens its link
		TestSupport.waitFor(() -> pager.getCurrentItem() == 1);
		shownPage(pager).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(ads.getJSONObject(1).getString("link_url"), view.getDataString());
	}

	/** The page the pager shows: the child laid out at the current item's place. */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Pages sit side by side, one pager width apart, so the page shown starts at current
			// item times width. For example, item 1 of a 360 px wide pager starts at 360.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	/** Scrolls the list to its last row and lets it settle, as a finger would. */
	static void scrollToEnd(PullToRefreshListView refresh) {
		ListView list = refresh.getRefreshableView();
		list.setSelection(rows(list) - 1);
		// The short idle lets the selection be laid out. The IDLE call then does what the end of a
		// real scroll does, which loads the next page when the last row is visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Scrolls the list back to its top, drags it down by 400 px and lets go. */
	private static void pullDown(PullToRefreshListView view) {
		view.getRefreshableView().setSelection(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		long t = SystemClock.uptimeMillis();
		// A down at y 10 and moves to 210 and 410 make a 400 px drag from the first touch, and the
		// up at the last point releases it.
		float[] ys = {10, 210, 410};
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					50, ys[i], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
	}

	@Test
	public void offerListPagesOnScrollSaysWhenAllIsLoadedAndReloadsOnPullDown() throws Exception {
		for (int i = 1; i <= 20; i++) {
			// i % 4 + 1 cycles the kinds 2, 3, 4, 1, so all four kinds are mixed in. The 20
			// entries make a first page of 15 and a second of 5, with entry 20, a kind 1 plane
			// entry, on top.
			publish(i % 4 + 1, "城市" + i);
		}
		long threads = TestSupport.volleyThreads();
		HomeActivity home = openHome();
		// the loading dialog covers the screen until it closes
		TestSupport.waitFor(() -> rows(home.listView) == 15 && home.loadingDialog == null);
		assertEquals("城市20→上海", title(home.listView, 0));

		scrollToEnd(home.refreshList);
		TestSupport.waitFor(() -> rows(home.listView) == 20);
		// Entry 1 is kind 2, so its title has the plane form, and as the oldest entry it is the
		// last of the 20 rows.
		assertEquals("城市1→上海", title(home.listView, 19));
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());

		publish(3, "新线路");
		pullDown(home.refreshList);
		// A pull-down starts again from page one, so the list is back to 15 rows with the kind 3
		// entry, published last, on top.
		TestSupport.waitFor(() -> rows(home.listView) == 15 && title(home.listView, 0).equals("新线路"));
		assertTrue("the requests share one queue", TestSupport.volleyThreads() - threads <= 4);
	}

	@Test
	public void tappingAnOfferOpensTheDetailsOfItsKindAndTheButtonsOpenTheirScreens() throws Exception {
		for (int kind = 1; kind <= 4; kind++) {
			publish(kind, "城市" + kind);
		}
		HomeActivity home = openHome();
		TestSupport.waitFor(() -> rows(home.listView) == 4 && home.loadingDialog == null);
		// newest first: bj_id 4 (kind 4) on top
		Class<?>[] details = {HomeRPDetailsActivity.class, HomeRNDetailsActivity.class, HomeAPDetailsActivity.class,
				HomeANDetailsActivity.class};
		for (int position = 0; position < 4; position++) {
			home.listView.performItemClick(null, position, position);
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(details[position].getName(), next.getComponent().getClassName());
			// Row p holds bj_id 4 - p, and it reaches the details screen as a String extra.
			assertEquals("" + (4 - position), next.getSerializableExtra("bjid"));
		}

		// Parallel to screens: each button must start the screen at the same index.
		int[] buttons = {R.id.air_nt, R.id.air_pt, R.id.route_nt, R.id.route_pt, R.id.search};
		Class<?>[] screens = {AirNeedActivity.class, AirProjectActivity.class, RouteNeedActivity.class,
				RouteProjectActivity.class, SearchActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void withoutTheServerTheCachedOffersAndAdsAreShownAndWithoutACacheNothing() throws Exception {
		// The first run has no server and nothing cached, so after the failure toast both the
		// carousel and the list stay empty.
		server.stop();
		HomeActivity first = openHome();
		TestSupport.waitFor(() -> "网络连接失败，请检查网络设置！".equals(ShadowToast.getTextOfLatestToast())
				&& first.loadingDialog == null);
		assertEquals(0, first.viewPagerBoard.getChildCount());
		assertEquals(0, rows(first.listView));

		server = TestSupport.startServer();
		user = "" + TestSupport.register(server, "openid-1", "张三");
		publish(1, "北京");
		publish(4, "三亚");
		HomeActivity online = openHome();
		TestSupport.waitFor(() -> rows(online.listView) == 2 && online.viewPagerBoard.getChildCount() == 1);
		server.stop();

		ShadowToast.reset();
		// The third screen gets the failure toast again, but it shows what the online screen left:
		// both offers and the carousel.
		HomeActivity offline = openHome();
		TestSupport.waitFor(() -> "网络连接失败，请检查网络设置！".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> rows(offline.listView) == 2 && offline.viewPagerBoard.getChildCount() == 1);
		// The kind 4 entry was published second, so it is on top.
		assertEquals("三亚", title(offline.listView, 0));
		assertEquals(3, ((ViewPager) offline.viewPagerBoard.findViewById(R.id.vpAdvertise)).getAdapter().getCount());
	}
}
