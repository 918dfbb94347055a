/*
 * Reads and writes typed values in one private SharedPreferences file, and decodes three stored
 * JSON strings into user info, home offer info and an image array. prefs is static and set by the
 * constructor, so every instance works on the file opened last. At least one instance must be
 * built before any method runs, and each put commits synchronously.
 */
package com.example.baojia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.baojia.entity.HomeOfferInfo;
import com.example.baojia.entity.Userinfo;

import org.json.JSONArray;
import org.json.JSONException;

public class PrefsHelper {
	
	/**
	 * Holds the JSON that getHomeOfferInfo decodes; hasCache also needs KEY_AV_IMAGE to be
	 * present.
	 */
	public final static String KEY_SAVE_INFO = "key_Saveinfo";

	/**
	 * Boolean read by isLoggedIn, false when absent.
	 */
	public final static String KEY_IS_LOGIN = "key_IsLogin";

	public final static String KEY_TYPE = "key_type";

	public final static String KEY_USERNAME = "Key_username";

	public final static String KEY_HEAD_URL = "key_headurl"; 

	public final static String KEY_OPEN_ID = "key_openid";

	public final static String KEY_ID = "key_Id";
	
	public final static String KEY_BD_PUSH = "key_bdpush";

	public final static String KEY_HAS_PUSH = "key_haspush";

	/**
	 * Holds the JSON array text that getAvImageArray parses.
	 */
	public final static String KEY_AV_IMAGE = "key_avimage";

	/**
	 * Holds the JSON that getUserInfo decodes; hasUserInfo only checks that the key exists.
	 */
	public final static String KEY_USER_INFO = "key_userinfo";

	public final static String KEY_FIRST_IN = "key_fristin";


	private static String PREFS_NAME = "BJ";

	private static SharedPreferences prefs = null;

	public PrefsHelper(Context context) {
		prefs = context.getSharedPreferences( PREFS_NAME,Context.MODE_PRIVATE  );
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes before returning and reports success as a boolean, which is ignored here.
		editor.commit();

	}
	
	public void putStrings(String key1, String value1 ,String key2 ,String value2 ){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString( key1 , value1 );
		editor.putString( key2 , value2 );
		// Both values go in one commit, so they are stored together or not at all.
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public float getFloat(String key, float defaultValue) {
		return prefs.getFloat(key, defaultValue);
	}

	public void putFloat(String key, float value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public long getLong(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 清除所有配置
	 */
	public void clear() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		// Removes every key in the file, including the login flag, so isLoggedIn returns false
		// afterwards.
		editor.commit();
	}

	public boolean isLoggedIn() {
		return this.getBoolean(KEY_IS_LOGIN, false);
	}

	public boolean hasCache() {
		// True only when both keys exist, whatever their values.
		return prefs.contains(KEY_SAVE_INFO) && prefs.contains(KEY_AV_IMAGE);
	}

	public boolean hasUserInfo() {
		return prefs.contains(KEY_USER_INFO);
	}
	
	public HomeOfferInfo getHomeOfferInfo(){
		
		String offer_info = this.getString(KEY_SAVE_INFO, "");
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		// With the key absent the JSON text is empty and Gson returns null; malformed text makes
		// Gson throw.
		return jsonParser.fromJson(
				offer_info.toString(), HomeOfferInfo.class);
		
	};
	
	public Userinfo getUserInfo(){
		
		String user_info = this.getString(KEY_USER_INFO, "");
		com.google.gson.Gson jsonParser = new com.google.gson.Gson();
		return jsonParser.fromJson(
				user_info.toString(), Userinfo.class);
		
	};
	
	public JSONArray getAvImageArray(){
		
		String avimage = this.getString(KEY_AV_IMAGE, "");
		
		JSONArray avimgArray = null;
		try {
			// An absent key gives empty text, which JSONArray rejects, so the method returns null
			// in that case as well as for malformed text.
			avimgArray = new JSONArray(avimage);
		} catch (JSONException e) {
			e.printStackTrace();
		};		
		return avimgArray;
		
	};

}
