/*
 * Settings screen. It shows the app version and routes taps to the terms, FAQ and feedback
 * screens, or empties the external cache directory. Clearing calls resolveCacheDir, which
 * refreshes cacheDir and stores the folder's formatted size in cachePath.
 * CacheUtils.deleteFolderContents then removes the contents at that path.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.util.AppUtil;
import com.example.baojia.util.CacheUtils;
import com.example.baojia.util.ToastUtils;

import java.io.File;

/**
 * Description : 设置界面
 */ 
public class SettingActivity extends Activity implements View.OnClickListener {
	private RelativeLayout userAgreementLayout, faqLayout, clearLayout, feedbackLayout;
	private TextView versionText;
	/**
	 * Holds the formatted folder size from the last resolveCacheDir call, not a path.
	 */
	private String cachePath;
	private File cacheDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	/**
	 * Description : 界面初始化
	 */ 
	private void initViews() {
		userAgreementLayout = (RelativeLayout) findViewById(R.id.useragreement);
		faqLayout = (RelativeLayout) findViewById(R.id.faq);
		clearLayout = (RelativeLayout) findViewById(R.id.clear);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
		versionText = (TextView) findViewById(R.id.versionName);
		
		// The label joins the app title with the version name from AppUtil.
		versionText.setText("我要报价  v " + AppUtil.getVersionName(getApplicationContext()));
		userAgreementLayout.setOnClickListener(this);
		faqLayout.setOnClickListener(this);
		clearLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// One Intent serves all navigation branches through setClass. The clear branch leaves it
		// unused.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.useragreement:
				intent.setClass(this, TermsActivity.class);
				this.startActivity(intent);
				break;
			case R.id.faq:
				intent.setClass(this, FaqActivity.class);
				this.startActivity(intent);
				break;
			case R.id.clear:
				CacheUtils.deleteFolderContents(resolveCacheDir().toString(), true);
				// The success toast shows in every case, because nothing from the delete call is
				// checked.
				ToastUtils.showToast(getApplicationContext(), "清除缓存成功！");
				break;
			case R.id.feedback:
				intent.setClass(this, FeedBackActivity.class);
				this.startActivity(intent);
				break;
		}
	}

	/**
	 * Description : 获取app缓存目录
	 */ 
	private File resolveCacheDir() {
		// Re-read on each call, so the field follows the current external cache location.
		cacheDir = getApplicationContext().getExternalCacheDir();
		try {
			// If the size computation throws, the exception is printed and the directory is still
			// returned, so clearing goes ahead.
			cachePath = CacheUtils.getFormattedFolderSize(cacheDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cacheDir;
	}

	public void back(View view) {
		finish();
	}
}
