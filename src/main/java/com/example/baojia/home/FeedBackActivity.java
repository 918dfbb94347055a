/*
 * Collects free-text feedback and posts it to the server through the shared Volley request queue.
 * A tap on the send button trims the input. Empty input shakes the text box and shows a toast.
 * Otherwise submitFeedback builds the form parameters and enqueues a JsonRequest whose response
 * and error listeners are given this activity. The PrefsHelper session is created in initViews and
 * must exist before submitFeedback reads the stored user id.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.FeedBackInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends Activity implements View.OnClickListener {
	private PrefsHelper session = null;
	/**
	 * Holds only the most recent request, because each submitFeedback call replaces it.
	 */
	private JsonRequest feedBackRequest = null;
	private EditText contentEdit;
	private Button sendButton;
	FeedBackInfo feedBackInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	/**
	 * 文本框初始化
	 */
	private void initViews() {
		session = new PrefsHelper(getApplicationContext());
		contentEdit = (EditText) findViewById(R.id.content_edit);
		sendButton = (Button) findViewById(R.id.sendfb);
		sendButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendfb:

			// Trimming first means that input made only of spaces counts as empty and is rejected
			// like blank input.
			String content = contentEdit.getText().toString().trim();
			if (content.isEmpty()) {
				shakeView(FeedBackActivity.this, contentEdit);
				ToastUtils.showToast(getApplicationContext(), "请填写您的意见再提交");
			} else {
				// 提交
				submitFeedback(content);
			}
			break;
		}

	}

	/**
	 * 向服务器提交反馈信息
	 * 
	 * @param content
	 */
	public void submitFeedback(String content) {

		// 设置要提交的反馈信息，只有纯文本信息
		Map<String, String> params = new HashMap<String, String>();
		params.put("message", content);
		// The user id is read from preferences under key_Id, and 0 is sent when none is stored.
		// Concatenating with "" turns the int into its decimal text, so 42 is sent as "42".
		params.put("user_id",
				session.getInt("key_Id", 0) + "");

		RequestQueue requestQueue = VolleyManager.getRequestQueue(FeedBackActivity.this);
		feedBackRequest = new JsonRequest("http://203.0.113.10:8080/api/feedback",
				new FeedBackResponseListener(FeedBackActivity.this),
				new FeedBackErrorListener(FeedBackActivity.this), params);
		// Adding the request to the queue returns at once. The outcome is handled by the two
		// listener objects, not by this method.
		requestQueue.add(feedBackRequest);
	}

	/**
	 * 控件抖动动画
	 * 
	 * @param context
	 * @param view
	 */
	public static void shakeView(Context context, View view) {
		// The animation is loaded from R.anim.shake each time it is called and is started on the
		// view passed in. It needs no activity state, which is why it can be static.
		Animation shakeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.shake);
		view.startAnimation(shakeAnimation);
	}

	/**
	 * 后退事件的回调
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
}
