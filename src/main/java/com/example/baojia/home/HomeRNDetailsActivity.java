/*
 * Shows one route-need item, identified by the "bjid" extra, with its message thread below. The
 * detail request and the first message-list refresh both start from initViews. Replies go to
 * listener and handler objects given this activity. Every request sends attribute "3" together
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
import com.example.baojia.entity.GetRouteNeedContentInfo;
import com.example.baojia.entity.HomeGetRouteNeedInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 线路需求详情
 * 
 * 
 */
public class HomeRNDetailsActivity extends Activity implements View.OnClickListener {

	// 行程信息
	private TextView routeMsgView;
	// 时间、备注、价格
	private TextView timeView;
	private TextView remarkView;
	private TextView priceView;

	// 底部留言界面
	private Button sendButton;
	DeletableEditText contentEdit;
	PullToRefreshListView messageList;
	ListView messageListView;
	MessageAdapter messageAdapter;
	GetLmsgInfo lmsgInfo;
	private PrefsHelper session = null;
	// 整个发出留言界面的layout
	private RelativeLayout hideLayout;
	// 收藏
	private LinearLayout collectLayout;

	HomeGetRouteNeedInfo routeNeedInfo;
	GetRouteNeedContentInfo routeNeedContent;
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

	private TextView extraTextOne;

	private TextView extraTextTwo;

	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	int currentPage = 2;

	Handler handler = new RNDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homerndetails);
		BJApplication.getInstance().addActivity(this);
		bjId = (String) getIntent().getSerializableExtra("bjid");
		System.out.println("bjid=" + bjId);
		initViews();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		session = new PrefsHelper(getApplicationContext());
		collectLayout = (LinearLayout) findViewById(R.id.coll6);
		routeMsgView = (TextView) findViewById(R.id.routemsg6);
		timeView = (TextView) findViewById(R.id.time6);
		priceView = (TextView) findViewById(R.id.money6);
		remarkView = (TextView) findViewById(R.id.remark6);
		sendButton = (Button) findViewById(R.id.sendmsg6);
		contentEdit = (DeletableEditText) findViewById(R.id.content_edittext6);
		hideLayout = (RelativeLayout) findViewById(R.id.hide6);

		// 注册按钮响应
		sendButton.setOnClickListener(this);
		hideLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);

		// Queued before the list is set up; the reply arrives asynchronously.
		loadBjDetail();

		messageList = (PullToRefreshListView) findViewById(R.id.detailslist6);
		messageList.setPullLoadEnabled(false);
		messageList.setScrollLoadEnabled(true);

		messageListView = messageList.getRefreshableView();
		messageListView.setDivider(getResources().getDrawable(R.color.linecolor));
		messageListView.setDividerHeight(1);

		// Starts a refresh with a 500 ms delay; the refresh listener is attached just after.
		messageList.doPullRefreshing(true, 500l);

		messageList.setOnRefreshListener(new RNDetailsRefreshListener(this));
		// 响应列表点击事件
		messageListView
				.setOnItemClickListener(new RNDetailsItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 收藏
		case R.id.coll6:
			// When not logged in, the toast, LoginActivity launch and finish() happen together, so
			// this screen is closed rather than kept under the login screen.
			if (!session.isLoggedIn()) {
				ToastUtils.showToast(getApplicationContext(), "请先登录！");
				// 跳转到登陆界面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				this.finish();
			} else if (routeNeedContent != null) { // 详情加载后才能收藏
				// While routeNeedContent is null, the click does nothing and shows no message.
				addToCollection();
			}
			break;
		case R.id.hide6:// 点击隐藏键盘
			hideKeyboard(getApplication(), hideLayout);
			break;
		case R.id.sendmsg6:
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
			break;
		default:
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
		// The user id comes from the "key_Id" preference and becomes "0" when none is stored.
		params.put("user_id",
				session.getInt("key_Id", 0) + "");
		params.put("attribute", "3");
		params.put("bj_id", bjId);
		// Title, details and add time are copied from the loaded detail, so routeNeedContent must
		// be non-null here.
		params.put("title", routeNeedContent.getItinerary());
		params.put("details", routeNeedContent.getTimer());
		params.put("add_time", routeNeedContent.getAdd_time());
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/collection",
				new RNCollectSuccessListener(this),
				new RNCollectErrorListener(this), params);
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
		params.put("attribute", "3");
		params.put("page", "" + page);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list",
				new RNLmsgSuccessListener(this, page),
				new RNLmsgErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 发送留言
	 */
	public void sendMessage(String content) {
		// Sends the trimmed text under "msg" for this item and user.
		Map<String, String> params = new HashMap<String, String>();
		// 发送bj_id下的留言
		params.put("user_id",
				session.getInt("key_Id", 0) + "");
		params.put("bj_id", bjId);
		params.put("attribute", "3");
		params.put("msg", content);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage",
				new RNLeaveMessageSuccessListener(this),
				new RNLeaveMessageErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 加载需求详情
	 */
	public void loadBjDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("attribute", "3");
		params.put("bj_id", bjId);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findBj",
				new RNRouteNeedSuccessListener(this),
				new RNRouteNeedErrorListener(this), params);
		queue.add(request);
	}

	/**
	 * 显示需求详情
	 */
	public void showDetail() {
		// routeNeedContent must be set before this is called. A null or empty remark is shown as
		// "无".
		routeMsgView.setText(routeNeedContent.getItinerary());
		priceView.setText(routeNeedContent.getNeed_price());
		timeView.setText(routeNeedContent.getTimer());
		if (routeNeedContent.getRemark() != null&& !routeNeedContent.getRemark().equals("")) 
		{
			remarkView.setText(routeNeedContent.getRemark());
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
