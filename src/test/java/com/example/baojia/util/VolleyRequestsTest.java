/*
 * Sends JsonRequest over real Volley queues to the test server. Each failure is mapped through
 * ErrorMessageUtil and shown with ToastUtils, and the text is read back with ShadowToast. Timeout
 * and auth errors are mapped directly, with no request. The second test covers VolleyManager's
 * tagged queue: cancelAll drops a pending request with that tag, while a request under another tag
 * is still answered.
 */
package com.example.baojia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.example.baojia.TestSupport;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.QuoteServer;

/** Requests: what the error listeners toast (through the one reused toast) for each failure, the tagged queue. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestsTest {

	/**
	 * The system messages list, which the tests expect to answer with code 200 while the server
	 * runs and to fail to connect once it is stopped.
	 */
	private static final String MESSAGES = "http://203.0.113.10:8080/api/system_message/list";
	private final Context context = RuntimeEnvironment.getApplication();
	private QuoteServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A request as the screens make it; its reply or its error lands in result[0]. */
	private static JsonRequest request(String url, Object[] result) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", "1");
		return new JsonRequest(url, response -> result[0] = response, error -> result[0] = error, params);
	}

	/** Posts on a queue of its own as the screens do, and toasts the failure as their error listeners do. */
	private String failureToast(String url) {
		Object[] result = new Object[1];
		Volley.newRequestQueue(context).add(request(url, result));
		TestSupport.waitFor(() -> result[0] != null);
		ToastUtils.showToast(context, ErrorMessageUtil.getErrorMessage((VolleyError) result[0], context));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void eachFailureOfARequestHasItsMessage() {
		// /img/ answers a PNG with status 200, which cannot be read as JSON, so the parse-error
		// message is expected.
		assertEquals("数据解析出错！", failureToast(server.baseUrl() + "/img/i6.png"));
		// An unknown API path gets an HTTP error status, mapped to the server-error message.
		assertEquals("服务器出错，请稍后重试！", failureToast("http://203.0.113.10:8080/api/nothing"));
		// With the server stopped, the same messages URL can no longer connect, so the
		// network-failure message follows.
		server.stop();
		assertEquals("网络连接失败，请检查网络设置！", failureToast(MESSAGES));
		assertEquals("连接服务器超时，请稍后重试！", ErrorMessageUtil.getErrorMessage(new TimeoutError(), context));
		assertEquals("网络请求失败，请稍后重试！", ErrorMessageUtil.getErrorMessage(new AuthFailureError(), context));
	}

	@Test
	public void aTaggedRequestIsAnsweredUnlessItsTagIsCancelled() throws Exception {
		// Sets up the shared queue that addRequest and cancelAll act on.
		VolleyManager.init(context);
		Object[] reply = new Object[1];
		VolleyManager.addRequest(request(MESSAGES, reply), "messages");
		TestSupport.waitFor(() -> reply[0] != null);
		assertEquals(200, ((JSONObject) reply[0]).getInt("code"));

		Object[] dropped = new Object[1];
		Object[] other = new Object[1];
		VolleyManager.addRequest(request(MESSAGES, dropped), "messages");
		// Cancelled straight after it is added, before its reply can be delivered.
		VolleyManager.cancelAll("messages");
		VolleyManager.addRequest(request(MESSAGES, other), "other");
		TestSupport.waitFor(() -> other[0] != null);
		// Once the other tag's reply has arrived, the main looper runs another 100 ms, giving any
		// pending delivery time to land. The dropped slot must stay empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertNull(dropped[0]);
	}
}
