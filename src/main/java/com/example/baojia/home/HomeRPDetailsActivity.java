/*
 * Shows one route-project item, identified by the "bjid" extra, with its message thread below. The
 * detail request and the first message-list refresh both start from initViews. Replies go to
 * listener and handler objects given this activity. Every request sends attribute "4" together
 * with the item id. Collecting and sending a message need a logged-in session; otherwise the
 * screen opens LoginActivity and finishes itself. After a message is sent, the list is refreshed
 * again.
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
import com.example.baojia.entity.HomeGetRouteProjectInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 线路项目详情
 * 
 * 
 */
public class HomeRPDetailsActivity extends Activity implements View.OnClickListener {

	// 单个项目页的TextView
	private TextView localView;
	private TextView timeView;
	private TextView trafficView;
	private TextView hotelView;
	private TextView visaView;
	private TextView priceView;
	private TextView remarkView;

	// 底部留言界面
	private Button sendButton;
	DeletableEditText contentEdit;
	PullToRefreshListView messageList;
	ListView messageListView;
	MessageAdapter messageAdapter;
	GetLmsgInfo lmsgInfo;
	// 收藏
	private LinearLayout collectLayout;
	// 整个发出留言界面的layout
	private RelativeLayout hideLayout;

	HomeGetRouteProjectInfo projectInfo;
	GetRouteProjectContentInfo projectContent;
	private PrefsHelper session = null;
	UserOfferInfo userOffer;
	/**
	 * Read from the intent as a Serializable cast to String; it is sent as bj_id or bjid in every
	 * request.
	 */
	private String bjId;
	/**
	 * Shared by all four request methods, so it only holds the most recently queued request.
	 */
	private JsonRequest request = null;

	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	int currentPage = 2;

	/**
	 * Built with this activity so that it can reach the activity's fields.
	 */
	Handler handler = new RPDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homerpdetails);

		BJApplication.getInstance().addActivity(this);
		bjId = (String) getIntent().getSerializableExtra("bjid");
		System.out.println("bjid=" + bjId);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		session = new PrefsHelper(getApplicationContext());
		collectLayout = (LinearLayout) findViewById(R.id.coll7);

		localView = (TextView) findViewById(R.id.local7);
		timeView = (TextView) findViewById(R.id.time7);
		trafficView = (TextView) findViewById(R.id.traffic7);
		hotelView = (TextView) findViewById(R.id.hotel7);
		visaView = (TextView) findViewById(R.id.visa7);
		priceView = (TextView) findViewById(R.id.money7);
		remarkView = (TextView) findViewById(R.id.remark7);

		sendButton = (Button) findViewById(R.id.sendmsg7);
		contentEdit = (DeletableEditText) findViewById(R.id.content_edittext7);
		hideLayout = (RelativeLayout) findViewById(R.id.hide7);
		// 注册按钮响应
		sendButton.setOnClickListener(this);

		collectLayout.setOnClickListener(this);

		hideLayout.setOnClickListener(this);

		// Queued before the list is set up; the reply arrives asynchronously.
		loadProjectDetail();

		messageList = (PullToRefreshListView) findViewById(R.id.detailslist7);
		messageList.setPullLoadEnabled(false);
		messageList.setScrollLoadEnabled(true);

		messageListView = messageList.getRefreshableView();
		messageListView.setDivider(getResources().getDrawable(R.color.linecolor));
		messageListView.setDividerHeight(1);

		// Starts a refresh with a 500 ms delay; the refresh listener is attached just after.
		messageList.doPullRefreshing(true, 500l);

		messageList.setOnRefreshListener(new RPDetailsRefreshListener(this));
		// 响应列表点击事件
		messageListView
				.setOnItemClickListener(new RPDetailsItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 收藏
		case R.id.coll7:
			// When not logged in, the toast, LoginActivity launch and finish() happen together, so
			// this screen is closed rather than kept under the login screen.
			if (!session.isLoggedIn()) {
				ToastUtils.showToast(getApplicationContext(), "请先登录！");
				// 跳转到登陆界面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				this.finish();
			} else if (projectContent != null) { // 详情加载后才能收藏
				// While projectContent is null, the click does nothing and shows no message.
				addToCollection();
			}
			break;
		case R.id.hide7:// 点击隐藏键盘
			// Hides the keyboard using the tapped layout's window token.
			hideKeyboard(getApplication(), hideLayout);
			break;
		case R.id.sendmsg7:
			// 判断是否已经登录
			if (!session.isLoggedIn()) {
				ToastUtils.showToast(getApplicationContext(), "请先登录！");
				// 跳转到登陆界面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				// Trimming rejects whitespace-only input: "   " becomes "" and shows the
				// empty-message toast.
				String content = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast(getApplicationContext(), "留言不能为空！");
				} else {
					// The send and the delayed refresh are both asynchronous, and no order between
					// them is enforced here.
					sendMessage(content);
					hideKeyboard(getApplicationContext(), sendButton);
					messageList.doPullRefreshing(true, 500l);
				}
			}
			// Clicks from any other view match no case and are ignored.
			break;
		}
	}

	/**
	 * Takes a View so that it fits the click-handler signature; it just closes the screen.
	 */
	public void back(View v) {
		this.finish();
	}

	/**
	 * 加入收藏
	 */
	public void addToCollection() {
		Map<String, String> params = new HashMap<String, String>();

		// The user id comes from the "key_Id" preference and becomes "0" when none is stored;
		// attribute "4" marks a route project.
		params.put("user_id", session.getInt("key_Id", 0) + "");
		params.put("attribute", "4");
		params.put("bj_id", bjId);
		// Title, details and add time are copied from the loaded project, so projectContent must
		// be non-null here.
		params.put("title", projectContent.getItinerary());
		params.put("details", projectContent.getTimer());
		params.put("add_time", projectContent.getAdd_time());
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/collection",
				new RPCollectSuccessListener(this),
				new RPCollectErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 加载留言列表
	 */
	void loadMessages(final int page) {
		// The page is sent as a string; the success listener also receives it so the reply is
		// handled for that page.
		Map<String, String> params = new HashMap<String, String>();
		params.put("bjid", bjId);
		params.put("attribute", "4");
		params.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list",
				new RPLmsgSuccessListener(this, page),
				new RPLmsgErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 发送留言
	 */
	public void sendMessage(String content) {
		// Sends the trimmed text under "msg" for this project and user.
		Map<String, String> params = new HashMap<String, String>();
		// 发送bj_id下的留言
		params.put("user_id", session.getInt("key_Id", 0) + "");
		params.put("bj_id", bjId);
		params.put("attribute", "4");
		params.put("msg", content);

		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage",
				new RPLeaveMessageSuccessListener(this),
				new RPLeaveMessageErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 加载项目详情
	 */
	public void loadProjectDetail() {
		// Asks for the item by attribute and bj_id; the success listener receives this activity to
		// handle the reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("attribute", "4");
		params.put("bj_id", bjId);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findBj",
				new RPRouteProjectSuccessListener(this),
				new RPRouteProjectErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 显示项目详情
	 */
	public void showDetail() {
		// projectContent must be set before this is called. The traffic row shows the flight
		// field.
		localView.setText(projectContent.getItinerary());
		timeView.setText(projectContent.getTimer());
		visaView.setText(projectContent.getVisa());
		trafficView.setText(projectContent.getFlight());
		hotelView.setText(projectContent.getHotel());
		priceView.setText(projectContent.getPrice());
		// A null or empty reminder is shown as "无".
		if (projectContent.getReminder() != null&& !projectContent.getReminder().equals("")) 
		{
			remarkView.setText(projectContent.getReminder());
		} else {
			remarkView.setText("无");
		}
	}

	/**
	 * 隐藏键盘
	 */
	public static void hideKeyboard(Context context, View v) {
		// Uses the view's window token to close the soft keyboard; the caller passes whichever
		// view is at hand.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
