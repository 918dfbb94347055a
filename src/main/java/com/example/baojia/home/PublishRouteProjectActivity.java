/*
 * Shows a form for publishing an itinerary offer, with travel, hotel, price and visa details, and
 * sends it to the server. onCreate sets the layout, registers the activity with the application
 * object, and runs initViews. initViews binds seven text fields and the send button and passes
 * this activity to a click listener. That listener is expected to call publishRouteProject, which
 * builds the form parameters and queues one Volley request whose listeners also receive this
 * activity.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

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

public class PublishRouteProjectActivity extends Activity {

	private Button sendButton;

	DeletableEditText msgEdit, timeEdit, trafficEdit, hotelEdit, moneyEdit, visaEdit, remarkEdit;
	
	SendAirNeedInfo needInfo;
	
	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_route_project);

		BJApplication.getInstance().addActivity(this);
		
		initViews();
		
	}


	private void initViews() {
		// Must exist before publishRouteProject runs, because that method reads the logged-in user
		// id from it.
		prefs = new PrefsHelper(this.getApplicationContext());
	
		msgEdit = (DeletableEditText) findViewById(R.id.edit_rpmsg);
		timeEdit = (DeletableEditText) findViewById(R.id.edit_rptime);
		trafficEdit = (DeletableEditText) findViewById(R.id.edit_rptraffic);
		hotelEdit = (DeletableEditText) findViewById(R.id.edit_rphotel);
		moneyEdit = (DeletableEditText) findViewById(R.id.edit_rpmoney);
		visaEdit = (DeletableEditText) findViewById(R.id.edit_rpvisa);
		remarkEdit = (DeletableEditText) findViewById(R.id.edit_rpremark);
		sendButton = (Button) findViewById(R.id.rpsendmsg);

		sendButton.setOnClickListener(new PublishRouteProjectClickListener(this));

	}

	
    public void back(View view) {
        finish();
    }


	/**
	 * Arguments map one-to-one onto the keys itinerary, timer, flight, hotel, price, visa and
	 * reminder. Unlike the need form, the last one is sent as reminder rather than remark.
	 */
	public void publishRouteProject(String itinerary, String timer, String flight, String hotel, String price, String visa,
			String reminder) {
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("itinerary", itinerary);
		map.put("timer", timer);
		map.put("flight", flight);
		map.put("hotel", hotel);
		map.put("price", price);
		map.put("visa", visa);
		// The int stored under key_Id, turned into text; with nothing stored it becomes "0".
		map.put("user_id", prefs.getInt("key_Id", 0)+"");
		map.put("reminder", reminder);
		RequestQueue queue = VolleyManager.getRequestQueue(this);
		// Each call overwrites the stored request. Volley sends it in the background, and success
		// or failure is handled only by the two listeners.
		request = new JsonRequest("http://203.0.113.10:8080/api/releaseItineraryHave",new PublishRouteProjectSuccessListener(this), new PublishRouteProjectErrorListener(this), map);
		queue.add(request);
	}

	

}
