/*
 * Runs a two-step forgotten-login-password flow on one screen. codeLayout collects the SMS code,
 * newsPasswordlayout collects the new password, and temp records which of the two is showing. init
 * requests a code right away, masks the number in the hint and wires the watchers and listeners.
 * bt_next_temp calls AuthCode, whose success swaps the layouts and sets temp to 2; bt_next_temp2
 * calls setNewPassWord, which validates the input, sends it and finishes on success. The phone
 * number is read from the Intent extra "number" each time a request needs it.
 */
package com.talderex.congmingtou.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ForgetPassWordActivity extends BaseActivity {


    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.bt_next_temp)
    Button btNextTemp;
    @Bind(R.id.code_layout)
    LinearLayout codeLayout;
    @Bind(R.id.img_temp)
    ImageView imgTemp;
    @Bind(R.id.code_hint)
    TextView codeHint;
    @Bind(R.id.img_temp2)
    ImageView imgTemp2;
    @Bind(R.id.new_password)
    ClearEditText newPassword;
    @Bind(R.id.bt_next_temp2)
    Button btNextTemp2;
    @Bind(R.id.news_passwordlayout)
    LinearLayout newsPasswordlayout;
    @Bind(R.id.password_121)
    CheckBox cb1;

    /**
     * Set to 1 while the code step shows and 2 once the code is accepted; go_back reads it to
     * decide between stepping back and closing.
     */
    int temp = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // The checkbox switches newPassword between plain and masked text. In both branches the
        // cursor is moved back to the end of the text, so the user keeps typing where they left
        // off.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CharSequence text = newPassword.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        Selection.setSelection(spanText, text.length());
                    }
                } else {
                    newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPassword.postInvalidate();
                    //切换后将EditText光标置于末尾
                    CharSequence charSequence = newPassword.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
            }
        });
        goBack.setOnClickListener(this);
        // The code step's next button starts disabled; the inputCode watcher enables it once six
        // characters have been entered.
        btNextTemp.setEnabled(false);
        btNextTemp.setOnClickListener(this);
        btNextTemp2.setOnClickListener(this);
        btGetcode.setOnClickListener(this);
        // Starts the helper on the get-code button with its label text, alongside the code request
        // that getCode() sends below.
        VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
        verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());

        String number = getIntent().getStringExtra("number");
        // For example "12345678901" is shown as "123****8901". The number must be non-null and at
        // least four characters long, or this throws.
        String head = number.substring(0, 3);
        String num = number.substring(number.length() - 4, number.length());
        codeHint.setText("手机验证码将发送至手机" + head + "****" + num);
        getCode();


        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button is enabled only for lengths 8 through 15: 7 characters disables it, 8
                // enables it, and 16 disables it again.
                if (s.length() < 8 || s.length() >= 16) {
                    btNextTemp2.setEnabled(false);
                    btNextTemp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                } else {
                    btNextTemp2.setEnabled(true);
                    btNextTemp2.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.big_blue_bg));
                }


            }


        });


        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher only enables and never disables, and the click on bt_next_temp
                // sends the code without checking its length again.
                if (editable.length() >= 6) {
                    btNextTemp.setEnabled(true);
                    btNextTemp.setBackgroundDrawable(getResources()
                            .getDrawable(R.drawable.big_blue_bg));
                }
            }
        });


    }


    @Override
    public void onClickEvent(View v) {

        switch (v.getId()) {
            case R.id.go_back:
                // In the password step, back restores the code step and resets temp instead of
                // closing; in the code step it closes the screen.
                if (temp == 2) {
                    codeLayout.setVisibility(View.VISIBLE);
                    newsPasswordlayout.setVisibility(View.GONE);
                    temp = 1;
                } else {
                    finish();
                }
                break;
            case R.id.bt_getcode:
                getCode();
                VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.bt_next_temp2:
                setNewPassWord();
                break;

            case R.id.bt_next_temp:
                AuthCode();
                break;
        }

    }


    private void setNewPassWord() {
        // The checks run in order: "abc1234" (7 characters) fails the length test, "abc_12345"
        // fails the letters-and-digits pattern, and "abc12345" goes on to the request.
        if (newPassword.getText().toString().length() < 8) {
            showToast("新密码不能小于8位");
        } else if (!newPassword.getText().toString().matches("^[0-9a-zA-Z]{8,16}$")) {
            showToast("密码只能是数字或字母");
        } else {
            // The path is the stored user id, the number from the Intent and the new password,
            // separated by "-". Status "1" shows a confirmation and finishes; any other status
            // shows the server's msg.
            OkHttpUtils.get()
                    .url(CMTConstant.forgetLoginPassword + UserUtils.getUserId() + "-" +
                            getIntent().getStringExtra("number") + "-" +
                            newPassword.getText().toString())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jb = new JSONObject(response);
                                if (jb.getString("status").equals("1")) {
                                    showToast("密码修改成功");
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


    //手机验证验证码验证
    private void AuthCode() {
        // Uses the same check endpoint as AuthCodeActivity, with the number taken from the Intent
        // rather than from UserUtils.
        OkHttpUtils.get()
                .url(CMTConstant.userPasswordCheckCode + UserUtils.getUserId() + "-" +
                        getIntent().getStringExtra("number") + "-" + inputCode.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jb = new JSONObject(response);
                            // An accepted code hides the code step, shows the password step and
                            // sets temp to 2 so that back works per step.
                            if (jb.getString("status").equals("1")) {
                                codeLayout.setVisibility(View.GONE);
                                newsPasswordlayout.setVisibility(View.VISIBLE);
                                temp = 2;

                            } else {
                                showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //手机获取验证码
    private void getCode() {
        showProgressDialog();
        // Same request as the code request in AuthCodeActivity but with a "-3" suffix. Status "1"
        // shows a sent confirmation, and the progress dialog is dismissed on both success and
        // error.
        OkHttpUtils.get()
                .url(CMTConstant.getCode + getIntent().getStringExtra("number") + "-3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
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


}
