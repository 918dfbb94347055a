/*
 * Shows one air-ticket offer, chosen by the bjid intent extra, together with its message list, and
 * lets a logged-in user bookmark it or post a message. onCreate reads the id and calls initViews,
 * which enqueues loadDetails and then triggers the list's refresh to load messages. Response
 * handling sits in listener classes given this activity, so fields such as projectContent,
 * messageAdapter and currentPage are package-visible. Every request uses the same endpoints as the
 * demand screen but sends attribute "2".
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
import com.example.baojia.entity.GetAirProjectContentInfo;
import com.example.baojia.entity.GetLmsgInfo;
import com.example.baojia.entity.HomeGetAirProjectInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.DeletableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页机票项目详情页面
 */
public class HomeAPDetailsActivity extends Activity implements View.OnClickListener {

	/** 添加，取消收藏键 */
	private LinearLayout collectLayout;

	/** 输入框的隐藏容器 */
	private RelativeLayout hideLayout;
	/**
	 * This field is package-visible, like listView and the entity fields below, so classes in this
	 * package that receive this activity can use it.
	 */
	DeletableEditText contentEdit;

	/** 发送 */
	private Button sendButton;
	PullToRefreshListView listView;
	ListView innerListView;

	/** 各个需求条件显示的TextView */
	private TextView localView, timeView, numView, leaveView, moneyView, remarkView;

	/**
	 * This is a single field reused by every request method, so it always refers to the latest
	 * enqueued request.
	 */
	private JsonRequest request = null;
	private PrefsHelper session = null;

	/** 第1页的列表 */
	static final int FIRST_PAGE_WHAT = 0;
	/**
	 * These paging message codes are kept package-visible. They are not read anywhere in this
	 * class.
	 */
	static final int NEXT_PAGE_WHAT = 9;
	/**
	 * Page counter that starts at 2. This class never updates it.
	 */
	int currentPage = 2;
	/**
	 * The handler is built with this activity at field initialisation, before onCreate.
	 */
	Handler handler = new HomeAPDetailsHandler(this);

	private String bjId;
	HomeGetAirProjectInfo projectInfo;
	GetAirProjectContentInfo projectContent;
	GetLmsgInfo messageInfo;
	MessageAdapter messageAdapter;
	UserOfferInfo userOffer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homeapdetails);
		BJApplication.getInstance().addActivity(this);
		// The extra is cast from Serializable to String. When it is missing, bjId is null in every
		// request built below.
		bjId = (String) getIntent().getSerializableExtra("bjid");
		System.out.println("bjid=" + bjId);
		initViews();
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		session = new PrefsHelper(getApplicationContext());
		collectLayout = (LinearLayout) findViewById(R.id.coll5);
		localView = (TextView) findViewById(R.id.local5);
		timeView = (TextView) findViewById(R.id.time5);
		numView = (TextView) findViewById(R.id.num5);
		leaveView = (TextView) findViewById(R.id.leave5);
		moneyView = (TextView) findViewById(R.id.money5);
		remarkView = (TextView) findViewById(R.id.remark5);
		sendButton = (Button) findViewById(R.id.sendmsg5);
		contentEdit = (DeletableEditText) findViewById(R.id.content_edittext5);
		hideLayout = (RelativeLayout) findViewById(R.id.hide5);
		sendButton.setOnClickListener(this);
		hideLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		loadDetails();
		listView = (PullToRefreshListView) findViewById(R.id.detailslist5);
		listView.setPullLoadEnabled(false);

		listView.setScrollLoadEnabled(true);
		innerListView = listView.getRefreshableView();
		innerListView.setDivider(getResources().getDrawable(R.color.linecolor));
		innerListView.setDividerHeight(1);
		// The first page of messages comes from triggering the list's refresh with true and 500,
		// not from a direct loadMessages call.
		listView.doPullRefreshing(true, 500);
		listView.setOnRefreshListener(new HomeAPDetailsRefreshListener(this));
		innerListView
				.setOnItemClickListener(new HomeAPDetailsItemClickListener(this));

	}

	/**
	 * 加载指定页的留言列表
	 */
	void loadMessages(int curPage) {
		// 设置要提交的加载web列表信息，只有纯文本信息
		Map<String, String> params = new HashMap<String, String>();
		// The list endpoint expects the key bjid, unlike the bj_id key used by the other three
		// requests.
		params.put("bjid", bjId);
		params.put("attribute", "2");
		// The page number is sent as text, so 3 becomes "3". curPage is also handed to the
		// response listener.
		params.put("page", curPage + "");
		RequestQueue requestQueue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/bj_message/list",
				new HomeAPDetailsLmsgResponseListener(
						HomeAPDetailsActivity.this, curPage),
				new HomeAPDetailsRefreshErrorListener(HomeAPDetailsActivity.this),
				params);
		requestQueue.add(request);

	}

	/**
	 * 发送消息
	 */
	public void sendMessage(String msg) {
		// 设置要提交的留言信息，只有纯文本信息
		Map<String, String> params = new HashMap<String, String>();
		// The stored user id defaults to 0, which is sent as "0" when no id is saved.
		params.put("user_id", session.getInt("key_Id", 0) + "");
		params.put("bj_id", bjId);
		params.put("attribute", 2 + "");
		params.put("msg", msg);
		System.out.println(String.valueOf(session.getInt("key_Id", 0))
				+ projectContent.getBj_id() + 1 + msg);
		RequestQueue requestQueue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/sendMessage",
				new HomeAPDetailsLeaveMessageResponseListener(
						HomeAPDetailsActivity.this),
				new HomeAPDetailsLeaveMessageErrorListener(HomeAPDetailsActivity.this),
				params);
		requestQueue.add(request);
	}

	/**
	 * 收藏
	 */
	public void collect() {

		// 设置要提交的收藏信息，只有纯文本信息
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", session.getInt("key_Id", 0)
				+ "");
		params.put("attribute", "2");
		params.put("bj_id", bjId);
		// The title is start, an arrow and end, so start A and end B give "A→B". The details field
		// carries the offer time rather than a need time. projectContent must be non-null, which
		// onClick ensures.
		params.put("title", projectContent.getStart() + "→"
				+ projectContent.getEnd());
		params.put("details", projectContent.getOffer_time());
		params.put("add_time", projectContent.getAdd_time());
		RequestQueue requestQueue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/collection",
				new HomeAPDetailsCollectResponseListener(this),
				new HomeAPDetailsCollectErrorListener(this), params);
		requestQueue.add(request);
	}

	/**
	 * 得到任务详情
	 */
	public void loadDetails() {

		// 设置要提交的查询信息，只有纯文本信息
		Map<String, String> params = new HashMap<String, String>();
		params.put("attribute", "2");
		params.put("bj_id", bjId + "");
		RequestQueue requestQueue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findBj",
				new HomeAPDetailsProjectResponseListener(this),
				new HomeAPDetailsProjectErrorListener(this), params);
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hide5:
			// The application context serves only to reach the input-method service. hideLayout
			// supplies the window token.
			hideKeyboard(getApplication(), hideLayout);
			break;
		case R.id.coll5:
			// A user who is not logged in is sent to LoginActivity, and this screen is finished,
			// removing it from the back stack.
			if (!session.isLoggedIn()) {
				ToastUtils.showToast(getApplicationContext(), "请先登录！");
				// 如果未登录,进入登录界面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				finish();
			} else if (projectContent != null) { // 详情加载后才能收藏

				collect();
			}
			break;
		case R.id.sendmsg5:
			if (!session.isLoggedIn()) {
				ToastUtils.showToast(getApplicationContext(), "请先登录！");
				// 如果未登录,进入登录界面
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
				finish();
			} else {

				String content = contentEdit.getText().toString().trim();
				// The content was trimmed, so a message of only spaces is rejected here as empty.
				if (TextUtils.isEmpty(content)) {
					ToastUtils.showToast(getApplicationContext(), "留言不能为空！");
				} else {
					sendMessage(content);
					hideKeyboard(getApplicationContext(), sendButton);
					// The message list reloads through the same refresh trigger that initViews
					// uses.
					listView.doPullRefreshing(true, 500);// 加载留言列表
				}
			}
			break;

		}

	}

	/**
	 * 显示详情界面
	 */
	public void showDetails() {

		localView.setText(projectContent.getStart() + "至"
				+ projectContent.getEnd());
		timeView.setText(projectContent.getOffer_time());
		// Unlike the demand screen, the count shown is the available number (have_num), and the
		// time and price come from the offer fields.
		numView.setText(projectContent.getHave_num());
		// Grades 1, 2 and 3 become economy, business and first class. Other values leave leaveView
		// unchanged.
		if (projectContent.getGrades() == 1) {
			leaveView.setText("经济舱");
		}
		if (projectContent.getGrades() == 2) {
			leaveView.setText("商务舱");
		}
		if (projectContent.getGrades() == 3) {
			leaveView.setText("头等舱");
		}
		moneyView.setText(projectContent.getPrice());
		// A null or empty remark is displayed as "无" (none).
		if (projectContent.getRemark() != null
				&& !projectContent.getRemark().equals("")) {
			remarkView.setText(projectContent.getRemark());
		} else {
			remarkView.setText("无");
		}

	}

	/**
	 * 隐藏虚拟键盘
	 * 
	 * @param context
	 * @param view
	 */
	public static void hideKeyboard(Context context, View view) {
		((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 后退事件的回调
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}
}
