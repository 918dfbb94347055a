package com.example.baojia.home;

import static com.example.baojia.home.HomeTest.publish;
import static com.example.baojia.home.HomeTest.rows;
import static com.example.baojia.home.HomeTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The four category lists (air need, air offer, route need, route offer): pages, end of data, tap → details. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	/** By kind 1 to 4: the list screen, its list's id and the details screen a tap opens. */
	private static final Class<?>[] SCREENS = {AirNeedActivity.class, AirProjectActivity.class,
			RouteNeedActivity.class, RouteProjectActivity.class};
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
		return Robolectric.buildActivity((Class<? extends Activity>) SCREENS[kind - 1]).setup().get();
	}

	static PullToRefreshListView list(Activity screen, int kind) {
		return (PullToRefreshListView) screen.findViewById(LISTS[kind - 1]);
	}

	@Test
	public void eachCategoryListPagesSaysWhenAllIsLoadedAndOpensTheTappedEntry() throws Exception {
		for (int kind = 1; kind <= 4; kind++) {
			for (int i = 1; i <= 16; i++) {
				publish(server, user, kind, "地" + i);
			}
		}
		for (int kind = 1; kind <= 4; kind++) {
			ShadowToast.reset();
			Activity screen = open(kind);
			ListView rows = list(screen, kind).getRefreshableView();
			TestSupport.waitFor(() -> rows(rows) == 15);
			assertEquals(0, ShadowToast.shownToastCount());

			scrollToEnd(list(screen, kind));
			TestSupport.waitFor(() -> rows(rows) == 16);
			assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());

			// the last row is the kind's first entry: bj_id 1, 17, 33, 49
			rows.performItemClick(null, 15, 15);
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(DETAILS[kind - 1].getName(), next.getComponent().getClassName());
			assertEquals((kind - 1) * 16 + 1, new Gson().toJsonTree(next.getSerializableExtra("DetailsInfo"))
					.getAsJsonObject().get("bj_id").getAsInt());
		}
	}
}
