/*
 * Shows a form for publishing an offer of air capacity and sends it to the server. onCreate sets
 * the layout, registers the activity with the application object, and runs initViews. initViews
 * binds the six text fields, the three-option radio group and the send button, and hands this
 * activity to the listener objects. The click listener is expected to call publishAirProject. That
 * method builds the form parameters, adds the stored user id, and queues a single Volley request
 * whose success and error listeners receive this activity.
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

public class PublishAirProjectActivity extends Activity {
		
		private RadioGroup typeGroup;
	
	    private Button sendButton;

		RadioButton typeRadio1,typeRadio2,typeRadio3;
		
		SendAirNeedInfo offerInfo;

		/**
		 * Initial value 0, and this class never changes it; the grade actually sent is whatever
		 * the caller passes to publishAirProject.
		 */
		int selectedGrade = 0;
		
		/**
		 * Assigned in initViews. publishAirProject reads it, so it depends on onCreate having run
		 * first.
		 */
		private PrefsHelper prefs = null;
		private JsonRequest request = null;

		DeletableEditText startLocal, endLocal, time, count, money, remark;
		

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_air_project);
			
			BJApplication.getInstance().addActivity(this);

			initViews();
			
		}


		private void initViews() {
			prefs = new PrefsHelper(this.getApplicationContext());

			startLocal = (DeletableEditText) findViewById(R.id.edit_aplocal);
			endLocal = (DeletableEditText) findViewById(R.id.edit_aplocalto);
			time = (DeletableEditText) findViewById(R.id.edit_aptime);
			count = (DeletableEditText) findViewById(R.id.edit_apcount);
			money = (DeletableEditText) findViewById(R.id.edit_apmoney);
			typeGroup = (RadioGroup) findViewById(R.id.apgroup);
			typeRadio1 = (RadioButton) findViewById(R.id.aprb_1);
			typeRadio2 = (RadioButton) findViewById(R.id.aprb_2);
			typeRadio3 = (RadioButton) findViewById(R.id.aprb_3);
			remark = (DeletableEditText) findViewById(R.id.edit_apremark);
			sendButton = (Button) findViewById(R.id.apsendmsg);
			
			// Each listener holds this activity, letting a radio change or a send tap act on its
			// fields and methods.
			typeGroup.setOnCheckedChangeListener(new PublishAirProjectLevelListener(this));

			sendButton.setOnClickListener(new PublishAirProjectClickListener(this));

		}

		
		public void back(View view) {
	        finish();
	    }


		/**
		 * The keys differ from the need form (offer_time, have_num, price). The int grades is
		 * turned into its decimal text, so 2 is sent as "2". user_id falls back to "0" when key_Id
		 * is absent from preferences.
		 */
		public void publishAirProject(String start, String end, String offer_time, String have_num, int grades, String price, String remark) {
			Map<String, String> map = new HashMap<String, String>();
				map.put("start", start);
				map.put("end",end);
				map.put("offer_time",offer_time);
				map.put("have_num",have_num);
				map.put("grades",grades+"");
				map.put("price", price);
				map.put("user_id", prefs.getInt("key_Id", 0)+"");
				map.put("remark", remark);
			 RequestQueue queue = VolleyManager.getRequestQueue(this);
			 // Overwrites any earlier request. Volley sends it in the background and reports
			 // through the two listeners after this method has returned.
			 request = new JsonRequest(
					"http://203.0.113.10:8080/api/releasePlaneHave",
					new PublishAirProjectSuccessListener(this),
					new PublishAirProjectErrorListener(this), map);
			 queue.add(request);
		}

	}
