/*
 * Shows a form for publishing a travel itinerary need and posts it to the server. onCreate sets
 * the layout, registers with the application object, and calls initViews. initViews binds the
 * time, message, money and remark fields and the send button, then hands this activity to a click
 * listener. That listener is expected to call publishRouteNeed, which packs the values with the
 * stored user id and queues one Volley request reporting to listeners that receive this activity.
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

public class PublishRouteNeedActivity extends Activity {
	
	private Button sendButton;

	private DeletableEditText itineraryEdit;
	DeletableEditText timeEdit;
	private DeletableEditText flightEdit;
	private DeletableEditText hotelEdit;
	DeletableEditText moneyEdit, remarkEdit, msgEdit;
	
	SendAirNeedInfo needInfo;
	
	private PrefsHelper prefs = null;
	private JsonRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_route_need);

		 BJApplication.getInstance().addActivity(this);
		
		initViews();
		
	}


	private void initViews() {
		// Needed before publishRouteNeed reads the user id, so that method depends on onCreate
		// having run.
		prefs = new PrefsHelper(this.getApplicationContext());

		timeEdit = (DeletableEditText) findViewById(R.id.edit_rntime);
		msgEdit = (DeletableEditText) findViewById(R.id.edit_rnmsg);
		moneyEdit = (DeletableEditText) findViewById(R.id.edit_rnmoney);
		remarkEdit = (DeletableEditText) findViewById(R.id.edit_rnremark);
		sendButton = (Button) findViewById(R.id.rnsendmsg);
		

		sendButton.setOnClickListener(new PublishRouteNeedClickListener(this));

	}

	
    public void back(View view) {
        finish();
    }


	/**
	 * Callers must pass arguments in the order itinerary, price, remark, time. That order differs
	 * from the order of the keys below. user_id is the int under key_Id, or "0" when none is
	 * stored.
	 */
	public void publishRouteNeed(String itinerary, String need_price, String remark, String timer) {
			 Map<String, String> map = new HashMap<String, String>();
			 map.put("itinerary", itinerary);
			 map.put("need_price", need_price);
			 map.put("timer", timer);
				map.put("user_id", prefs.getInt("key_Id", 0)+"");
				map.put("remark", remark);
			 RequestQueue queue = VolleyManager.getRequestQueue(this);
			 // Replaces any earlier request. The reply arrives asynchronously through the two
			 // listeners, after this method has returned.
			 request = new JsonRequest("http://203.0.113.10:8080/api/releaseItineraryNeed",new PublishRouteNeedSuccessListener(this), new PublishRouteNeedErrorListener(this), map);
			 queue.add(request);
	}

	

}
