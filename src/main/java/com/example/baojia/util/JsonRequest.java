/*
 * Sends a POST through Volley with the given map as form parameters and parses the reply body as
 * one JSON object for the success listener. Decoding or JSON failures become a ParseError for the
 * error listener.
 */
package com.example.baojia.util;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request{

	/** 代码中的服务器地址；系统属性 baojia.server 可把请求指向别的服务器 */
	static final String SERVER = "http://203.0.113.10:8080";
	
	private Map<String, String> headers;
	private Response.Listener<JSONObject> listener;
	

	/**
	 * 请求接口
	 * @param url
	 * @param listener
	 * @param errorListener
	 * @param headers
	 */
	public JsonRequest ( String url,Response.Listener<JSONObject> listener,Response.ErrorListener errorListener ,Map headers) {
		// replace swaps every occurrence of SERVER in url. When the property is unset its value is
		// SERVER itself and the url is unchanged, and a url without SERVER is sent as given.
		super(Request.Method.POST, url.replace(SERVER, System.getProperty("baojia.server", SERVER)), errorListener);
		this.listener = listener;
		this.headers = headers;
	}
	
	@Override
	protected void deliverResponse( Object response ) {
		notifyListener((JSONObject) response);
	}
	
	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		// The map passed to the constructor is sent as POST body parameters, not as HTTP headers;
		// null means no body parameters.
		return headers;
	}
	

	@Override
	protected Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
		Response<JSONObject> result = null;
		try {
			// The body is decoded with the charset named in the response's Content-Type header.
			String jsonString = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(
					response.headers));
			// The response's cache headers decide how long Volley may reuse this result.
			result = Response.success(new JSONObject(jsonString),
					com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failure kinds become ParseError, which Volley delivers to errorListener instead
			// of listener.
			result = Response.error(new com.android.volley.ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new com.android.volley.ParseError(je));
		}
		return result;
	}

	
	protected void notifyListener(JSONObject json) {
		listener.onResponse(json);
	}

}
