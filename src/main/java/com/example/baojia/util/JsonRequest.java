package com.example.baojia.util;

import com.android.volley.q;
import com.android.volley.u;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends q{
	
	private Map<String, String> headers;
	private u.b<JSONObject> listener;
	

	/**
	 * 请求接口
	 * @param url
	 * @param listener
	 * @param errorListener
	 * @param headers
	 */
	public JsonRequest ( String url,u.b<JSONObject> listener,u.a errorListener ,Map headers) {
		// 1: POST
		super(1, url, errorListener);
		this.listener = listener;
		this.headers = headers;
	}
	
	@Override
	protected void b( Object response ) {
		// The cast relies on the parse method below producing a JSONObject.
		notifyListener((JSONObject) response);
	}
	
	@Override
	protected Map<String, String> o() throws com.android.volley.a {
		// Returned exactly as passed to the constructor, so it is null if the constructor got
		// null.
		return headers;
	}
	

	@Override
	protected u<JSONObject> a(com.android.volley.m response) {
		u<JSONObject> result = null;
		// Encoding and JSON errors are wrapped into the returned result instead of being thrown.
		try {
			String jsonString = new String(response.b, com.android.volley.toolbox.i.a(
					response.c));
			result = u.a(new JSONObject(jsonString),
					com.android.volley.toolbox.i.a(response));
		} catch (UnsupportedEncodingException e) {
			result = u.a(new com.android.volley.o(e));
		} catch (JSONException je) {
			result = u.a(new com.android.volley.o(je));
		}
		return result;
	}

	
	protected void notifyListener(JSONObject json) {
		listener.a(json);
	}

}
