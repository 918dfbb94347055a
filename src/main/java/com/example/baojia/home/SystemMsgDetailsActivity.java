/*
 * System message detail screen. It shows the title, formatted time and body of a
 * SystemMsgContentInfo passed under "DetailsInfo".
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.baojia.R;
import com.example.baojia.entity.SystemMsgContentInfo;
import com.example.baojia.util.DateUtils;

/**
 * Description : 系统消息详情页
 */ 
public class SystemMsgDetailsActivity extends Activity {
	private SystemMsgContentInfo detailsInfo;
	private TextView titleView, timeView, msgView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smdetails);
		detailsInfo = (SystemMsgContentInfo) getIntent().getSerializableExtra("DetailsInfo");
		initViews();
	}

	/**
	 * Description : 界面初始化
	 */ 
	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		timeView = (TextView) findViewById(R.id.msgtime);
		msgView = (TextView) findViewById(R.id.msg);

		titleView.setText(detailsInfo.getTitle().toString().trim());
		String timeString = detailsInfo.getAdd_time().toString().trim();
		// add_time must be a plain integer string, because Long.parseLong throws
		// NumberFormatException on anything else before DateUtils formats it.
		timeString = DateUtils.formatTime(Long.parseLong(timeString));
		timeView.setText(timeString);
		// Eight leading spaces indent the first line of the body.
		msgView.setText("        " + detailsInfo.getMsg().toString().trim());
	}
	
	public void back(View view) {
		finish();
	}

}
