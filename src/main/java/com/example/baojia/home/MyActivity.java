/*
 * Shows the logged-in user's profile (name, introduction, QQ, avatar and a QQ-visibility toggle),
 * or a login prompt, and starts the account actions from that screen. initViews reads the saved
 * login fields from PrefsHelper once, and when the user is logged in it calls requestUser. The
 * dialog field holds the most recent input dialog, and the shown QQ and search response listeners
 * parse into userOfferInfo and, on code 200, dismiss that dialog and call requestUser again.
 * bindUserInfo copies userInfoContent into the views, so it must run only after that field has
 * been set.
 */
package com.example.baojia.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.example.baojia.util.VolleyManager;
import com.example.baojia.R;
import com.example.baojia.base.BJApplication;
import com.example.baojia.entity.UserContentInfo;
import com.example.baojia.entity.UserOfferInfo;
import com.example.baojia.entity.Userinfo;
import com.example.baojia.util.CircleImageView;
import com.example.baojia.util.ImageLoaderConfig;
import com.example.baojia.util.JsonRequest;
import com.example.baojia.util.PrefsHelper;
import com.example.baojia.util.ToastUtils;
import com.example.baojia.widget.CustomAlertDialog;
import com.example.baojia.widget.DeletableEditText;
import com.example.baojia.widget.DialogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 我的：登录用户的资料与入口
 */
public class MyActivity extends Activity implements View.OnClickListener {

	private LinearLayout userLayout, loginLayout;
	private CircleImageView headImage;
	private TextView nameView, introView, qqView;
	private RelativeLayout qqLayout, searchLayout, quotationLayout, collectLayout, settingLayout;
	private Button loginButton, logoutButton;
	ToggleButton qqShowToggle;

	/**
	 * Set in initViews; updateQqShow and updateQq read the user id through it, so they need
	 * initViews to have run first.
	 */
	PrefsHelper prefs = null;
	/**
	 * These four values are read from prefs once in initViews and reused by the response listeners
	 * when they re-request the user; later changes to prefs are not picked up here.
	 */
	String loginType;
	String username;
	String headUrl;
	String openId;

	Userinfo userInfo;
	UserContentInfo userInfoContent;
	UserOfferInfo userOfferInfo;

	/**
	 * Overwritten each time a QQ or search input dialog opens; the response listeners dismiss
	 * whichever dialog it refers to at that moment.
	 */
	Dialog dialog;
	UMShareAPI shareApi;
	UMAuthListener authListener;

	private JsonRequest request = null;

	/**
	 * Static flag separate from those of the other tab screens.
	 */
	static Boolean exitPressed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		BJApplication.getInstance().addActivity(this);
		// The image loader is set up here, before any bindUserInfo can call getImageLoader.
		ImageLoaderConfig.initImageLoader(this);
		initViews();
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {
		prefs = new PrefsHelper(getApplicationContext());
		loginType = prefs.getString("key_type", "");
		username = prefs.getString("Key_username", "");
		headUrl = prefs.getString("key_headurl", "");
		openId = prefs.getString("key_openid", "");
		shareApi = UMShareAPI.get(this);
		authListener = new MyExitAuthListener(this);

		userLayout = (LinearLayout) findViewById(R.id.my_user);
		loginLayout = (LinearLayout) findViewById(R.id.my_unlogin);
		headImage = (CircleImageView) findViewById(R.id.my_head);
		nameView = (TextView) findViewById(R.id.my_name);
		introView = (TextView) findViewById(R.id.my_intro);
		qqView = (TextView) findViewById(R.id.my_qq);
		qqShowToggle = (ToggleButton) findViewById(R.id.my_qqshow);
		qqLayout = (RelativeLayout) findViewById(R.id.my_qqlayout);
		searchLayout = (RelativeLayout) findViewById(R.id.my_search);
		quotationLayout = (RelativeLayout) findViewById(R.id.my_quotation);
		collectLayout = (RelativeLayout) findViewById(R.id.my_collect);
		settingLayout = (RelativeLayout) findViewById(R.id.my_setting);
		loginButton = (Button) findViewById(R.id.my_login);
		logoutButton = (Button) findViewById(R.id.my_logout);

		qqLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		quotationLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// In the logged-in branch the toggle listener is attached before the profile request goes
		// out; bindUserInfo later detaches and reattaches it around setChecked.
		if (prefs.isLoggedIn()) {
			userLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			qqShowToggle.setOnCheckedChangeListener(new MyCheckedChangeListener(this));
			// Uses the values saved in prefs, which default to "" when a key is missing.
			requestUser(username, headUrl, openId);
		} else {
			userLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求用户资料
	 */
	final void requestUser(String name, String headUrl, String openId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("openid", openId);
		map.put("username", name);
		map.put("head_img", headUrl);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/findUser",
				new MyUserInfoResponseListener(this),
				new MyUserInfoErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 绑定用户资料
	 */
	final void bindUserInfo() {
		// Needs userInfoContent to be set; bindUserInfo reads it without a null check.
		nameView.setText(userInfoContent.getUsername());
		introView.setText(userInfoContent.getIntroduction());
		qqView.setText(userInfoContent.getQq());
		// 选中对应 qq_show 0，改变状态时不重复提交
		qqShowToggle.setOnCheckedChangeListener(null);
		// A qq_show of 0 checks the toggle, and any other value, e.g. 1, leaves it unchecked.
		qqShowToggle.setChecked(userInfoContent.getQq_show() == 0);
		qqShowToggle.setOnCheckedChangeListener(new MyCheckedChangeListener(this));
		// The resource passed to createDisplayOptions is the default head image for the avatar
		// view.
		ImageLoaderConfig.getImageLoader().displayImage(userInfoContent.getHead_img(), headImage,
				ImageLoaderConfig.createDisplayOptions(R.drawable.icons_head200x200));
	}

	/**
	 * 修改QQ是否可见
	 */
	final void updateQqShow(int qqShow) {
		Map<String, String> map = new HashMap<String, String>();
		// Sends the id saved under key_Id as a string, e.g. 57 becomes "57", and "0" when nothing
		// is saved.
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		map.put("qq_show", qqShow + "");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/updateQqShow",
				new MyQqShowResponseListener(this),
				new MyQqShowErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 修改QQ号
	 */
	final void updateQq(String qq) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", prefs.getInt("key_Id", 0) + "");
		// Sent as given; MyQqOkClickListener trims the typed text but does not reject an empty
		// string.
		map.put("qq", qq);
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		request = new JsonRequest("http://203.0.113.10:8080/api/updateQq",
				new MyUpdateQqResponseListener(this),
				new MyUpdateQqErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 按用户ID查询其报价（第一页）
	 */
	final void searchUser(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", id);
		// Always asks for page "1" only.
		map.put("page", "1");
		RequestQueue queue = VolleyManager.getRequestQueue(getApplicationContext());
		// Same endpoint that MyquotationActivity.loadOffers uses; MySearchUserResponseListener
		// reads only the code from the reply, and on 200 it closes the dialog and reloads the
		// profile.
		request = new JsonRequest("http://203.0.113.10:8080/api/findBjList",
				new MySearchUserResponseListener(this),
				new MySearchUserErrorListener(this), map);
		queue.add(request);
	}

	/**
	 * 显示带输入框的对话框
	 */
	private Dialog showInputDialog(int layout) {
		Dialog inputDialog = DialogUtils.showDialog(this, layout, true);
		// AlertDialog 创建时没有输入框，需允许弹出软键盘
		inputDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		return inputDialog;
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case, and only the launch cases give it a class.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 修改QQ
		case R.id.my_qqlayout:
			// The new dialog replaces the reference in the dialog field, which
			// MyUpdateQqResponseListener dismisses on success.
			dialog = showInputDialog(R.layout.dialog_my_qq);
			DeletableEditText qqEdit = (DeletableEditText) dialog.findViewById(R.id.my_qq_edit);
			// The edit box is captured now, and MyQqOkClickListener reads its text only when OK is
			// pressed.
			dialog.findViewById(R.id.my_qq_ok).setOnClickListener(
					new MyQqOkClickListener(this, qqEdit));
			dialog.findViewById(R.id.my_qq_cancel).setOnClickListener(
					new MyCancelClickListener(this));
			break;
		// 按用户ID查询
		case R.id.my_search:
			dialog = showInputDialog(R.layout.dialog_my_userid);
			DeletableEditText idEdit = (DeletableEditText) dialog.findViewById(R.id.my_userid_edit);
			dialog.findViewById(R.id.my_userid_ok).setOnClickListener(
					new MySearchClickListener(this, idEdit));
			dialog.findViewById(R.id.my_userid_cancel).setOnClickListener(
					new MyDismissClickListener(this));
			break;
		case R.id.my_quotation:
			intent.setClass(this, MyquotationActivity.class);
			startActivity(intent);
			break;
		case R.id.my_collect:
			intent.setClass(this, CollectActivity.class);
			startActivity(intent);
			break;
		case R.id.my_setting:
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.my_login:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		// 退出登录
		case R.id.my_logout:
			// Logout happens only in MyLogoutConfirmListener; the negative button hands off to
			// MyDismissDialogListener.
			new CustomAlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("确定退出登录吗？")
					.setPositiveButton("确定", new MyLogoutConfirmListener(this))
					.setNegativeButton("取消", new MyDismissDialogListener(this))
					.create().show();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Same two-press logic as MainActivity, using this class's flag and MyResetTask.
			if (exitPressed == false) {
				exitPressed = true;
				ToastUtils.showToast(MyActivity.this, "再按一次退出程序");
				Timer timer = new Timer();
				timer.schedule(new MyResetTask(this), 2 * 1000);
			} else {
				BJApplication.getInstance().exitApp(getApplicationContext());
			}
		}

		return false;
	}
}
