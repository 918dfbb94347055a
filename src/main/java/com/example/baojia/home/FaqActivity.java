/*
 * Shows an FAQ screen of four question and answer pairs, where tapping a question shows or hides
 * its answer. onCreate inflates the layout, registers the activity with the application's activity
 * list and then calls initViews, which wires all four question views to this activity's click
 * handler. onClick maps the tapped view's id to the matching answer view and flips that answer's
 * visibility.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.base.BJApplication;

public class FaqActivity extends Activity implements View.OnClickListener {

	private TextView question1;
	private TextView answer1;
	private TextView question2;
	private TextView answer2;
	private TextView question3;
	private TextView answer3;
	private TextView question4;
	private TextView answer4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		BJApplication.getInstance().addActivity(this);
		initViews();
	}

	/**
	 * 各个控件初始化
	 */
	private void initViews() {
		question1 = (TextView) findViewById(R.id.text01);
		answer1 = (TextView) findViewById(R.id.text011);
		question2 = (TextView) findViewById(R.id.text02);
		answer2 = (TextView) findViewById(R.id.text022);
		question3 = (TextView) findViewById(R.id.text03);
		answer3 = (TextView) findViewById(R.id.text033);
		// The fourth pair uses the ids text0 and text00, so its case in onClick tests R.id.text0
		// rather than a numbered id like the other three.
		question4 = (TextView) findViewById(R.id.text0);
		answer4 = (TextView) findViewById(R.id.text00);
		question1.setOnClickListener(this);
		question2.setOnClickListener(this);
		question3.setOnClickListener(this);
		question4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case flips only between VISIBLE and GONE. An answer in the INVISIBLE state matches
		// neither branch and stays as it is. An answer that starts GONE in the layout therefore
		// appears on the first tap and disappears on the second.
		switch (v.getId()) {
		case R.id.text01:
			if (answer1.getVisibility() == View.VISIBLE) {
				answer1.setVisibility(View.GONE);
			} else if (answer1.getVisibility() == View.GONE) {
				answer1.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.text02:
			if (answer2.getVisibility() == View.VISIBLE) {
				answer2.setVisibility(View.GONE);
			} else if (answer2.getVisibility() == View.GONE) {
				answer2.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.text03:
			if (answer3.getVisibility() == View.VISIBLE) {
				answer3.setVisibility(View.GONE);
			} else if (answer3.getVisibility() == View.GONE) {
				answer3.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.text0:
			if (answer4.getVisibility() == View.VISIBLE) {
				answer4.setVisibility(View.GONE);
			} else if (answer4.getVisibility() == View.GONE) {
				answer4.setVisibility(View.VISIBLE);
			}
			break;
		}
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
