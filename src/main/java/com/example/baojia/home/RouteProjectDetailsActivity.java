/*
 * Route detail screen. It shows the GetRouteProjectContentInfo passed under "DetailsInfo" and
 * offers a paged message list, collecting and message sending. Each action builds a parameter map
 * with the item's bj_id and attribute "4", then queues a JsonRequest on the shared Volley queue.
 * Its listeners receive this activity, and for the list also the page. List data reaches the UI
 * through RouteProjectDetailsHandler, with pageIndex as the next page. details must be set before
 * initViews, because bindData and all three requests read it.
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
import com.example.baojia.entity.GetRouteProjectContentInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 线路详情界面
 */ 
public class RouteProjectDetailsActivity extends Activity implements View.OnClickListener{
	/**
	 * These are the same codes 0 and 9 that AirNeedHandler uses, one for a replaced first page and
	 * one for an appended later page.
	 */
	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	
	private GetRouteProjectContentInfo details;
	private TextView itineraryView, timeView, trafficView, hotelView, priceView, remarkView, 
	visaView;
	private Button sendButton;
	private LinearLayout collectionLayout;
	private PrefsHelper userPrefs = null;
	/**
	 * Holds only the latest request, because collect, loadMessages and sendMessage each overwrite
	 * it.
	 */
	private JsonRequest request = null;
	private RelativeLayout hideLayout;
	DeletableEditText contentEditText;
	UserOfferInfo offerInfo;
	
	PullToRefreshListView pullListView;
	ListView listView;
	
	GetLmsgInfo messageInfo;
	MessageAdapter messageAdapter;
	/**
	 * Starts at 2, the page after the first. It is package-visible so the handler and listeners
	 * given this activity can read and update it.
	 */
	int pageIndex = 2;

	/**
	 * Created at field initialisation, so it exists before initViews starts the first refresh.
	 */
	Handler handler = new RouteProjectDetailsHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rpdetails);
		BJApplication.getInstance().addActivity(this);
		// The launching intent must carry this extra, because bindData reads details right away.
		details = (GetRouteProjectContentInfo) getIntent().getSerializableExtra("DetailsInfo");
		initViews();
	}
	
	private void initViews() {
		userPrefs = new PrefsHelper(getApplicationContext());
		collectionLayout = (LinearLayout) findViewById(R.id.coll);
		itineraryView = (TextView) findViewById(R.id.local3);
		timeView = (TextView) findViewById(R.id.time3);
		trafficView = (TextView) findViewById(R.id.traffic3);
		hotelView = (TextView) findViewById(R.id.hotel3);
		visaView = (TextView) findViewById(R.id.visa);
		priceView = (TextView) findViewById(R.id.money3);
		remarkView = (TextView) findViewById(R.id.remark3);
		sendButton = (Button) findViewById(R.id.sendmsg3);
		contentEditText = (DeletableEditText) findViewById(R.id.content_edittext3);
		hideLayout = (RelativeLayout) findViewById(R.id.hide3);
		sendButton.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		hideLayout.setOnClickListener(this);
		bindData();
		
		pullListView = (PullToRefreshListView) findViewById(R.id.detailslist);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		listView = pullListView.getRefreshableView();
		listView.setDivider(getResources().getDrawable(R.color.linecolor));
		listView.setDividerHeight(1);
		// Starts a refresh from code so the messages load on entry. Pull-up loading is off, and
		// scrolling to the end loads more instead.
		pullListView.doPullRefreshing(true, 500);
		pullListView.setOnRefreshListener(new RouteProjectDetailsRefreshListener(this));		
		
		listView.setOnItemClickListener(new RouteProjectDetailsItemClickListener(this));
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.coll:
				// Collecting and sending both need a login. A logged-out user is sent to
				// LoginActivity and this screen finishes, so it must be reopened afterwards.
				if (!userPrefs.isLoggedIn()) {
					ToastUtils.showToast(getApplicationContext(), "请先登录！");
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(intent);
					finish();
				} else
					collect(); //收藏功能
				break;
			case R.id.sendmsg3:	
				if (!userPrefs.isLoggedIn()) {
					ToastUtils.showToast(getApplicationContext(), "请先登录！");
					Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					String contentString = contentEditText.getText().toString().trim();
					// Because the text is trimmed, input of only spaces counts as empty.
					if (TextUtils.isEmpty(contentString)) {
						ToastUtils.showToast(getApplicationContext(), "留言不能为空！");
					} else {
						sendMessage(contentString); //发送留言
						hideKeyboard(getApplicationContext(), sendButton);
						// The list refresh starts alongside the send, not from its response. The
						// two requests complete independently.
						pullListView.doPullRefreshing(true, 500);
					}
				}
				break;				
			case R.id.hide3:
				// The Application context is enough here, because it is only used to fetch a
				// system service.
				hideKeyboard(getApplication(), hideLayout);
				break;
		}
	} 
	
	/**
	 * Description : 收藏功能
	 */ 	
	public void collect() {
		Map<String, String> map = new HashMap<String, String>();
		// If no id is stored, key_Id defaults to 0, so user_id is sent as "0".
		map.put("user_id", userPrefs.getInt("key_Id", 0) + "");
		map.put("attribute", "4");
		map.put("bj_id", details.getBj_id() + "");
		map.put("title", details.getItinerary());
		// The timer field is sent as the collection's details text.
		map.put("details", details.getTimer());
		map.put("add_time", details.getAdd_time());
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/collection", 
				new RouteProjectDetailsCollectListener(this),
				new RouteProjectDetailsCollectErrorListener(this) ,
				map);
		queue.add(this.request);
	}
	
	/**
	 * Description : 获取留言列表数据
	 * 
	 * @param page : 页码索引
	 */ 
	void loadMessages(int page) {
		// Requests one page of messages for this item. The page number also goes to the response
		// listener.
		Map<String, String> map = new HashMap<String, String>();
		map.put("bjid", details.getBj_id() + "");
		map.put("attribute", "4");
		map.put("page", page + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list", 
				new LeaveMessageListResponseListener(this, page),
				new LeaveMessageListErrorListener(this) ,
				map);
		queue.add(this.request);
	}
	
	/**
	 * Description : 发送留言
	 * 
	 * @param msg : 留言内容 
	 */
	public void sendMessage(String msg) {
		// Sends the trimmed text with the user id and item id. The reply is handled by
		// LeaveMessageResponseListener.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", userPrefs.getInt("key_Id", 0) + "");
		map.put("bj_id", details.getBj_id() + "");
		map.put("attribute", "4");
		map.put("msg", msg);
		System.out.println(userPrefs.getInt("key_Id", 0) + "" + details.getBj_id() + "1" + msg);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage", 
				new LeaveMessageResponseListener(this),
				new LeaveMessageErrorListener(this) ,
				map);
		queue.add(this.request);
	}
	
	/**
	 * Description : 数据绑定
	 */ 
	public void bindData() {
		itineraryView.setText(details.getItinerary());
		timeView.setText(details.getTimer());
		visaView.setText(details.getVisa());
		trafficView.setText(details.getFlight());
		hotelView.setText(details.getHotel());
		priceView.setText(details.getPrice());
		// A null or empty reminder shows 无 instead of a blank field.
		if (details.getReminder() != null && !"".equals(details.getReminder())) {
			remarkView.setText(details.getReminder());
		} else {
			remarkView.setText("无");
		}
	}
	
	/**
	 * Description : 隐藏输入法软键盘
	 * 
	 * @param context : 当前上下文
	 * @param view : 当前布局视图
	 */ 
	public static void hideKeyboard(Context context, View view) {
		// The view only supplies a window token, so any view attached to the window works. Flag 0
		// requests no special hide behaviour.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}	

	public void back(View view) {
		finish();
	}
}
