/*
 * Logs a user in through QQ or WeChat using the share SDK's UMShareAPI. A button click records the
 * platform type in preferences and starts authorisation with a LoginAuthSuccessListener.
 * loginByPlatform then fetches the profile for that type with a LoginAuthListener, and requestUser
 * sends the openid, name and avatar URL to the findUser endpoint. The reply goes to
 * LoginResponseListener or LoginErrorListener. These package-private methods and fields are
 * reached by those listener classes, which receive this activity.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.UserContentInfo;
import com.example.baojia.entity.Userinfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：QQ 或微信授权登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private Button qqButton, weixinButton;

	/**
	 * Package-private so the login listener classes given this activity can use the same
	 * preferences and user objects.
	 */
	PrefsHelper prefs = null;
	Userinfo userInfo;
	UserContentInfo userInfoContent;

	private UMShareAPI shareApi;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		prefs = new PrefsHelper(getApplicationContext());
		// Must be obtained in initViews, before any click, because both buttons call doOauthVerify
		// on it.
		shareApi = UMShareAPI.get(this);
		qqButton = (Button) findViewById(R.id.qq_login);
		weixinButton = (Button) findViewById(R.id.weixin_login);
		qqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// QQ登录
		case R.id.qq_login:
			// The type is stored before authorisation starts, so it is already saved by the time
			// any later step of the login runs.
			prefs.putString("key_type", "1");
			shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, new LoginAuthSuccessListener(this));
			break;
		// 微信登录
		case R.id.weixin_login:
			prefs.putString("key_type", "2");
			shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new LoginAuthSuccessListener(this));
			break;
		}
	}

	/**
	 * 获取第三方平台的用户资料
	 * @param type ： "1" QQ，"2" 微信
	 */
	final void loginByPlatform(String type) {
		// Only "1" and "2" are handled; a null or any other type makes no profile request.
		if ("1".equals(type)) {
			shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, new LoginAuthListener(this));
		} else if ("2".equals(type)) {
			shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new LoginAuthListener(this));
		}
	}

	/**
	 * 用第三方账号请求（注册）用户
	 */
	final void requestUser(String name, String headUrl, String openId) {
		Map<String, String> map = new HashMap<String, String>();
		// The three values go out as the openid, username and head_img parameters of the findUser
		// request.
		map.put("openid", openId);
		map.put("username", name);
		map.put("head_img", headUrl);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findUser",
				new LoginResponseListener(this),
				new LoginErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * Its public (View) signature suits a layout's android:onClick attribute. It closes the login
	 * screen without logging in.
	 */
	public void back(View view) {
		finish();
	}
}
