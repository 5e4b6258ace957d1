/*
 * Base screen for the app's activities. onCreate registers the activity with AppManager, runs the
 * subclass hooks in a fixed order through initView, and then reports a page view to Sensors
 * Analytics. Subclasses supply loadViewLayout, findViewById, setListener and processLogic.
 * loadViewLayout must set the content view, because the status-bar tint step that follows reads
 * the first child of the content root and findViewById needs the inflated layout. The class also
 * owns a shared title bar, one reusable loading dialog and the back-button click; finish and
 * onDestroy undo the registration and the dialog.
 */
package com.talderex.congmingtou.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.fragment.WebViewFragment;
import com.talderex.congmingtou.manager.AppManager;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.InputMethodUtils;
import com.talderex.congmingtou.util.SystemBarTintManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener {
	public SystemBarTintManager tintManager;
	// 一页显示10条数据
	protected int length = 10;
	/**
	 * Reset to 0 on every onCreate; together with length it forms the paging window kept for
	 * subclasses.
	 */
	protected int start;
	protected TextView title_bar_other_btn, title_bar_middle_tv;
	protected Context mContext;
	protected View titleBarView;
	protected ImageView title_bar_back_btn, title_bar_right_iv;

	/**
	 * Read in initView after loadViewLayout; when false, no SystemBarTintManager is created and
	 * the two status-bar setters below do nothing.
	 */
	public boolean isSetTranslucentStatusColor = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		start = 0;
		mContext = this;
		// Paired with removeActivity in finish.
		AppManager.getAppManager().addActivity(this);
		initView();
		sendToSensorsData();
	}

	/**
	 * Runs inside onCreate after mContext is set; processLogic comes last, so it can rely on views
	 * and listeners already being in place.
	 */
	protected void initView() {
		loadViewLayout();
		if (isSetTranslucentStatusColor == true) {
			setTranslucentStatusColor();
		}
		findViewById();
		setListener();
		processLogic();
	}

	/**
	 * 设置状态栏背景色
	 */
	private void setTranslucentStatusColor() {
		// enable status bar tint
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		// The tint view colors the status bar area. setFitsSystemWindows on the layout's top view
		// pads the content below the bar, which is translucent on KitKat and later.
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.title_bar);
		ViewGroup rootView = (ViewGroup) this.findViewById(android.R.id.content);
		rootView.getChildAt(0).setFitsSystemWindows(true);
	}

	public void setStatusBarTintResource(int resId) {
		if (tintManager != null) {
			tintManager.setStatusBarTintResource(resId);
		}
	}

	public void setStatusBarAlpha(float alpha) {
		if (tintManager != null) {
			tintManager.setStatusBarAlpha(alpha);
		}
	}

	/**
	 * Sets or clears only the translucent-status bit, leaving every other window flag as it was,
	 * and applies the change by writing the attributes back.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the screen loses the foreground.
		InputMethodUtils.hideInputMethod(this);
	}

	/**
	 * 初始化 标题栏
	 * 
	 * @param isShowBack
	 * @param middleStr
	 * @param isRightText
	 * @param isRightImage
	 */
	protected void setTitleBarView(boolean isShowBack, String middleStr,
								   boolean isRightText, boolean isRightImage) {
		// The layout must contain a view with id title_bar holding the four child ids, or the
		// calls below throw on null. Hidden controls use INVISIBLE, so they keep their layout
		// space, and only visible controls get this activity as click listener.
		titleBarView = findViewById(R.id.title_bar);
		title_bar_back_btn = (ImageView) titleBarView
				.findViewById(R.id.title_bar_back_btn);
		title_bar_middle_tv = (TextView) titleBarView
				.findViewById(R.id.title_bar_middle_tv);
		title_bar_other_btn = (TextView) titleBarView
				.findViewById(R.id.title_bar_other_btn);
		title_bar_right_iv = (ImageView) titleBarView
				.findViewById(R.id.title_bar_right_iv);
		if (isShowBack) {
			title_bar_back_btn.setVisibility(View.VISIBLE);
			title_bar_back_btn.setOnClickListener(this);
		} else {
			title_bar_back_btn.setVisibility(View.INVISIBLE);
		}
		title_bar_middle_tv.setText(middleStr);

		if (isRightText) {
			title_bar_other_btn.setVisibility(View.VISIBLE);
			title_bar_other_btn.setOnClickListener(this);
		} else {
			title_bar_other_btn.setVisibility(View.INVISIBLE);
		}
		if (isRightImage) {
			title_bar_right_iv.setVisibility(View.VISIBLE);
			title_bar_right_iv.setOnClickListener(this);
		} else {
			title_bar_right_iv.setVisibility(View.INVISIBLE);
		}
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	@Override
	public void onClick(View v) {
		// Handles only the back button. Subclasses that override onClick call super first so back
		// still closes the screen.
		switch (v.getId()) {
			case R.id.title_bar_back_btn:
				finish();
				break;

			default:
				break;
		}

	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Created at most once per activity and reused by later showLoadDataAnim calls; released in
	 * onDestroy.
	 */
	private Dialog loadDataDialog;

	/**
	 * 隐藏数据加载动画
	 */
	public void hideLoadDataAnim() {
		if (loadDataDialog != null && loadDataDialog.isShowing()) {
			loadDataDialog.dismiss();
		}
	}

	/**
	 * 显示数据加载动画
	 */
	public void showLoadDataAnim() {
		// Does nothing once the activity is finishing. The first call builds the dialog through
		// CMTDialogUtil; later calls only show it again if it is hidden.
		if (!isFinishing()) {
			if (loadDataDialog == null) {
				synchronized (WebViewFragment.class) {
					if (loadDataDialog == null) {
						loadDataDialog = CMTDialogUtil.showLoadDataDialog(this);
					}
				}
			} else {
				if (!loadDataDialog.isShowing()) {
					loadDataDialog.show();
				}
			}
		}
	}

	/**
	 * 根据布局ID获取对应的View
	 * 
	 * @param res_view_id
	 *            布局Id
	 * @return
	 */
	public <A extends View> A getView(int res_view_id) {
		// Unchecked cast: the caller's target type decides A, so a mismatch shows up as a
		// ClassCastException where the result is assigned.
		return (A) findViewById(res_view_id);
	}

	/**
	 * 根据viewID、布局ID获取对应的View
	 *
	 * @param view
	 *            父View
	 * @param res_view_id
	 *            布局Id
	 * @return
	 */
	public <A extends View> A getViewIdFromView(View view, int res_view_id) {
		return (A) view.findViewById(res_view_id);
	}

	@Override
	public void finish() {
		super.finish();
		AppManager.getAppManager().removeActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a showing dialog and drops the reference so it no longer points at this
		// destroyed activity.
		if (loadDataDialog != null) {
			if (loadDataDialog.isShowing()) {
				loadDataDialog.dismiss();
			}
			loadDataDialog = null;
		}
	}

//上报页面浏览事件到神策统计
	private void sendToSensorsData() {
		// Sets the analytics identity from the application's user id, then sends a viewScreen
		// event whose pageName is the runtime subclass name, e.g. ConfirmAppointmentActivity.
		// Because it is private, a subclass method of the same name does not replace it. Failures
		// are only printed.
		try {
			JSONObject properties = new JSONObject();
			properties.put("pageName", this.getClass().getSimpleName());
			SensorsDataAPI.sharedInstance(this).identify(CMTApplication.getInstance().getUserId_2());
			SensorsDataAPI.sharedInstance(mContext).track("viewScreen", properties);
		} catch (InvalidDataException | JSONException e) {
			e.printStackTrace();
		}
	}

}
