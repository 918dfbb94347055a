/*
 * Tests the search screen and its results screen against a stub quote server with one registered
 * user. The first test checks that a blank keyword is refused and that a search starts the results
 * screen with the keyword in the search extra. It then checks that a fresh search screen lists the
 * earlier keywords, that a tap on one fills the box, and that clearing hides and empties the
 * history. The second test seeds matching and non-matching offers, pages through the hits, taps
 * into their details and checks the toast shown for no hits.
 */
package com.example.baojia.home;

import static com.example.baojia.home.HomeTest.publish;
import static com.example.baojia.home.HomeTest.rows;
import static com.example.baojia.home.HomeTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

/** Search: the keyword, its history, and the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private QuoteServer server;
	/**
	 * The registered id kept as a string, the form in which the publish helper and the server
	 * posts take it.
	 */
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

	private static SearchActivity openSearch() {
		return Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/**
	 * Returns the intent that the search click started, or null when the screen refused the
	 * keyword.
	 */
	private static Intent search(SearchActivity screen, String keyword) {
		((EditText) screen.findViewById(R.id.search_offer)).setText(keyword);
		screen.findViewById(R.id.to_search).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static SearchResultListActivity openResults(String keyword) {
		Intent intent = new Intent().putExtra("search", keyword);
		return Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
	}

	@Test
	public void anEmptyKeywordIsRefusedKeywordsAreKeptInTheHistoryAndClearingEmptiesIt() {
		SearchActivity screen = openSearch();
		assertNull(search(screen, "  "));
		assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
		Intent results = search(screen, "三亚");
		assertEquals(SearchResultListActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("三亚", results.getStringExtra("search"));
		search(screen, "北京");

		SearchActivity again = openSearch();
		ListView history = (ListView) again.findViewById(R.id.search_history_record);
		assertEquals(2, history.getAdapter().getCount());
		// The test does not fix the history's order, so it finds the row holding 北京 instead of
		// assuming where it is.
		int beijing = "北京".equals(history.getAdapter().getItem(0)) ? 0 : 1;
		history.performItemClick(null, beijing, beijing);
		assertEquals("北京", ((EditText) again.findViewById(R.id.search_offer)).getText().toString());

		again.findViewById(R.id.search_clear_empty_history).performClick();
		assertEquals(View.GONE, history.getVisibility());
		ListView cleared = (ListView) openSearch().findViewById(R.id.search_history_record);
		assertEquals(0, cleared.getAdapter().getCount());
	}

	@Test
	public void resultsComeInPagesATapOpensTheHitsKindAndNoHitSaysSo() throws Exception {
		// Sixteen 三亚 hits cycle through kinds (i % 4 + 1), interleaved with sixteen 北京 offers. Two
		// posts per pass give 三亚i the bj_id 2i-1, so 三亚16 is 31, of kind 16 % 4 + 1 = 1.
		for (int i = 1; i <= 16; i++) {
			publish(server, user, i % 4 + 1, "三亚" + i);
			publish(server, user, 1, "北京" + i);
		}
		// The thread count is taken before the results open, so the later check bounds how many
		// request threads this screen added.
		long threads = TestSupport.volleyThreads();
		SearchResultListActivity results = openResults("三亚");
		TestSupport.waitFor(() -> rows(results.listView) == 15);
		scrollToEnd(results.pullListView);
		// Fifteen rows make a full page; scrolling to the end must bring in the sixteenth hit and
		// the end-of-data toast.
		TestSupport.waitFor(() -> rows(results.listView) == 16);
		assertEquals("数据已全部加载！", ShadowToast.getTextOfLatestToast());
		assertTrue("the requests share one queue", TestSupport.volleyThreads() - threads <= 4);

		// newest first: "三亚16" (kind 1, bj_id 31), then kinds 4, 3, 2
		Class<?>[] details = {HomeANDetailsActivity.class, HomeRPDetailsActivity.class, HomeRNDetailsActivity.class,
				HomeAPDetailsActivity.class};
		for (int position = 0; position < 4; position++) {
			results.listView.performItemClick(null, position, position);
			Intent next = shadowOf(results).getNextStartedActivity();
			assertEquals(details[position].getName(), next.getComponent().getClassName());
			// Each tap must pass the hit's bj_id as a string extra: 31, 29, 27 and 25 for
			// positions 0 to 3.
			assertEquals("" + (31 - 2 * position), next.getSerializableExtra("bjid"));
		}

		SearchResultListActivity none = openResults("火星");
		// A keyword that matches nothing must give the no-result toast and leave the list without
		// rows.
		TestSupport.waitFor(() -> "没有搜索结果！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(none.listView));
	}
}
