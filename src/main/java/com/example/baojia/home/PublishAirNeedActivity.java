/*
 * Shows a form for publishing an air need and sends it to the server. onCreate sets the layout,
 * registers the activity with the application object, and then calls initViews. initViews finds
 * the text fields, the three-option radio group and the send button, and attaches listener objects
 * that are built with this activity. publishAirNeed is public so that those listeners can call it.
 * It puts the field values and the stored user id into form parameters and queues one Volley
 * request, whose success and error listeners also receive this activity.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.SendAirNeedInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

public class PublishAirNeedActivity extends Activity {
	
	private RadioGroup typeGroup;

	private Button backupButton;
	
    private Button sendButton;

	RadioButton typeRadio1,typeRadio2,typeRadio3;
	
	SendAirNeedInfo needInfo;

	/**
	 * Starts at 0, and nothing in this class writes it; publishAirNeed takes its grade as a
	 * parameter instead.
	 */
	int selectedGrade = 0;
	
	/**
	 * Set in initViews, so publishAirNeed must not be called before onCreate has run.
	 */
	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	DeletableEditText startLocal, endLocal, time, count, money, remark;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_air_need);
		
		BJApplication.getInstance().addActivity(this);

		initViews();
		
	}


	private void initViews() {

		prefs = new PrefsHelper(this.getApplicationContext());

		startLocal = (DeletableEditText) findViewById(R.id.edit_anlocal);
		endLocal = (DeletableEditText) findViewById(R.id.edit_anlocalto);
		time = (DeletableEditText) findViewById(R.id.edit_antime);
		count = (DeletableEditText) findViewById(R.id.edit_ancount);
		money = (DeletableEditText) findViewById(R.id.edit_anmoney);
		typeGroup = (RadioGroup) findViewById(R.id.angroup);
		typeRadio1 = (RadioButton) findViewById(R.id.anrb_1);
		typeRadio2 = (RadioButton) findViewById(R.id.anrb_2);
		typeRadio3 = (RadioButton) findViewById(R.id.anrb_3);
		remark = (DeletableEditText) findViewById(R.id.edit_anremark);
		sendButton = (Button) findViewById(R.id.ansendmsg);
		
		// Both listeners get this activity, which is how a radio choice or a tap on send reaches
		// the activity's fields and publishAirNeed.
		typeGroup.setOnCheckedChangeListener(new PublishAirNeedLevelListener(this));

		sendButton.setOnClickListener(new PublishAirNeedClickListener(this));

	}

	
    public void back(View view) {
        finish();
    }


	/**
	 * Every value is sent as a string. For example, grades 3 becomes "3", and user_id is the int
	 * stored under key_Id, or "0" when nothing is stored.
	 */
	public void publishAirNeed(String start, String end, String need_time, String need_num, int grades, String need_price, String remark) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("start", start);
		map.put("end",end);
		map.put("need_time",need_time);
		map.put("need_num",need_num);
		map.put("grades",grades+"");
		map.put("need_price", need_price);
		map.put("user_id", prefs.getInt("key_Id", 0)+"");
		map.put("remark", remark);
		 RequestQueue queue = VolleyManager.getRequestQueue(this);
		 // Each call replaces the stored request. The queue runs it asynchronously, so this method
		 // returns before any reply and the outcome arrives only through the two listeners.
		 request = new JsonRequest(
				 "http://203.0.113.10:8080/api/releasePlaneNeed",
				new PublishAirNeedSuccessListener(this),
				new PublishAirNeedErrorListener(this), map);
		 queue.add(request);
	}



	

}
