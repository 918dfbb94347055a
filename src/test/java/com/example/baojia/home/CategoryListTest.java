package com.example.baojia.home;

import static com.example.baojia.home.HomeTest.publish;
import static com.example.baojia.home.HomeTest.rows;
import static com.example.baojia.home.HomeTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.example.baojia.adapter.AirNeedAdapter;
import com.example.baojia.adapter.AirProjectAdapter;
import com.example.baojia.adapter.CollectionAdapter;
import com.example.baojia.adapter.HomeOfferAdapter;
import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.adapter.RouteNeedAdapter;
import com.example.baojia.adapter.RouteProjectAdapter;
import com.example.baojia.entity.CollContentInfo;
import com.example.baojia.entity.GetAirNeedContentInfo;
import com.example.baojia.entity.GetAirProjectContentInfo;
import com.example.baojia.entity.GetLmsgContentInfo;
import com.example.baojia.entity.GetRouteNeedContentInfo;
import com.example.baojia.entity.GetRouteProjectContentInfo;
import com.example.baojia.entity.HomeOfferContentInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The four category lists (air need, air offer, route need, route offer): pages, end of data, tap → details. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	/** By kind 1 to 4: the list screen, its list's id and the details screen a tap opens. */
	private static final Class<?>[] SCREENS = {AirNeedActivity.class, AirProjectActivity.class,
			RouteNeedActivity.class, RouteProjectActivity.class};
	/**
	 * Kind 4's screen finds its list under the same id as kind 2's, so only the array index tells
	 * these two apart.
	 */
	private static final int[] LISTS = {R.id.airneedlist, R.id.airprojectlist, R.id.routeneedlist,
			R.id.airprojectlist};
	private static final Class<?>[] DETAILS = {AirNeedDetailsActivity.class, AirProjectDetailsActivity.class,
			RouteNeedDetailsActivity.class, RouteProjectDetailsActivity.class};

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

	@SuppressWarnings("unchecked")
	static Activity open(int kind) {
		// kind is 1-based, so 0 or any value above 4 throws ArrayIndexOutOfBoundsException. The
		// cast is unchecked because SCREENS is typed Class<?>.
		return Robolectric.buildActivity((Class<? extends Activity>) SCREENS[kind - 1]).setup().get();
	}

	static PullToRefreshListView list(Activity screen, int kind) {
		return (PullToRefreshListView) screen.findViewById(LISTS[kind - 1]);
	}

	@Test
	public void addItemPutsTheOneEntryInTheList() {
		Context c = RuntimeEnvironment.getApplication();
		// Each adapter is built with null as its list, and the loop below requires that one
		// addItem leaves exactly one entry in every one of them.
		AirNeedAdapter airNeed = new AirNeedAdapter(c, null);
		airNeed.addItem(new GetAirNeedContentInfo());
		AirProjectAdapter airProject = new AirProjectAdapter(c, null);
		airProject.addItem(new GetAirProjectContentInfo());
		RouteNeedAdapter routeNeed = new RouteNeedAdapter(c, null);
		routeNeed.addItem(new GetRouteNeedContentInfo());
		RouteProjectAdapter routeProject = new RouteProjectAdapter(c, null);
		routeProject.addItem(new GetRouteProjectContentInfo());
		HomeOfferAdapter home = new HomeOfferAdapter(c, null);
		home.addItem(new HomeOfferContentInfo());
		CollectionAdapter collected = new CollectionAdapter(c, null);
		collected.addItem(new CollContentInfo());
		MessageAdapter messages = new MessageAdapter(c, null);
		messages.addItem(new GetLmsgContentInfo());
		for (BaseAdapter a : new BaseAdapter[] {airNeed, airProject, routeNeed,
				routeProject, home, collected, messages}) {
			// The adapter's class name is the assertion message, so a failure names the adapter
			// that miscounted.
			assertEquals(a.getClass().getSimpleName(), 1, a.getCount());
		}
	}

	@Test
	public void eachCategoryListPagesSaysWhenAllIsLoadedAndOpensTheTappedEntry() throws Exception {
		// All 64 entries are published before any screen opens, kind after kind: kind 1 gets bj_id
		// 1 to 16, kind 2 gets 17 to 32, kind 3 gets 33 to 48 and kind 4 gets 49 to 64.
		for (int kind = 1; kind <= 4; kind++) {
			for (int i = 1; i <= 16; i++) {
				publish(server, user, kind, "地" + i);
			}
		}
		// This is the thread count before any screen has started a queue, and the final check
		// allows at most four more, which is one queue's worth.
		long threads = TestSupport.volleyThreads();
		for (int kind = 1; kind <= 4; kind++) {
			// The toasts are reset for each kind, so the zero-toast check after the first page
			// sees only this screen's toasts.
			ShadowToast.reset();
			Activity screen = open(kind);
			ListView rows = list(screen, kind).getRefreshableView();
			// Rows exclude footers. The first page holds 15 of the 16 entries, and the assertion
			// after it requires that a full first page raises no toast.
			TestSupport.waitFor(() -> rows(rows) == 15);
			assertEquals(0, ShadowToast.shownToastCount());

			// Scrolling to the end asks for the next page. With one entry left, that page brings
			// the count to 16 and shows the all-loaded toast.
			scrollToEnd(list(screen, kind));
			TestSupport.waitFor(() -> rows(rows) == 16);
			assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());

			// the last row is the kind's first entry: bj_id 1, 17, 33, 49
			rows.performItemClick(null, 15, 15);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(DETAILS[kind - 1].getName(), next.getComponent().getClassName());
			// The extra is turned into JSON with Gson, so its bj_id can be read without casting to
			// each kind's entity class. For kind 3 this gives (3 - 1) * 16 + 1 = 33.
			assertEquals((kind - 1) * 16 + 1, new Gson().toJsonTree(next.getSerializableExtra("DetailsInfo"))
					.getAsJsonObject().get("bj_id").getAsInt());
		}
		assertTrue("the requests share one queue", TestSupport.volleyThreads() - threads <= 4);
	}
}
