/*
 * Handles the reply to posting a message from the need-details screen. The JSON is parsed into
 * UserOfferInfo on the activity's userOffer field. On code 200 the input box is cleared and a
 * success toast is shown.
 */
package com.example.baojia.home;

import com.google.gson.Gson;
import com.android.volley.Response;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.ToastUtils;

import org.json.JSONObject;

class AirNeedMessageListener implements Response.Listener<JSONObject>{

	final AirNeedDetailsActivity activity;
	
	AirNeedMessageListener(AirNeedDetailsActivity activity){this.activity=activity;}
	@Override
	public void onResponse(JSONObject response) {
		Gson parser = new Gson();
		
		activity.userOffer=parser.fromJson(response.toString(), UserOfferInfo.class);
		
		System.out.println(response.toString());

		if(activity.userOffer.getCode() == 200){
			
			//清空文本
			activity.contentEdit.setText("");
			
			// Any other code keeps the typed text and shows nothing.
			ToastUtils.showToast(activity.getApplicationContext(), "留言成功！");	
		}
		
	}

}
