package com.example.baojia.home;

import static com.example.baojia.home.HomeTest.publish;
import static com.example.baojia.home.HomeTest.rows;
import static com.example.baojia.home.HomeTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** The page counts the lists rest on: pages of 15, and the end told once a page comes back short or empty. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Scrolls to the end, waits for the next page to be handled (rows added or a toast) and returns the toast, if any. */
	private static String nextPage(PullToRefreshListView list) {
		ShadowToast.reset();
		int before = rows(list.getRefreshableView());
		scrollToEnd(list);
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0 || rows(list.getRefreshableView()) > before);
		return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void fullPagesAskForMoreAndTheEmptyPageAfterThemSaysAllIsLoaded() throws Exception {
		String user = "" + TestSupport.register(server, "openid-1", "张三");
		for (int kind = 1; kind <= 4; kind++) {
			for (int i = 1; i <= 15; i++) {
				publish(server, user, kind, (kind == 3 ? "三亚" : "地") + i);
			}
		}
		// each category list: one full page, then an empty one
		for (int kind = 1; kind <= 4; kind++) {
			ShadowToast.reset();
			PullToRefreshListView list = CategoryListTest.list(CategoryListTest.open(kind), kind);
			TestSupport.waitFor(() -> rows(list.getRefreshableView()) == 15);
			assertEquals(0, ShadowToast.shownToastCount());
			assertEquals("数据已全部加载！", nextPage(list));
			assertEquals(15, rows(list.getRefreshableView()));
		}

		// home: four full pages of all kinds, then an empty one
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestSupport.waitFor(() -> rows(home.listView) == 15 && home.loadingDialog == null);
		for (int page = 2; page <= 4; page++) {
			assertNull(nextPage(home.refreshList));
			assertEquals(page * 15, rows(home.listView));
		}
		assertEquals("数据已全部加载！", nextPage(home.refreshList));

		// search: exactly one page of hits (the empty page after it must not say 没有搜索结果！)
		SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class,
				new Intent().putExtra("search", "三亚")).setup().get();
		TestSupport.waitFor(() -> rows(results.listView) == 15);
		assertEquals("数据已全部加载！", nextPage(results.pullListView));
	}
}
