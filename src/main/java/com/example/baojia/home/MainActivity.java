/*
 * Hosts the app's four tab screens in a TabHost and handles a two-press back-key exit. onCreate
 * registers the activity with BJApplication and then builds the tabs, and each tab's content is
 * its own activity started from an Intent. The first back press sets the static exitPressed flag
 * and hands a MainExitResetTask to a Timer, and a press while the flag is still set calls exitApp.
 */
package com.example.baojia.home;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.util.ToastUtils;

import java.util.Timer;

/**
 * 主界面：首页、报价、消息、我的 四个标签
 */
public class MainActivity extends TabActivity {

	private TabHost tabHost;

	/**
	 * Static, so every MainActivity instance shares it; each tab activity class keeps a separate
	 * flag of its own.
	 */
	static Boolean exitPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BJApplication.getInstance().addActivity(this);
		initTabs();
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		tabHost = getTabHost();
		// Tabs get indices in the order they are added, 0 to 3, so setCurrentTab(0) below opens
		// the "home" tab.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("首页")
				.setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("offer").setIndicator("报价")
				.setContent(new Intent(this, Offer_Activity.class)));
		tabHost.addTab(tabHost.newTabSpec("message").setIndicator("消息")
				.setContent(new Intent(this, MessageActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("my").setIndicator("我的")
				.setContent(new Intent(this, MyActivity.class)));
		tabHost.setCurrentTab(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// On the first press the flag is set, a toast is shown and MainExitResetTask is
			// scheduled 2000 ms later on a new Timer thread; a press while the flag is still true
			// exits the app instead.
			if (exitPressed == false) {
				exitPressed = true;
				ToastUtils.showToast(MainActivity.this, "再按一次退出程序");
				Timer timer = new Timer();
				timer.schedule(new MainExitResetTask(this), 2 * 1000);
			} else {
				BJApplication.getInstance().exitApp(getApplicationContext());
			}
		}

		// super.onKeyDown is never called, and false is returned for every key, back included.
		return false;
	}
}
