/*
 * Runs a gesture-lock screen in one of four modes (verify, clear, edit or set a pattern), chosen
 * by the "lock_mode" extra. processLogic configures the CustomLockView and applies the mode. The
 * view's callbacks then drive hint text, the nine checkboxes that mirror drawn points, and closing
 * the screen. Too many wrong patterns outside edit mode store a timestamp under
 * "error_time_millis" and start a five-minute countdown; setLockEnable resumes that countdown on
 * the next launch, and -1 in that preference means no lockout is active. A sentence fetched over
 * HTTP is shown above the lock, and EventBus events or an "isExit" intent close the page.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.user.AuthCodeActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.event.EventFinishGes;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.gesturelibrary.enums.LockMode;
import com.talderex.congmingtou.view.gesturelibrary.util.ConfigUtil;
import com.talderex.congmingtou.view.gesturelibrary.view.CustomLockView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureLockActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Action of the broadcast sent in onClick when the user chooses to log in as another user.
	 */
	public static final String BROADCAST_ACTION = "com.example.use";

    
    /**锁定时间*/
    private static final int FIXED_TIME_MILLIS = 5*60*1000;
    private TextView otherUser,forgerGes;
    private CustomLockView lvLock;
    private TextView title,mryj,time;
    private CheckBox cb1,cb2,cb3,cb4,cb5,cb6,cb7,cb8,cb9;
    private TextView tvHint;
    private TextView tvText;
    private LinearLayout setlayout,authlayout;
    private TextView tv_left, tv_right;
    private CountDownTimer countDownTimer;
    /**
     * Set once in processLogic from the intent, then read by onErrorNumberMany, hideForgetPassword
     * and onBackPressed.
     */
    private LockMode lockMode;
    private RelativeLayout rrLayout;
    
    
    /** LockListener 回调 */
    CustomLockView.OnCompleteListener onCompleteListener = new CustomLockView.OnCompleteListener() {
		@Override
		public void onComplete(String password, int[] indexs) {
			// The hint is set, but finish() runs right after, so it is only shown briefly.
			tvHint.setText(getPassWordHint());
			finish();
		}

		@Override
		public void inputfinish(int[] indexs) {
			// The lock view reports the drawn point indexes; checkCheckBox mirrors them on the
			// nine checkboxes.
			checkCheckBox(indexs);
		}

		@Override
		public void onError(String errorTimes) {

		}

		@Override
		public void onPasswordIsShort(int passwordMinLength) {
			tvHint.setText("为了保障安全，至少设置" + passwordMinLength + "个连接点");
		}

		@Override
		public void onAginInputPassword(LockMode mode, String password,
				int[] indexs) {
			// The "draw again" hint is skipped only when, in edit mode, the entered pattern equals
			// the stored one. Setting mode just shows tv_left; other modes also relabel it "重新绘制",
			// which onClick treats as a redraw.
			if (mode != LockMode.EDIT_PASSWORD || !password
					.equals(GestureLockUtils.getPassword(GestureLockActivity.this))) {
				if (mode == LockMode.SETTING_PASSWORD) {
					tvHint.setText("再来一次");
					tv_left.setVisibility(View.VISIBLE);
				} else {
					tvHint.setText("再来一次");
					tv_left.setVisibility(View.VISIBLE);
					tv_left.setText("重新绘制");
				}
			}
			hideForgetPassword();
		}

		@Override
		public void onInputNewPassword() {
			// Follows a correct old pattern in edit mode. It shows the checkboxes that setLockMode
			// hid and relabels tv_left "返回", which onClick treats as close.
			tvHint.setText("请输入新密码");
			hideForgetPassword();
			cb1.setChecked(false);
			cb2.setChecked(false);
			cb3.setChecked(false);
			cb4.setChecked(false);
			cb5.setChecked(false);
			cb6.setChecked(false);
			cb7.setChecked(false);
			cb8.setChecked(false);
			cb9.setChecked(false);
			cb1.setVisibility(View.VISIBLE);
			cb2.setVisibility(View.VISIBLE);
			cb3.setVisibility(View.VISIBLE);
			cb4.setVisibility(View.VISIBLE);
			cb5.setVisibility(View.VISIBLE);
			cb6.setVisibility(View.VISIBLE);
			cb7.setVisibility(View.VISIBLE);
			cb8.setVisibility(View.VISIBLE);
			cb9.setVisibility(View.VISIBLE);
			tv_left.setText("返回");
		}

		@Override
		public void onEnteredPasswordsDiffer() {
			cb1.setChecked(false);
			cb2.setChecked(false);
			cb3.setChecked(false);
			cb4.setChecked(false);
			cb5.setChecked(false);
			cb6.setChecked(false);
			cb7.setChecked(false);
			cb8.setChecked(false);
			cb9.setChecked(false);
			tvHint.setText("密码不一致，请重新输入");
		}

		@Override
		public void onErrorNumberMany() {
			// Outside edit mode the lockout time is saved so it survives restarts, and the
			// countdown starts. In edit mode no timer runs: the allowed error count drops to 0 and
			// the hint says drawing is blocked.
			if (lockMode != LockMode.EDIT_PASSWORD) {
				long currentTimeMillis = System.currentTimeMillis();
		        PreferencesSaver.setLongAttr(getApplicationContext(), "error_time_millis", currentTimeMillis);
		        startDownTimer(FIXED_TIME_MILLIS);
			} else {
				lvLock.setErrorNumber(0);
				tvHint.setText("密码错误次数超过限制，不能绘制");
			}
		}
	};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers can close
        // this page.
        EventBus.getDefault().register(this);
        // Views must be bound first, because setListener and processLogic use the fields set here.
        findViewById();
        setListener();
        processLogic();
        getData();
    }

    /**
     * 获取每日一句
     */
	private void getData() {
		// The URL is a constant with the user id appended. The sentence is shown only when
		// "status" reads as "1"; getString also returns a numeric 1 as "1".
		OkHttpUtils.get().url(CMTConstant.everydayJz+UserUtils.getUserId()).build().execute(new StringCallback() {
			
			
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject jb = new JSONObject(response);
					if(jb.getString("status").equals(1+"")){
						mryj.setText(jb.getString("everydaySentence"));
						
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(Call call, Exception e, int id) {
				
			}
		});
		
	}

    protected void findViewById() {
    	mryj = (TextView) findViewById(R.id.tv_mryj);
    	time = (TextView) findViewById(R.id.tv_time);
        lvLock = (CustomLockView) findViewById(R.id.lv_lock);
        // The lock view's height is set to the screen width, which makes a square drawing area
        // when it spans the screen.
        ViewGroup.LayoutParams layoutparams = lvLock.getLayoutParams();

        //控件的高设为屏幕宽度
        layoutparams.height = CMTApplication.getInstance().screenWidth;

        lvLock.setLayoutParams(layoutparams);
        setlayout = (LinearLayout) findViewById(R.id.set_layout);
        authlayout = (LinearLayout) findViewById(R.id.auth_layout);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvText = (TextView) findViewById(R.id.tv_text);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        title = (TextView)findViewById(R.id.title);
        cb1 = (CheckBox) findViewById(R.id.cb_1);
        cb2 = (CheckBox) findViewById(R.id.cb_2);
        cb3 = (CheckBox) findViewById(R.id.cb_3);
        cb4 = (CheckBox) findViewById(R.id.cb_4);
        cb5 = (CheckBox) findViewById(R.id.cb_5);
        cb6 = (CheckBox) findViewById(R.id.cb_6);
        cb7 = (CheckBox) findViewById(R.id.cb_7);
        cb8 = (CheckBox) findViewById(R.id.cb_8);
        cb9 = (CheckBox) findViewById(R.id.cb_9);
        otherUser = (TextView)findViewById(R.id.other_user);
        forgerGes = (TextView)findViewById(R.id.forget_ges_passworld);
        rrLayout = (RelativeLayout)findViewById(R.id.login_change_layout);
        forgerGes.setOnClickListener(this);
        otherUser.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added. Month and day are not zero-padded.
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DAY_OF_MONTH);
		time.setText(year + "." + month + "." + date);
    }

    
    protected void setListener() {
        lvLock.setOnCompleteListener(onCompleteListener);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    /**
     * 初始化手势锁配置
     */
    protected void processLogic() {
        // 显示绘制轨迹
        lvLock.setShow(true);
        // 设置允许的错误次数
        lvLock.setErrorNumber(99);
        // 密码的最短长度
        lvLock.setPasswordMinLength(4);
        // 保存密码
        lvLock.setSavePin(true);
        // 保存密码使用的key
        lvLock.setSaveLockKey("password");
        // The extra must be present: switching on a null enum in setLockMode throws a
        // NullPointerException.
        lockMode = (LockMode) getIntent().getSerializableExtra("lock_mode");
        setLockMode(lockMode);
        // This runs after setLockMode. Setting mode has already cleared the stored time to -1 by
        // then, so no lockout resumes, and any resumed countdown's error count of 0 overrides the
        // 99 set by the mode.
        setLockEnable();
    }

	private void setLockEnable() {
		// 读取上次错误次数超限的时间，未到锁定时间则继续倒计时
        long errorTimeMillis = PreferencesSaver.getLongAttr(getApplicationContext(), "error_time_millis");
        // Example: errors hit the limit, and the page reopens 120000 ms later. Since 120000 <
        // 300000, the countdown resumes with 180000 ms left.
        if (errorTimeMillis != -1) {
            long currentTimeMillis = System.currentTimeMillis();
            long diffTimeMillis = currentTimeMillis - errorTimeMillis;
            if (diffTimeMillis < FIXED_TIME_MILLIS) {
            	startDownTimer(FIXED_TIME_MILLIS - diffTimeMillis);
            }else {
            	// The lockout has expired, so the pattern and checkboxes are cleared and the
            	// marker goes back to -1.
            	reset();
                PreferencesSaver.setLongAttr(getApplicationContext(), "error_time_millis", -1);
			}
        }
	}
    /**
	 * 收到带退出标记的Intent时关闭页面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Log.e("onNewIntent", "---onNewIntent---");
		super.onNewIntent(intent);
		// A relaunch carrying isExit=true closes this page.
		if (intent.getBooleanExtra("isExit", false))
			finish();
	}
	private void setLockMode(LockMode mode) {
		String modeTitle = "";
		// Each case sets the title and layout visibility, then calls the three-argument overload
		// with the pattern stored under "password", the same key that processLogic gives to
		// setSaveLockKey.
		switch (mode) {
		case VERIFY_PASSWORD:
			modeTitle = "验证密码";
			title.setText(modeTitle);
			setlayout.setVisibility(View.GONE);
			authlayout.setVisibility(View.VISIBLE);
			rrLayout.setVisibility(View.VISIBLE);
			setLockMode(LockMode.VERIFY_PASSWORD,ConfigUtil.getInstance(getApplicationContext()).getString("password"), modeTitle);
			break;
		case CLEAR_PASSWORD:
			modeTitle = "清除密码";
			title.setText(modeTitle);
			rrLayout.setVisibility(View.GONE);
			setLockMode(LockMode.CLEAR_PASSWORD,ConfigUtil.getInstance(getApplicationContext()).getString("password"), modeTitle);
			break;
		case EDIT_PASSWORD:
			modeTitle = "修改密码";
			tv_left.setVisibility(View.VISIBLE);
			rrLayout.setVisibility(View.GONE);
			setlayout.setVisibility(View.VISIBLE);
			authlayout.setVisibility(View.GONE);
			// In edit mode the checkboxes stay hidden until onInputNewPassword shows them after
			// the old pattern is accepted.
			cb1.setVisibility(View.INVISIBLE);
			cb2.setVisibility(View.INVISIBLE);
			cb3.setVisibility(View.INVISIBLE);
			cb4.setVisibility(View.INVISIBLE);
			cb5.setVisibility(View.INVISIBLE);
			cb6.setVisibility(View.INVISIBLE);
			cb7.setVisibility(View.INVISIBLE);
			cb8.setVisibility(View.INVISIBLE);
			cb9.setVisibility(View.INVISIBLE);
			title.setText(modeTitle);
			setLockMode(LockMode.EDIT_PASSWORD,ConfigUtil.getInstance(getApplicationContext()).getString("password"), modeTitle);
			break;
		case SETTING_PASSWORD:
			modeTitle = "设置密码";
			Log.e("设置手势密码", "a");
			tv_left.setVisibility(View.INVISIBLE);
			rrLayout.setVisibility(View.GONE);
			setlayout.setVisibility(View.VISIBLE);
			authlayout.setVisibility(View.GONE);
			title.setText(modeTitle);
			setLockMode(LockMode.SETTING_PASSWORD, null, modeTitle);
			// Setting a new pattern drops any pending lockout.
			PreferencesSaver.setLongAttr(getApplicationContext(), "error_time_millis", -1);
			break;
		default:
			break;
		}
		// The default case leaves modeTitle empty, so the text is cleared.
		tvText.setText(modeTitle);
	}
	
	private void setLockMode(LockMode mode, String password, String msg) {
		lvLock.setMode(mode);
        // Each mode change restores the allowed error count to 99 and turns on the lock view's
        // password clearing.
        lvLock.setErrorNumber(99);
        lvLock.setClearPasssword(true);
        if (mode == LockMode.SETTING_PASSWORD)
        {
        	tvHint.setText("您好，请绘制手势密码");
        	tv_left.setText("重新绘制");
        	
        }
        else if (mode == LockMode.EDIT_PASSWORD)
        {
        	tvHint.setText("输入原手势密码");
            // Edit and the remaining modes check input against the stored pattern; setting mode
            // passes null and sets none.
            lvLock.setOldPassword(password);
        } else {
        	tvHint.setText("请输入手势密码");
            lvLock.setOldPassword(password);
		}
        tvText.setText(msg);
	}

    /**
     * 开始倒计时
     */
    protected void startDownTimer(long millisInFuture) {
        // Allowed errors stay at 0 while the countdown runs; onFinish restores 99 and clears the
        // stored time.
        lvLock.setErrorNumber(0);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come once per second, and integer division shows whole seconds left:
                // 179500 ms displays as 179.
                tvHint.setText("密码错误次数超过限制，" + millisUntilFinished / 1000 + "秒后重绘制");
            }

            @Override
            public void onFinish() {
                lvLock.setErrorNumber(99);
                tvHint.setText("您好，请绘制手势密码");
                PreferencesSaver.setLongAttr(getApplicationContext(), "error_time_millis", -1);
            }
        };
        countDownTimer.start();
    }
    
	/**
	 * 隐藏忘记手势密码
	 */
	protected void hideForgetPassword() {
		// tv_right stays visible only in setting mode.
		if (lockMode != LockMode.SETTING_PASSWORD) {
			tv_right.setVisibility(View.GONE);
		}
	}
	private String getPassWordHint() {
		String hint = null;
		// Any mode not listed returns null, which is then set as the hint.
		switch (lvLock.getMode()) {
		case VERIFY_PASSWORD:
			hint = "密码正确";
			break;
		case CLEAR_PASSWORD:
			hint = "密码已经清除";
			break;
		case EDIT_PASSWORD:
			hint = "密码修改成功";
			break;
		case SETTING_PASSWORD:
			hint = "密码设置成功";
			break;

		default:
			break;
		}
		return hint;
	}
	@Override
	public void onClickEvent(View v) {
		
	}
	@Subscribe
	public void onEventMainThread(EventLogin event){
		finish();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.tv_left:
				// The label decides the action: "返回" closes the page, any other text acts as
				// redraw, clearing the pattern and hiding the button.
				if (tv_left.getText().equals("返回"))
				{
					finish();
				}
				else
				{
					reset();
					tv_left.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.tv_right:
				// Both branches close the page, whatever the label.
				if (tv_right.getText().equals("返回"))
				{
					finish();
				}
				else
				{
					finish();
				}
				break;
			case R.id.forget_ges_passworld:
				// Opens the verification-code screen with the user's number, an empty string and
				// 2.
				AuthCodeActivity.startAuthCodeActivity(GestureLockActivity.this, UserUtils.getNumber(), "", 2);
				break;
			case R.id.other_user:
				// Switching user stores a login bean with the fixed id shown, empties the "login"
				// preference, broadcasts BROADCAST_ACTION, opens LoginActivity with fromwhere=10
				// and closes this page.
				LoginBean userBean = new LoginBean();
				userBean.setUserId("000000");
				UserUtils.serLogin(userBean);
				m_basepreference.put("login", "");
				Intent broadcast = new Intent();
		        broadcast.setAction(BROADCAST_ACTION);
		        sendBroadcast(broadcast);
				Intent loginIntent = new Intent();
				loginIntent.putExtra("fromwhere", 10);
				loginIntent.setClass(this, LoginActivity.class);
				startActivity(loginIntent);
			    finish();
				break;
			default:
				break;
		}
		
	}

	/**
	 * 重置CustomLockView当前状态并清除选中的点
	 */
	private void reset() {
		// Clears the lock view's current input together with the checkbox mirror and hint.
		lvLock.clearCurrent();
		cb1.setChecked(false);
		cb2.setChecked(false);
		cb3.setChecked(false);
		cb4.setChecked(false);
		cb5.setChecked(false);
		cb6.setChecked(false);
		cb7.setChecked(false);
		cb8.setChecked(false);
		cb9.setChecked(false);
		tvHint.setText("您好，请绘制手势密码");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

	}
	@Override
    public void onBackPressed() {
        // Back closes the page only in edit mode. Other modes ignore it, since super is not
        // called.
        if (lockMode == LockMode.EDIT_PASSWORD) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops ticks from writing to views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Subscribe
	public void onEventMainThread(EventFinishGes event){
		finish();
	}
	
    /**
     * All checkboxes are cleared, then one is checked per drawn index (0 maps to cb1, 8 to cb9).
     * Indexes outside 0–8 are ignored, and repeats only re-check the same box.
     */
    private void checkCheckBox(int[] indexs) {
	    cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        cb6.setChecked(false);
        cb7.setChecked(false);
        cb8.setChecked(false);
        cb9.setChecked(false);
        for(int i=0;i<indexs.length;i++){
            switch (indexs[i]) {
            case 0:
                cb1.setChecked(true);
                break;
            case 1:
                cb2.setChecked(true);
                break;
            case 2:
                cb3.setChecked(true);
                break;
            case 3:
                cb4.setChecked(true);
                break;
            case 4:
                cb5.setChecked(true);
                break;
            case 5:
                cb6.setChecked(true);
                break;
            case 6:
                cb7.setChecked(true);
                break;
            case 7:
                cb8.setChecked(true);
                break;
            case 8:
                cb9.setChecked(true);
                break;
    
            default:
                break;
            }
        }
            
    }
}
