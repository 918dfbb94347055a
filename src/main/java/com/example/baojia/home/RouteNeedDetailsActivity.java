/*
 * Shows one itinerary need in detail, with its list of messages, and lets a logged-in user
 * bookmark it or post a message. onCreate reads the item from the intent, then initViews binds the
 * views, fills them through bindData, and starts a refresh of the message list. Sending a message
 * and adding a bookmark require a login. Without one, both show a toast, open LoginActivity and
 * finish this activity. addCollection, loadMessages and sendMessage each queue a Volley request
 * keyed on the item's bj_id with attribute "3". Their listeners receive this activity.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.MessageAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.entity.GetRouteNeedContentInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

public class RouteNeedDetailsActivity extends Activity implements View.OnClickListener {
	
	private TextView routeView, detailView, moneyView, timeView, remarkView, titleView;
	private LinearLayout collectLayout;
	private RelativeLayout hideLayout;
	private Button sendButton;
	DeletableEditText messageEdit;
	UserOfferInfo offerInfo;
	
	PullToRefreshListView listView;
	ListView innerList;
	
	GetLmsgInfo messageInfo;
	MessageAdapter adapter;

	/**
	 * Comes from the intent extra DetailsInfo. bindData and all three request methods dereference
	 * it with no null check, so callers must supply it.
	 */
	private GetRouteNeedContentInfo detailsInfo;
	
	private PrefsHelper prefs = null;
	private JsonRequest request = null;
	
	/**
	 * Neither this constant nor NEXT_PAGE_WHAT is read within this class.
	 */
	static final int FIRST_PAGE_WHAT = 0;
	/**
	 * Starts at 2 and is not changed here. loadMessages has its own page parameter, which shadows
	 * this field.
	 */
	int page = 2;
	static final int NEXT_PAGE_WHAT = 9;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rndetails);

		BJApplication.getInstance().addActivity(this);
	
		// Must run before initViews, because bindData inside initViews reads detailsInfo straight
		// away.
		detailsInfo = (GetRouteNeedContentInfo) getIntent().getSerializableExtra("DetailsInfo");
		
		initViews();
	
	}

	/**
	 * Built when the activity object is constructed, before onCreate.
	 */
	Handler handler = new RouteNeedDetailsHandler(this);

	private void initViews() {
		prefs = new PrefsHelper(this.getApplicationContext());
		
		collectLayout = (LinearLayout) findViewById(R.id.coll);
		routeView = (TextView) findViewById(R.id.routemsg);
		timeView = (TextView) findViewById(R.id.time2);
		moneyView = (TextView) findViewById(R.id.money2);
		remarkView = (TextView) findViewById(R.id.remark2);
		sendButton = (Button) findViewById(R.id.sendmsg2);
		messageEdit = (DeletableEditText) findViewById(R.id.content_edittext2);
		hideLayout = (RelativeLayout) findViewById(R.id.hide2);
		
		sendButton.setOnClickListener(this);
		hideLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		// Called after the text views are found and before the list is set up, so the item fields
		// show even while messages are loading.
		bindData();
		
		listView = (PullToRefreshListView) findViewById(R.id.detailslist);
		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		
		innerList = listView.getRefreshableView();
		innerList.setDivider(getResources().getDrawable(R.color.linecolor));
		innerList.setDividerHeight(1);
		// Loads the messages at once, with a 500 delay argument, instead of waiting for the user
		// to pull.
		listView.doPullRefreshing(true, 500);
		listView.setOnRefreshListener(new RouteNeedDetailsRefreshListener(this));
		innerList.setOnItemClickListener(new RouteNeedDetailsItemClickListener(this));
		
	}
	
	 @Override
		public void onClick(View v) {
			// The three view ids come from initViews. Any other view falls through to default and
			// does nothing.
			switch (v.getId()) {
			
			case R.id.coll:
				// Bookmarking needs a logged-in user. Otherwise the toast is shown, LoginActivity
				// starts and this screen closes, so the user comes back by reopening the item.
				if (prefs.isLoggedIn()) {
					addCollection();
				} else {
					ToastUtils.showToast(this.getApplicationContext(),
							"请先登录！");
					startActivity(new Intent(this.getApplicationContext(),
							LoginActivity.class));
					this.finish();
				}
				break;
				
			case R.id.hide2:
				hideKeyboard(RouteNeedDetailsActivity.this.getApplication(),
						hideLayout);
				break;
			case R.id.sendmsg2:
				if (prefs.isLoggedIn()) {
					// Whitespace is trimmed first, so input made only of spaces counts as empty
					// and is rejected.
					String content = messageEdit.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						ToastUtils.showToast(this.getApplicationContext(),
								"留言不能为空！");
					} else {
						sendMessage(content);
						hideKeyboard(this.getApplicationContext(), sendButton);
						// The list refresh starts right after the send is queued, without waiting
						// for the send reply.
						listView.doPullRefreshing(true, 500);
					}
				} else {
					ToastUtils.showToast(this.getApplicationContext(),
							"请先登录！");
					startActivity(new Intent(this.getApplicationContext(),
							LoginActivity.class));
					this.finish();
				}
				break;
			default:
				break;
			}
		}
	 
	 /**
	  * Bookmark record: title takes the itinerary text, details takes the time text, and add_time
	  * comes from the item. user_id is "0" when no key_Id is stored.
	  */
	 public void addCollection() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", prefs.getInt("key_Id", 0)+"");
			map.put("attribute", "3");
			map.put("bj_id", detailsInfo.getBj_id() + "");
			map.put("title", detailsInfo.getItinerary());
			map.put("details", detailsInfo.getTimer());
			map.put("add_time", detailsInfo.getAdd_time());
			RequestQueue queue = VolleyManager.getRequestQueue(this
					.getApplicationContext());
			request = new JsonRequest("http://203.0.113.10:8080/api/collection",
					new RouteNeedDetailsCollectListener(this),
					new RouteNeedDetailsCollectErrorListener(this), map);
			queue.add(request);
		}
	 
	 /**
	  * The message list endpoint uses the key bjid, while collection and sendMessage use bj_id.
	  * The page number is also given to the response listener so it can tell pages apart.
	  */
	 void loadMessages(int page) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("bjid", detailsInfo.getBj_id() + "");
			map.put("attribute", "3");
			map.put("page", page + "");
			RequestQueue queue = VolleyManager.getRequestQueue(this.getApplicationContext());
			request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list", new RouteNeedDetailsResponseListener(this,page), new RouteNeedDetailsErrorListener(this), map);
			queue.add(request);
		}
	 
	 /**
	  * Sends the text with the item's bj_id, the fixed attribute "3" and the stored user id. The
	  * reply goes to the message listeners asynchronously.
	  */
	 public void sendMessage(String msg) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("user_id", prefs.getInt("key_Id", 0)+"");
			map.put("bj_id", detailsInfo.getBj_id()+"");
			map.put("attribute", "3");
			map.put("msg", msg);
			System.out.println(prefs.getInt("key_Id", 0)
					+ ""
					+ detailsInfo.getBj_id()
					+ ""
					+ 1
					+ msg);
			RequestQueue queue = VolleyManager.getRequestQueue(this
					.getApplicationContext());
			request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage",
					new RouteNeedDetailsMessageListener(this),
					new RouteNeedDetailsMessageErrorListener(this), map);
			queue.add(request);
		}
	 
		/**
		 * A null or empty remark shows a fixed placeholder instead of a blank field. The other
		 * three values are shown as received.
		 */
		public void bindData() {
			routeView.setText(detailsInfo.getItinerary());
			moneyView.setText(detailsInfo.getNeed_price());
			timeView.setText(detailsInfo.getTimer());
			if(detailsInfo.getRemark() != null && !"".equals(detailsInfo.getRemark())) {
				remarkView.setText(detailsInfo.getRemark());
			} else {
				remarkView.setText("无");
			}
		}
		
		 // Hides the soft keyboard of the window that holds the given view.
		 public static void hideKeyboard(Context context, View v) {
			  ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			    
			 }
		 
		 public void back(View view) {
		        finish();
		    }
}
