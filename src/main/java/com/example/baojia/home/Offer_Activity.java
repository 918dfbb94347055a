/*
 * Shows four publish buttons (flight need, flight plan, route need, route plan), each opening its
 * own publish activity for a logged-in user, and keeps the same two-press back exit as the other
 * tab screens. The login check runs on every click rather than in onCreate, so it reflects
 * whatever isLoggedIn reports at the moment of the click. A logged-out user gets a toast and the
 * login screen instead of the publish screen.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;

import java.util.Timer;

/**
 * 报价：发布机票需求、机票方案、行程需求、行程方案
 */
public class Offer_Activity extends Activity implements View.OnClickListener {

	private TextView airNeedButton, airProjectButton, routeNeedButton, routeProjectButton;

	private PrefsHelper prefs = null;

	/**
	 * Static flag separate from those of the other tab screens.
	 */
	static Boolean exitPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		// Created before the click listeners are attached, so onClick can always call isLoggedIn
		// on it.
		prefs = new PrefsHelper(getApplicationContext());
		airNeedButton = (TextView) findViewById(R.id.publish_airneed);
		airProjectButton = (TextView) findViewById(R.id.publish_airproject);
		routeNeedButton = (TextView) findViewById(R.id.publish_routeneed);
		routeProjectButton = (TextView) findViewById(R.id.publish_routeproject);
		airNeedButton.setOnClickListener(this);
		airProjectButton.setOnClickListener(this);
		routeNeedButton.setOnClickListener(this);
		routeProjectButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 发布需先登录
		if (!prefs.isLoggedIn()) {
			// When logged out, the method shows the toast, opens LoginActivity and returns before
			// the switch, so the tapped publish screen is not opened.
			ToastUtils.showToast(getApplicationContext(), "请先登录！");
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			return;
		}
		// One Intent is given a class per case; a view id outside these four starts nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.publish_airneed:
			intent.setClass(this, PublishAirNeedActivity.class);
			startActivity(intent);
			break;
		case R.id.publish_airproject:
			intent.setClass(this, PublishAirProjectActivity.class);
			startActivity(intent);
			break;
		case R.id.publish_routeneed:
			intent.setClass(this, PublishRouteNeedActivity.class);
			startActivity(intent);
			break;
		case R.id.publish_routeproject:
			intent.setClass(this, PublishRouteProjectActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Same two-press logic as MainActivity, using this class's flag and OfferResetTask.
			if (exitPressed == false) {
				exitPressed = true;
				ToastUtils.showToast(Offer_Activity.this, "再按一次退出程序");
				Timer timer = new Timer();
				timer.schedule(new OfferResetTask(this), 2 * 1000);
			} else {
				BJApplication.getInstance().exitApp(getApplicationContext());
			}
		}

		return false;
	}
}
