/*
 * Runs a two-step flow for setting the login password. The first step checks an SMS code and the
 * second sends the new password, with the field temp holding the current step (1 or 2). init
 * requests a code at once and starts the resend countdown. After the server accepts the code,
 * AuthCode hides the code layout, shows the password layout and sets temp to 2. Back and OK behave
 * differently in each step, and the field number is read once in init and used in both request
 * URLs.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.ClearEditText;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPasswordSetActivity extends BaseActivity {


    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.img_temp)
    ImageView imgTemp;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.bt_next_temp)
    Button btNextTemp;
    @Bind(R.id.code_layout)
    LinearLayout codeLayout;
    @Bind(R.id.input_password)
    ClearEditText inputPassword;
    @Bind(R.id.bt_ok)
    Button btOk;
    @Bind(R.id.password_layout)
    LinearLayout passwordLayout;
    @Bind(R.id.number_hint)
    TextView tvnumber;
    @Bind(R.id.password_121)
    CheckBox cb1;
    @Bind(R.id.setpass_word_title)
    TextView tvHintTitle;
    /**
     * Current step: 1 while the SMS code is entered, 2 while the new password is entered.
     * onClickEvent reads it to choose what Back, OK and Next do.
     */
    int temp = 1;
    /**
     * Set from UserUtils.getNumber() in init. Both the code-check URL and the set-password URL
     * insert it after the user id.
     */
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_set);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Wires the listeners and then sends the first code request at once, so the user does not have
     * to press the get-code button first.
     */
    private void init() {

        inputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // OK is enabled only for 8 to 16 characters. With 7 characters it is disabled and
                // gray, and with 8 it turns blue.
                if (s.toString().length() >= 8 && s.toString().length() <= 16) {
                    btOk.setEnabled(true);
                    btOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                } else {
                    btOk.setEnabled(false);
                    btOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                }
            }
        });
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Either branch swaps only the transformation method and then moves the cursor to
                // the end of the text. This keeps the cursor at the end when the password is shown
                // or hidden.
                if (isChecked) {
                    inputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence charSequence = inputPassword.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                } else {
                    inputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputPassword.postInvalidate();
                    CharSequence charSequence = inputPassword.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
            }
        });
        btOk.setOnClickListener(this);
        goBack.setOnClickListener(this);
        // Next starts enabled but gray. getCode turns it blue once the server confirms the code
        // was sent.
        btNextTemp.setEnabled(true);
        number = UserUtils.getNumber();
        btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
        tvnumber.setText("手机验证码将发送至手机" + UserUtils.getUser().getUserMobile());
        this.goBack.setOnClickListener(this);
        btGetcode.setOnClickListener(this);
        btNextTemp.setOnClickListener(this);
        getCode();
        // Starts the countdown on the get-code button after the first request; the label passed in
        // is the text given to VerifyDelayer.
        VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
        verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Dispatches by view id. Back and OK depend on temp, so the same button acts differently in
     * each step.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                // In step 2, Back does not close the screen. It restores the step-1 texts, layouts
                // and step image and sets temp to 1, so only Back from step 1 finishes the
                // activity.
                if (temp == 2) {
                    tvnumber.setText("手机验证码将发送至手机" + UserUtils.getUser().getUserMobile());
                    tvHintTitle.setText("身份验证");
                    codeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    imgTemp.setImageDrawable(getResources().getDrawable(R.drawable.login_password_1));
                    temp = 1;
                } else {
                    finish();
                }
                break;
            case R.id.bt_getcode:
                // Every press sends a new code request and starts a new countdown, each on a fresh
                // cached thread pool.
                getCode();
                VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.bt_ok:
                if (temp == 2) {
                    setPassWord();
                }
                break;
            case R.id.bt_next_temp:
                if (temp == 1) {
                    AuthCode();
                }
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its message. For example, "abc123" (6
     * characters) stops at the under-8 check. "abcd_1234" passes the length checks but fails the
     * pattern because of the underscore. Empty text skips both length checks, which test isEmpty
     * first, and then fails the pattern, which needs at least 6 characters. Only a passing value
     * is sent.
     */
    private void setPassWord() {
        if (!TextUtils.isEmpty(inputPassword.getText().toString()) && inputPassword.getText().toString().length() < 8) {
            showToast("密码不能少于8位");
        } else if (!TextUtils.isEmpty(inputPassword.getText().toString()) && inputPassword.getText().toString().length() > 16) {
            showToast("密码不能大于16位");
        } else if (!inputPassword.getText().toString().matches("^[0-9a-zA-Z]{6,16}$")) {
            showToast("密码只能是数字或字母组合");
        } else {
            showProgressDialog();
            // The password is sent as the last dash-separated part of the GET URL, after the user
            // id and number.
            OkHttpUtils.get().url(CMTConstant.setLoginPassword + UserUtils.getUserId() + "-" + number + "-" + inputPassword.getText().toString()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissProgressDialog();
                    showToast("网络异常");
                }

                @Override
                public void onResponse(String response, int id) {
                    // The dialog is dismissed before parsing, so a JSONException is only printed
                    // and leaves no dialog open. Only status "1" closes the screen; any other
                    // status shows the server's msg.
                    dismissProgressDialog();
                    try {
                        JSONObject jb = new JSONObject(response);
                        if (jb.getString("status").equals("1")) {
                            showToast("密码设置成功");
                            finish();
                        } else {
                            showToast(jb.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Checks the entered SMS code; on success switches to the password step.
     */
    private void AuthCode() {
        // The logged URL stops at number, so the entered code is not written to the log.
        Log.e("验证验证码", CMTConstant.userPasswordCheckCode + UserUtils.getUserId() + "-" + number);
        // The entered code is trimmed before it goes into the URL, so surrounding spaces are not
        // sent.
        OkHttpUtils.get().url(CMTConstant.userPasswordCheckCode + UserUtils.getUserId() + "-" + number + "-" + inputCode.getText().toString().trim()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    // Only status "1" moves to step 2. Any other status keeps temp at 1 and shows
                    // the server's msg.
                    if (jb.getString("status").equals("1")) {
                        codeLayout.setVisibility(View.GONE);
                        passwordLayout.setVisibility(View.VISIBLE);
                        tvnumber.setText("请设置登录密码");
                        tvHintTitle.setText("设置密码");
                        temp = 2;
                        imgTemp.setImageDrawable(getResources().getDrawable(R.drawable.login_password_2));
                    } else {
                        temp = 1;
                        showToast(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses UserUtils.getNumber() directly rather than the field number, followed by a fixed "-3"
     * part.
     */
    private void getCode() {
        OkHttpUtils.get().url(CMTConstant.getCode + UserUtils.getNumber() + "-3").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    // On success it enables Next with the blue background and resets temp to 1. A
                    // code requested again from step 1 keeps the flow at the code step.
                    if (jb.getString("status").equals("1")) {
                        showToast("验证码已发送");
                        btNextTemp.setEnabled(true);
                        btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                        temp = 1;
                    } else {
                        showToast(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
