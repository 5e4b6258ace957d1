/*
 * Shows the signed-in user's security settings (phone, real name, bank card, login, trading and
 * gesture passwords) and opens the screen that sets or changes each one. onCreate binds the views,
 * registers with EventBus and runs init, which starts getData and marks the gesture row as set or
 * change. getData fetches the user record and writes its values into the labels, and each
 * EventBindCard event fetches it again. onClickEvent then reads those label texts, such as "设置" or
 * "去绑卡", to pick the next activity, so the text shown doubles as the state that drives navigation.
 * Logout stores a placeholder login, clears the saved "login" preference, broadcasts
 * BROADCAST_ACTION and closes.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserSafeBean;
import com.talderex.congmingtou.network.event.EventBindCard;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户安全页面
 */

public class UserSafeActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.userName_layout)
    RelativeLayout userNameLayout;
    @Bind(R.id.tv_bankcard)
    TextView tvBankcard;
    @Bind(R.id.bankcard_Layout)
    RelativeLayout bankcardLayout;
    @Bind(R.id.password_Layout)
    RelativeLayout passwordLayout;
    @Bind(R.id.dealpassword_Layout)
    RelativeLayout dealpasswordLayout;
    @Bind(R.id.sssbpassword_Layout)
    RelativeLayout sssbpasswordLayout;
    @Bind(R.id.fingerpassword_Layout)
    RelativeLayout fingerpasswordLayout;
    @Bind(R.id.tv_bb)
    TextView tvBb;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.bb_Layout)
    RelativeLayout bbLayout;
    @Bind(R.id.user_number)
    TextView tvUserNumber;
    @Bind(R.id.setting_loginpassword)
    TextView settingLoginpassword;
    @Bind(R.id.setting_dealpassword)
    TextView settingDealpassword;
    @Bind(R.id.bt_logout)
    Button btLogout;
    @Bind(R.id.ssmm_hint)
    TextView ssmm_hint;
    /**
     * Gesture password as returned by GestureLockUtils.getPassword; it is read only in init, and
     * null means none is set, which makes the gesture row offer setting instead of editing.
     */
    String password;
    UserSafeBean userSafeBean;
    @Bind(R.id.sm_hint)
    TextView smhint;

    /**
     * Action of the broadcast sent when the user logs out.
     */
    public static final String BROADCAST_ACTION = "com.example.use";

    /*******************************************************************************
     * Activity 方法
     *******************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind looks up views, and bind
        // must finish before init uses the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safe);
        ButterKnife.bind(this);
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * activity 初始化
     */
    private void init() {
        // The request is asynchronous, so the labels it fills change only after the response
        // arrives; until then they keep whatever text they had.
        getData();
        password = GestureLockUtils.getPassword(this);
        // A null password shows "设置" (set) on the gesture row, any other value "修改" (change).
        if (password == null) {
            ssmm_hint.setText("设置");
        } else {
            ssmm_hint.setText("修改");
        }
        btLogout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        bankcardLayout.setOnClickListener(this);
        goBack.setOnClickListener(this);
        dealpasswordLayout.setOnClickListener(this);
        sssbpasswordLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        // Shows the app version with a "V " prefix, e.g. a version name of 2.3 becomes "V 2.3".
        tvBb.setText("V " + ChannelNumberUtils.getVersionName(this));
    }


    /**
     * Fetches the user record again when an EventBindCard is posted, so the card and name labels
     * reflect a completed binding.
     */
    @Subscribe
    public void onEventMainThread(EventBindCard event) {
        getData();
    }

    private void getData() {
        // Without a login, or with an empty mobile number, no request is sent and the labels stay
        // unchanged.
        if (UserUtils.getLogin() == null || UserUtils.getLogin().getMobileNo().equals("")) {
            return;
        }
        Log.e("UserSafeActivity", CMTConstant.userInfo + UserUtils.getUserId() + "-" + UserUtils.getLogin().getMobileNo());
        // The URL is CMTConstant.userInfo followed by the user id, a hyphen and the mobile number;
        // user id 42 with mobile M gives userInfo + "42-M".
        OkHttpUtils.get().url(CMTConstant.userInfo + UserUtils.getUserId() + "-" + UserUtils.getLogin().getMobileNo()).build().execute(new StringCallback() {
            // Network failures are ignored, leaving the labels as they were.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status equal to the string "1" updates the screen; any other status,
                    // or a body that is not JSON, changes nothing, since the JSONException is only
                    // printed.
                    if (jsonObject.get("status").equals("1")) {
                        UserSafeBean userSafeBean = gs.fromJson(response, UserSafeBean.class);
                        tvUserNumber.setText(userSafeBean.getPhone());
                        settingLoginpassword.setText(userSafeBean.getLoginpwd());
                        // A missing, empty or "去实名" real name counts as unverified: only the hint
                        // becomes visible, and the bank card and name labels are left as they
                        // were.
                        if (userSafeBean.getRealName() == null || userSafeBean.getRealName().equals("") || userSafeBean.getRealName().equals("去实名")) {
                            smhint.setVisibility(View.VISIBLE);
                        } else {
                            smhint.setVisibility(View.INVISIBLE);
                            tvBankcard.setText(userSafeBean.getBankInfo());
                            tvUserNumber.setText(userSafeBean.getPhone());
                            String name = userSafeBean.getRealName();
                            // The check above rules out an empty name, so charAt(0) always has a
                            // character to read.
                            char firstChar = name.charAt(0);
                            tvName.setVisibility(View.VISIBLE);
                            tvUsername.setVisibility(View.GONE);
                            // 只显示姓名的第一个字，其余用星号遮盖
                            if (name.length() == 2) {
                                tvName.setText(firstChar+"*");
                            } else {
                                tvName.setText(firstChar+"**");
                            }
                            // Disabling the row stops its clicks from reaching the real-name
                            // branch once a name is verified.
                            userNameLayout.setEnabled(false);
                        }
                        settingLoginpassword.setText(userSafeBean.getLoginpwd());
                        // This text is what onClickEvent compares with "设置" to choose between
                        // setting and changing the trading password.
                        settingDealpassword.setText(userSafeBean.getPaypwd());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to, and
        // keeping a reference to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*********************************************************************************************
     * 按钮点击事件
     ********************************************************************************************/
    @Override
    public void onClickEvent(View v) {
        // Every choice below depends on the label texts written by getData at the moment of the
        // tap.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.userName_layout:
                // Opens BindCardActivity only when the name label reads "去实名"; any other text
                // makes the tap do nothing.
                if (tvUsername.getText().toString().trim().equals("去实名")) {
                    Intent intent = new Intent();
                    intent.setClass(this, BindCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bankcard_Layout:
                // "去绑卡" sends the user to bind a card; any other text opens the bound-card screen.
                if (tvBankcard.getText().toString().trim().equals("去绑卡")) {
                    Intent intent = new Intent();
                    intent.setClass(this, BindCardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, MyBankCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.password_Layout:
                // Compared without trimming: exactly "设置" opens the first-time setup, anything
                // else the change screen.
                if (settingLoginpassword.getText().toString().equals("设置")) {
                    Intent passwordsetIntent = new Intent(this, LoginPasswordSetActivity.class);
                    startActivity(passwordsetIntent);
                } else {
                    Intent intent = new Intent(this, ChangeLoginPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dealpassword_Layout:
                // A bank card is required first, so an unbound card redirects to binding before
                // either trading-password screen.
                if (tvBankcard.getText().toString().trim().equals("去绑卡")) {
                    Intent intent = new Intent();
                    intent.setClass(this, BindCardActivity.class);
                    startActivity(intent);
                } else if (settingDealpassword.getText().toString().trim().equals("设置")) {
                    Intent intent = new Intent();
                    // The "type" extra carries the label's untrimmed text.
                    intent.putExtra("type", settingDealpassword.getText().toString());
                    intent.setClass(this, DealPassWordActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ChoseChangeDealPassWordTypeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sssbpassword_Layout:
                // Uses the password read in init to choose between creating and editing the
                // gesture password.
                if (password == null) {
                    GestureLockUtils.setPassword(this);
                } else {
                    GestureLockUtils.editPassword(this);
                }
                break;
            case R.id.bt_logout:
                // Logout replaces the login kept by UserUtils with a LoginBean whose user id is
                // "000000", and writes an empty "login" preference before announcing it.
                LoginBean userBean=new LoginBean();
                userBean.setUserId("000000");
                UserUtils.serLogin(userBean);
                m_basepreference.put("login", "");
                Intent broadcast = new Intent();
                broadcast.setAction(BROADCAST_ACTION);
                // Any receiver registered for BROADCAST_ACTION is told of the logout before this
                // screen closes.
                sendBroadcast(broadcast);
                finish();
                break;
        }
    }
}
