package com.example.baojia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import com.android.volley.NetworkDispatcher;
import com.example.baojia.util.PrefsHelper;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.QuoteServer;

/** Shared by the tests: the server stand-in, waiting for Volley's replies, and direct calls to the stand-in. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts a fresh stand-in and points the app's server setting at it. */
	public static QuoteServer startServer() {
		QuoteServer server = QuoteServer.start(0);
		System.setProperty("baojia.server", server.baseUrl());
		return server;
	}

	/** Runs the main looper, its clock going on, until the condition holds (Volley delivers there), at most 10 s. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Volley's network threads alive: four for each request queue ever started and not stopped. */
	public static long volleyThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
	}

	/** Signs a user in, as the login screen leaves it: the signed-in flag and the user id in the app's preferences. */
	public static void signIn(int userId) {
		PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
		prefs.putBoolean(PrefsHelper.KEY_IS_LOGIN, true);
		prefs.putInt(PrefsHelper.KEY_ID, userId);
	}

	/** A form POST to the stand-in, as another client would make it; keys and values alternate. */
	public static JSONObject post(QuoteServer server, String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}

	/** Registers a user on the stand-in by openid and returns its user_id. */
	public static int register(QuoteServer server, String openid, String name) throws Exception {
		return post(server, "findUser", "openid", openid, "username", name, "head_img", "")
				.getJSONObject("content").getInt("user_id");
	}
}
