/*
 * Shows the bundled terms page from the app assets in a WebView, with a back action that closes
 * the screen.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;

/**
* Description : 服务条款界面
*/
public class TermsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_layout);
		
		BJApplication.getInstance().addActivity(this);
		WebView view = (WebView) findViewById(R.id.webview);
		view.loadUrl("file:///android_asset/terms.html");
		// GB2312 becomes the default encoding, which is used when the page declares no charset.
		view.getSettings().setDefaultTextEncodingName("GB2312");
	}

	public void back(View view) {
		finish();
	}
}
