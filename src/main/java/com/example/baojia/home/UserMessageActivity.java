/*
 * Profile screen for a message's author, taking a GetLmsgContentInfo from the "DetailsInfo" extra.
 * It requests that user's details and a paged list of their offers, both keyed by user_id.
 * bindUser reads userInfo, so it can only run after that field is filled, and it then starts
 * AvatarLoadThread. Offer pages reach the list through UserMessageHandler with codes 0 and 9, and
 * pageIndex is the next page. onDestroy recycles headBitmap if it was set.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.LoadMoreListView.PullToRefreshListView;
import com.example.baojia.R;
import com.example.baojia.adapter.UserOfferAdapter;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.GetLmsgContentInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.entity.Userinfo;
import com.example.baojia.util.CircleImageView;
import com.example.baojia.util.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Description ： 用户信息界面
 */
public class UserMessageActivity extends Activity {
	/**
	 * Package-visible so code given this activity can set it. It is recycled in onDestroy.
	 */
	Bitmap headBitmap;

	static final int FIRST_PAGE_WHAT = 0;
	static final int NEXT_PAGE_WHAT = 9;
	
	private GetLmsgContentInfo contentInfo;
	private TextView nameView, introView, qqView;
	CircleImageView headImage;
	PullToRefreshListView offerListView;
	ListView offerListContainer;
	UserOfferInfo offerInfo;
	UserOfferAdapter offerAdapter;
	/**
	 * requestUser and loadOffers both overwrite this, so it holds only the latest request.
	 */
	private JsonRequest request = null;
	Userinfo userInfo;
	
	String headUrl;
	private int userId;
	/**
	 * Starts at 2, the page after the first. It is package-visible for the handler and listeners.
	 */
	int pageIndex = 2;
	Handler handler = new UserMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usermessage);
		BJApplication.getInstance().addActivity(this);
		contentInfo = (GetLmsgContentInfo) getIntent().getSerializableExtra("DetailsInfo");
		// The extra must be present, because getUser_id is called on it right away. The id then
		// keys both requests.
		userId = contentInfo.getUser_id();
		initViews();
	}

	/**
	 * Description ： 界面数据初始化
	 */
	public void initViews() {
		headImage = (CircleImageView) findViewById(R.id.head_image1);
		nameView = (TextView) findViewById(R.id.name1);
		introView = (TextView) findViewById(R.id.myintro1);
		qqView = (TextView) findViewById(R.id.qq1);
		// The user request is queued before the offer list is set up, and the two load
		// independently.
		requestUser();
		
		offerListView = (PullToRefreshListView) findViewById(R.id.userofferlist);
		offerListView.setPullLoadEnabled(false);
		offerListView.setScrollLoadEnabled(true);
		offerListContainer = offerListView.getRefreshableView();
		offerListContainer.setDivider(getResources().getDrawable(R.color.linecolor));
		offerListContainer.setDividerHeight(1);
		offerListView.doPullRefreshing(true, 500);
		offerListView.setOnRefreshListener(new UserMessageRefreshListener(this));		
		offerListContainer.setOnItemClickListener(new UserMessageItemClickListener(this));
	}

	/**
	 * Description ： 绑定用户数据
	 */
	final void bindUser() {
		nameView.setText(userInfo.getContent().getUsername());
		introView.setText(userInfo.getContent().getIntroduction());
		qqView.setText(userInfo.getContent().getQq());
		// Kept in a package-visible field, because the avatar thread receives only this activity.
		headUrl = userInfo.getContent().getHead_img();
		System.out.println(headUrl);
		loadAvatar(); //加载头像
	}

	/**
	 * Description ：加载头像
	 */
	public void loadAvatar() {
		// Each call starts a new thread.
		new AvatarLoadThread(this).start();
	}

	/**
	 * Description ：请求用户数据
	 * */
	public void requestUser() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", userId + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/findUser",
				new UserInfoResponseListener(this),
				new UserInfoErrorListener(this), map);
		queue.add(this.request);
	}

	/**
	 * Description ：加载更多报价数据
	 * @param page ： 页码索引
	 * */
	final void loadOffers(int page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("user_id", userId + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		this.request = new JsonRequest("http://203.0.113.10:8080/api/findBjList",
				new UserOfferResponseListener(this, page),
				new UserOfferErrorListener(this), map);
		queue.add(this.request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check avoids a second recycle. Setting the field to null drops the
		// reference once the pixels are freed.
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}

	public void back(View view) {
		finish();
	}
}
