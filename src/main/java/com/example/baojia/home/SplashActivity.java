/*
 * Splash screen. After a two-second delay it opens either the main screen or the guide screen,
 * depending on the isFirstIn flag in "first_pref". checkFirstIn posts one delayed message to
 * SplashHandler, which calls goMain or goGuide. Each of those starts its target and finishes this
 * screen. onDestroy drops any pending message.
 */
package com.example.baojia.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;

@SuppressLint("HandlerLeak")
/**
 * Description : 启动界面
 */ 
public class SplashActivity extends Activity {
	/**
	 * Message codes that SplashHandler receives from checkFirstIn.
	 */
	static final int MSG_GO_MAIN = 1000;
    static final int MSG_GO_GUIDE = 1001;
    private static final long SPLASH_DELAY = 2000L; // 延迟时间
    private static final String FIRST_PREF_NAME = "first_pref";
    boolean firstIn = false;

	private Handler handler = new SplashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.splash);
		
		BJApplication.getInstance().addActivity(this);
		checkFirstIn();
	}

    private void checkFirstIn() {
    	SharedPreferences prefs = getSharedPreferences(FIRST_PREF_NAME, MODE_PRIVATE);
        // The default is true, so an install with no stored flag goes to the guide. This class
        // only reads the flag and never writes it.
        firstIn = prefs.getBoolean("isFirstIn", true);
        if (!firstIn) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY);
        } else {
        	handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, SPLASH_DELAY);
        }
    }
    
    /**
	 * Description : 跳到主界面
	 */ 
    final void goMain() {
        // finish keeps the splash off the back stack, so pressing Back from the main screen does
        // not return here.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
 
    /**
	 * Description : 跳到引导界面
	 */ 
    final void goGuide() {
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }
	
    @Override
    protected void onResume() {
        super.onResume();       
    }
 
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 等待中退出时取消跳转
        handler.removeCallbacksAndMessages(null);
        // Messages are removed before super.onDestroy, so no jump fires for a destroyed screen.
        super.onDestroy();
    }
}
