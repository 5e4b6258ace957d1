/*
 * Shows a two-page screen where page 0 logs a user in by SMS code or password and page 1 starts
 * registration, calling endpoints built from CMTConstant. Text watchers copy each field into the
 * activity's string fields and enable or disable the matching button. Clicks reach onClickEvent,
 * which validates those strings and calls goLogin or checkRegister. On a successful login the user
 * is stored through UserUtils, a gesture password may be set, and a sticky EventLogin is posted,
 * which this activity also receives and answers by finishing. It is registered on EventBus from
 * onCreate until onDestroy.
 */
package com.talderex.congmingtou.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.ClearEditText;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showToast, showProgressDialog, dismissProgressDialog and the onClickEvent hook used below all
 * come from BaseActivity.
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.top_layout)
    RelativeLayout topLayout;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    private IndicatorViewPager indicatorViewPager;
    @Bind(R.id.go_back)
    TextView goBack;
    /**
     * Titles for the two tabs. MyAdapter.getViewForTab indexes this array by position, so it needs
     * at least getCount() entries.
     */
    private String[] tab = {"登录", "注册"};

    /**
     * Holds the views of one vp_login_layout page. Both pages inflate that same layout, so every
     * field is bound on both, and getViewForPage decides which half is visible.
     */
    static class ViewHolder {

        @Bind(R.id.input_code)
        ClearEditText inputCode;
        @Bind(R.id.login_input_tel)
        EditText loginInputNumber;
        @Bind(R.id.get_code)
        Button getCode;
        @Bind(R.id.code_login_layout)
        RelativeLayout codeLoginLayout;
        @Bind(R.id.password_login_layout)
        LinearLayout passwordLoginLayout;
        @Bind(R.id.bt_login)
        Button btLogin;
        @Bind(R.id.chose_login_type)
        TextView choseLoginType;
        @Bind(R.id.login_layout)
        LinearLayout loginLayout;
        @Bind(R.id.register_input_phonenumber)
        ClearEditText registerInputPhonenumber;
        @Bind(R.id.register_input_password)
        ClearEditText registerInputPassword;
        @Bind(R.id.password_12)
        CheckBox password12;
        @Bind(R.id.set_password_layout)
        LinearLayout setPasswordLayout;
        @Bind(R.id.bt_register)
        Button btRegister;
        @Bind(R.id.register_layout)
        LinearLayout registerLayout;
        @Bind(R.id.login_input_password)
        ClearEditText loginInputPassword;
        @Bind(R.id.cmt_tzxy)
        TextView tzxy;
        @Bind(R.id.forget_password)
        TextView forgetPassword;
        @Bind(R.id.password_logincb)
        CheckBox cbloginpassword;

        /**
         * Binding happens here through the generated ViewHolder binder, so the passed view must
         * contain every bound id.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 1 means SMS-code login and 2 means password login. choseLoginType flips between them, and
     * both onClickEvent and the number watcher branch on this value.
     */
    private int loginType = 1;
    /**
     * Mirrors of the input fields, updated by the text watchers on every edit. onClickEvent and
     * the request methods read these instead of the views. They start empty rather than null so
     * that length() and matches() work before anything is typed.
     */
    String userNubmer = "", userCode = "", loginPassword = "", inputCode = "";
    String registerPassword = "", registerUserNumber = "";
    String msg = "";
    /**
     * Intent extra. Any non-zero value hides goBack and stops onBackPressed from calling finish
     * itself.
     */
    int fromwhere;
    /**
     * Intent extra. A non-empty value opens the register page at start.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy. While registered, a posted EventLogin closes
        // this screen.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // An optional message from the caller is shown once as a toast. A missing or empty extra
        // shows nothing.
        msg = getIntent().getStringExtra("msg");
        if (msg != null && !msg.equals("")) {
            showToast(msg);
        }
        fromwhere = getIntent().getIntExtra("fromwhere", 0);
        type = getIntent().getStringExtra("type");
        goBack.setOnClickListener(this);
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        // Selected and unselected tabs use the same size, 14, and the same white colour, so tab
        // text does not change on selection. The scroll bar layout is what marks the current tab.
        float unSelectSize = 14;
        float selectSize = 14;

        int selectColor = getResources().getColor(R.color.white);
        int unSelectColor = getResources().getColor(R.color.white);
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        vpIndicator.setScrollBar(new LayoutBar(this, R.layout.login_scroll_view, ScrollBar.Gravity.CENTENT));
        // Links the indicator with the ViewPager so tab taps and page swipes stay in step.
        // MyAdapter supplies both the tab views and the two pages.
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter());

        // Any non-empty type extra opens the register page (index 1). A null or empty extra leaves
        // page 0 showing.
        if (type != null && !type.equals("")) {
            if (!TextUtils.isEmpty(type)) {
                vpCysh.setCurrentItem(1);
            }
        }
        if (fromwhere != 0) {
            goBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromwhere == 0) {
            finish();
        }
    }

    /**
     * Handles clicks from goBack, btRegister, tzxy and btLogin, which are given this activity as
     * their listener. Each failed validation shows a toast and returns before any request is sent.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.bt_register:
                // Checks run in order and stop at the first failure: the number, a minimum length
                // of 8, a maximum of 16, then letters and digits only. For example "abc12345"
                // passes all four, while "abc_1234" passes both length checks and fails the
                // pattern.
                if (!CheckUtils.checkPhotoNumber(registerUserNumber)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (registerPassword.length() < 8) {
                    showToast("密码不能少于8位");
                    return;
                }
                if (registerPassword.length() > 16) {
                    showToast("密码不能大于16位");
                    return;
                }
                if (!registerPassword.matches("^[0-9a-zA-Z]{8,16}$")) {
                    showToast("密码只能是数字或字母");
                    return;
                }
                checkRegister();
                break;
            case R.id.bt_login:
                if (!CheckUtils.checkPhotoNumber(userNubmer)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // SMS mode needs at least six characters in inputCode, and password mode needs 6
                // to 16 letters or digits. The watchers enable the button at exactly six code
                // characters or at eight or more password characters, and these checks run again
                // on the stored strings at click time.
                if (loginType == 1) {
                    if (inputCode.length() < 6) {
                        showToast("验证码不正确");
                        return;
                    }
                    goLogin(1);
                } else {
                    if (!loginPassword.matches("^[0-9a-zA-Z]{6,16}$")) {
                        showToast("密码不正确");
                        return;
                    }
                    goLogin(2);
                }
                break;

            // Opens the registration agreement in WebViewActivity, passing its title and the
            // CMTConstant.zhucexy address as extras.
            case R.id.cmt_tzxy:
                Intent intent = new Intent();
                intent.putExtra("title", "聪明投注册协议");
                intent.putExtra("url", CMTConstant.zhucexy);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;

        }

    }


    /**
     * Sends the register number to CMTConstant.registerFirst. A status of "1" moves on to
     * AuthCodeActivity with the number, the password and mode 1; any other status shows the
     * server's msg. A reply that is not JSON, or has no status, is only printed.
     */
    private void checkRegister() {
        OkHttpUtils.get().
                url(CMTConstant.registerFirst + registerUserNumber).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            if (jb.getString("status").equals("1")) {
                                AuthCodeActivity.startAuthCodeActivity(LoginActivity.this, registerUserNumber, registerPassword, 1);
                            } else {
                                showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * loginMode 1 sends the number and the SMS code, and any other value sends the number and the
     * password. Both append them to the endpoint as number-value, so number N with code 123456
     * becomes CMTConstant.loginByCode followed by N-123456. The progress dialog is shown before
     * the request and dismissed in both onError and onResponse.
     */
    private void goLogin(final int loginMode) {
        if (loginMode == 1) {
            showProgressDialog();
            Log.e("loginByCode", CMTConstant.loginByCode + userNubmer);
            OkHttpUtils.get().url(CMTConstant.loginByCode + userNubmer + "-" + inputCode).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissProgressDialog();
                    try {
                        JSONObject jb = new JSONObject(response);
                        // In this branch any status other than "1" counts as failure, and its msg
                        // is shown.
                        if (!jb.getString("status").equals("1")) {
                            showToast(jb.getString("msg"));
                        } else {
                            // On success the response is parsed as a LoginBean, and only its user
                            // id is copied into a new UserBean; both beans are then handed to
                            // UserUtils. A gesture password is set only when none is stored yet.
                            // The sticky EventLogin reaches subscribers, including
                            // onEventMainThread below, which closes this screen.
                            LoginBean loginBean = gs.fromJson(response, LoginBean.class);
                            UserBean userBean = new UserBean();
                            userBean.setUserId(loginBean.getUserId());
                            UserUtils.serUser(userBean);
                            UserUtils.serLogin(loginBean);
                            if (GestureLockUtils.getPassword(LoginActivity.this) == null) {
                                GestureLockUtils.setPassword(LoginActivity.this);
                            }
                            EventBus.getDefault().postSticky(new EventLogin());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Log.e("loginByPwd", CMTConstant.loginByPwd + userNubmer);
            showProgressDialog();
            OkHttpUtils.get().url(CMTConstant.loginByPwd + userNubmer + "-" + loginPassword).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissProgressDialog();
                    try {
                        JSONObject jb = new JSONObject(response);
                        // Unlike the code branch, only status "0" counts as failure here. Every
                        // other status goes down the success path.
                        if (jb.getString("status").equals("0")) {
                            showToast(jb.getString("msg"));
                        } else {
                            LoginBean loginBean = gs.fromJson(response, LoginBean.class);
                            UserBean userBean = new UserBean();
                            userBean.setUserId(loginBean.getUserId());
                            UserUtils.serUser(userBean);
                            UserUtils.serLogin(loginBean);
                            if (GestureLockUtils.getPassword(LoginActivity.this) == null) {
                                GestureLockUtils.setPassword(LoginActivity.this);
                            }
                            EventBus.getDefault().postSticky(new EventLogin());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Closes the screen once a login succeeds. It fires for any EventLogin posted while this
     * activity is registered.
     */
    @Subscribe
    public void onEventMainThread(EventLogin event) {
        finish();
    }

    /**
     * Requests an SMS code for userNubmer, with the suffix -2 appended after a dash. Status "1"
     * shows a sent toast; any other status shows the server's msg.
     */
    private void getCode() {
        OkHttpUtils.get().url(CMTConstant.getCode + userNubmer + "-2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("status").equals("1")) {
                        showToast("验证码已发送");
                    } else {
                        showToast(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Serves two tabs and two pages from shared layouts. Position 0 wires the login form and
     * position 1 the register form.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is, and only its text is reset from tab.
            if (convertView == null) {
                convertView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);

            textView.setText(tab[position]);
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            ViewHolder vh;
            // The ViewHolder travels with the page view as its tag, so a reused view skips
            // inflation and binding. The listeners below are added again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.vp_login_layout, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            switch (position) {
                case 0:

                    // The login page starts in SMS mode, where forgetPassword stays hidden until
                    // choseLoginType switches to password mode.
                    vh.forgetPassword.setVisibility(View.GONE);
                    vh.forgetPassword.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // ForgetPassWordActivity receives the number already typed, so the
                            // link does not open until userNubmer passes
                            // CheckUtils.checkPhotoNumber.
                            if (!CheckUtils.checkPhotoNumber(userNubmer)) {
                                showToast("请输入正确的手机号");
                            } else {
                                Intent intent = new Intent(LoginActivity.this, ForgetPassWordActivity.class);
                                intent.putExtra("number", userNubmer);
                                startActivity(intent);
                            }
                        }
                    });
                    vh.loginLayout.setVisibility(View.VISIBLE);
                    vh.registerLayout.setVisibility(View.GONE);
                    vh.getCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The code request and the VerifyDelayer on the getCode button start
                            // together. Each click creates a new cached thread pool for the
                            // VerifyDelayer.
                            if (CheckUtils.checkPhotoNumber(userNubmer)) {
                                getCode();
                                VerifyDelayer verifyDelayer = new VerifyDelayer(vh.getCode, "点击获取");
                                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                            } else {
                                showToast("请输入正确的手机号码");
                            }
                        }
                    });
                    vh.btLogin.setOnClickListener(LoginActivity.this);
                    vh.loginInputNumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            userNubmer = editable.toString();
                            // Editing the number re-checks whichever mode is active: in mode 1 the
                            // code must be exactly 6 characters, and in mode 2 the password must
                            // be at least 8. With a passing number, code "12345" leaves the button
                            // grey and disabled, while "123456" turns it blue and enabled.
                            if (CheckUtils.checkPhotoNumber(userNubmer) && (loginType == 1 ? inputCode.length() == 6 : loginPassword.length() >= 8)) {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                                vh.btLogin.setEnabled(true);
                            } else {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                vh.btLogin.setEnabled(false);
                            }
                        }
                    });
                    vh.loginInputPassword.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            loginPassword = editable.toString();
                            // This watcher checks the password length whatever loginType is, and
                            // the code watcher below checks the code length whatever loginType is.
                            // Whichever field changed last decides the button state.
                            if (CheckUtils.checkPhotoNumber(userNubmer) && loginPassword.length() >= 8) {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                                vh.btLogin.setEnabled(true);
                            } else {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                vh.btLogin.setEnabled(false);
                            }
                        }
                    });
                    vh.inputCode.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            inputCode = editable.toString();
                            if (CheckUtils.checkPhotoNumber(userNubmer) && inputCode.length() == 6) {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                                vh.btLogin.setEnabled(true);
                            } else {
                                vh.btLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                vh.btLogin.setEnabled(false);
                            }
                        }
                    });
                    vh.cbloginpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Changing the transformation method changes how the text is drawn.
                            // The selection is then put back at the end so the cursor stays after
                            // the last character.
                            if (isChecked) {
                                vh.loginInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                CharSequence charSequence = vh.loginInputPassword.getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = (Spannable) charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                            } else {
                                vh.loginInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                vh.loginInputPassword.postInvalidate();
                                CharSequence charSequence = vh.loginInputPassword.getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = (Spannable) charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                            }

                        }
                    });

                    // Toggles loginType and swaps the visible block. The label names the other
                    // mode, and forgetPassword appears only in password mode. The button state is
                    // not recomputed here; it updates on the next edit.
                    vh.choseLoginType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (loginType == 2) {
                                loginType = 1;
                                vh.choseLoginType.setText("密码登录");
                                vh.codeLoginLayout.setVisibility(View.VISIBLE);
                                vh.passwordLoginLayout.setVisibility(View.GONE);
                                vh.forgetPassword.setVisibility(View.GONE);
                            } else {
                                loginType = 2;
                                vh.forgetPassword.setVisibility(View.VISIBLE);
                                vh.choseLoginType.setText("短信登录");
                                vh.codeLoginLayout.setVisibility(View.GONE);
                                vh.passwordLoginLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    break;
                case 1:
                    // Both register watchers use the same rule: a password of at least 8
                    // characters and a number accepted by CheckUtils.checkPhotoNumber. The order
                    // in which the fields are typed therefore does not matter.
                    vh.registerInputPassword.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            registerPassword = editable.toString();
                            if (registerPassword.length() >= 8 && CheckUtils.checkPhotoNumber(registerUserNumber)) {
                                vh.btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                                vh.btRegister.setEnabled(true);
                            } else {
                                vh.btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                vh.btRegister.setEnabled(false);
                            }
                        }
                    });
                    vh.registerInputPhonenumber.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            registerUserNumber = editable.toString();
                            if (registerPassword.length() >= 8 && CheckUtils.checkPhotoNumber(registerUserNumber)) {
                                vh.btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                                vh.btRegister.setEnabled(true);
                            } else {
                                vh.btRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                vh.btRegister.setEnabled(false);
                            }
                        }
                    });
                    // Register and agreement clicks go to onClickEvent, which runs the full
                    // password checks before calling checkRegister.
                    vh.btRegister.setOnClickListener(LoginActivity.this);
                    vh.tzxy.setOnClickListener(LoginActivity.this);

                    // This page uses the same layout as the login page, so the login half is
                    // hidden and the register half shown.
                    vh.loginLayout.setVisibility(View.GONE);
                    vh.registerLayout.setVisibility(View.VISIBLE);
                    // The same show/hide toggle as the login password, applied to the register
                    // password field.
                    vh.password12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                vh.registerInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                CharSequence charSequence = vh.registerInputPassword.getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = (Spannable) charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                            } else {
                                vh.registerInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                vh.registerInputPassword.postInvalidate();
                                CharSequence charSequence = vh.registerInputPassword.getText();
                                if (charSequence instanceof Spannable) {
                                    Spannable spanText = (Spannable) charSequence;
                                    Selection.setSelection(spanText, charSequence.length());
                                }
                            }
                        }
                    });
                    break;
            }
            return convertView;
        }

    }

    /**
     * Unregisters after the superclass teardown, matching the register in onCreate, so EventBus
     * keeps no reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
