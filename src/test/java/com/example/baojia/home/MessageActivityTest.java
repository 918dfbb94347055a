/*
 * Tests MessageActivity against the QuoteServer: paging through the three system messages in its
 * data, the details screen, and the share dialog. openLoaded treats a non-null adapter as the sign
 * that the first page has arrived. Two tests build a reply themselves by posting to
 * "system_message/list" and feed the JSON to a MessageResponseListener constructed with 1, as if
 * it answered a refresh. As in LoginTest, "umeng.account" is saved per instance and restored in
 * tearDown, because the share test points it at a missing file.
 */
package com.example.baojia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.TestSupport;
import com.example.baojia.entity.SystemMsgContentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** "消息": the stand-in's system messages (stubs/server/data.json, three of them) and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	private QuoteServer server;
	private final String account = System.getProperty("umeng.account");

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		if (account == null) {
			System.clearProperty("umeng.account");
		} else {
			System.setProperty("umeng.account", account);
		}
		server.stop();
	}

	private MessageActivity openLoaded() {
		MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// adapter stays null until the first reply has been handled, so this wait orders every
		// later check after the load.
		TestSupport.waitFor(() -> activity.adapter != null);
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void systemMessagesShowInPagesAndATapOpensTheirDetails() {
		MessageActivity activity = openLoaded();
		ListView listView = activity.listView;
		// The server's data holds three messages, so the first page holds all of them.
		assertEquals(3, activity.adapter.getCount());
		assertEquals("系统维护通知", ((TextView) activity.adapter.getView(0, null, listView).findViewById(R.id.item_local))
				.getText().toString());
		// the list scrolled to its end asks for page 2, which adds nothing
		listView.setSelection(2);
		// setSelection does not lay out at once, so the wait makes sure the last row is on screen
		// before the idle scroll is reported.
		TestSupport.waitFor(() -> listView.getLastVisiblePosition() >= 2);
		activity.refreshList.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// currentPage reaching 3 is the sign that the page-2 request has been answered; the
		// asserted count shows the empty page added nothing.
		TestSupport.waitFor(() -> activity.currentPage == 3);
		assertEquals(3, activity.adapter.getCount());

		// Item click at position 0 with no view, which is enough to reach the activity's item
		// listener.
		listView.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SystemMsgDetailsActivity.class.getName(), intent.getComponent().getClassName());
		Activity details = Robolectric.buildActivity(SystemMsgDetailsActivity.class, intent).setup().get();
		assertEquals("系统维护通知", text(details, R.id.title));
		// The expected time is formatted with the same pattern in the JVM default zone rather than
		// written as a literal.
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1709251200000L)), text(details, R.id.msgtime));
		// The expected text keeps the eight leading spaces the details screen shows before the
		// message.
		assertEquals("        服务器将于本周六凌晨两点至四点维护，届时暂停服务。", text(details, R.id.msg));
	}

	@Test
	public void anEmptyFirstPageSaysThereAreNoMessages() throws Exception {
		MessageActivity activity = openLoaded();
		// the stand-in's reply for a page past its messages, handed over as the reply of a refresh
		new MessageResponseListener(activity, 1).onResponse(TestSupport.post(server, "system_message/list", "page", "9"));
		// The adapter is updated after onResponse returns, so the test polls for the empty count.
		TestSupport.waitFor(() -> activity.adapter.getCount() == 0);
		assertEquals("暂无消息！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aListOfExactlyFifteenMessagesEndsWithTheAllLoadedToast() throws Exception {
		MessageActivity activity = openLoaded();
		// a full first page, the stand-in's three messages five times, handed over as the reply of a refresh
		JSONObject reply = TestSupport.post(server, "system_message/list", "page", "1");
		JSONArray fifteen = new JSONArray();
		for (int i = 0; i < 15; i++) {
			// i % 3 cycles 0, 1, 2, so 15 copies of the three messages make a full page of 15.
			fifteen.put(reply.getJSONArray("content").get(i % 3));
		}
		// put replaces "content" in the same reply object and returns it, so the listener gets the
		// server's reply with 15 items.
		new MessageResponseListener(activity, 1).onResponse(reply.put("content", fifteen));
		TestSupport.waitFor(() -> activity.adapter.getCount() == 15);
		// Reset here so the toast read at the end can only come from the page-2 fetch.
		ShadowToast.reset();
		// scrolled to its end, the list fetches page 2 from the stand-in, which is empty
		ListView listView = activity.listView;
		listView.setSelection(14);
		TestSupport.waitFor(() -> listView.getLastVisiblePosition() >= 14);
		activity.refreshList.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The page-2 reply is empty, so the count stays at 15 and the all-loaded toast follows.
		TestSupport.waitFor(() -> activity.currentPage == 3);
		assertEquals(15, activity.adapter.getCount());
		assertEquals("消息已全部加载！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theShareButtonReportsThroughMessageShareListener() {
		MessageActivity activity = openLoaded();
		// Expected toasts in the order of the dialog items 0, 1, 2 clicked below.
		String[] expected = { "QQ 分享成功", "WEIXIN 分享成功", "WEIXIN_FAVORITE 收藏成功" };
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.share).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			// Copied into a local that does not change, so the lambda can use it.
			String want = expected[i];
			TestSupport.waitFor(() -> want.equals(ShadowToast.getTextOfLatestToast()));
		}
		// With the account file missing, sharing to item 0 must report failure; tearDown restores
		// the property.
		System.setProperty("umeng.account", "stubs/umeng/no-such-account.properties");
		activity.findViewById(R.id.share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TestSupport.waitFor(() -> "QQ 分享失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
