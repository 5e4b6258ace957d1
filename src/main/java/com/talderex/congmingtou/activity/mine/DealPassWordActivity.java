/*
 * Runs a three-step flow for setting or resetting a trade password: step one checks an SMS code
 * and an ID number with the server, step two takes the new password, and step three takes it again
 * and submits both. The int temp records the current step, every handler reads or moves it, and
 * the back button uses it to rewind one step instead of closing. Each password step is a
 * PassValitationPopwindow whose callback stores its code in password1 or password2 and hands
 * control on: step two's callback calls temp3, and step three's callback compares the two entries
 * before sending a request. The "type" intent extra picks both the title and the endpoint that
 * receives the password.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.event.EventBindCard;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.passwordview.PassValitationPopwindow;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置 忘记 交易密码 Activity
 */

public class DealPassWordActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.img_temp)
    ImageView imgTemp;
    @Bind(R.id.code_hint)
    TextView codeHint;
    @Bind(R.id.input_code)
    EditText inputCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.bt_next_temp)
    Button btNextTemp;
    @Bind(R.id.code_layout)
    LinearLayout codeLayout;
    @Bind(R.id.input_code_numbers_layout1)
    LinearLayout inputCodeNumbersLayout1;
    @Bind(R.id.deal_password_layout1)
    LinearLayout dealPasswordLayout1;
    @Bind(R.id.input_code_numbers_layout2)
    LinearLayout inputCodeNumbersLayout2;
    @Bind(R.id.deal_password_layout2)
    LinearLayout dealPasswordLayout2;
    @Bind(R.id.deal_title)
    TextView dealTitle;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.input_idnumber)
    ClearEditText inputIdCard;
    /**
     * Step marker: 1 while the code and ID are entered, 2 while the first password is typed, 3
     * while it is confirmed.
     */
    int temp = 1;
    /**
     * number comes from UserUtils.getNumber() and appears in every request URL; password1 and
     * password2 hold the two entries compared before submission.
     */
    String number, type, password1, password2;
    /**
     * Rebuilt each time step two starts, so clearnNumber always acts on the most recently created
     * popup.
     */
    PassValitationPopwindow passValitationPopwindow1;
    PassValitationPopwindow passValitationPopwindow2;  //自定义键盘
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_pass_word);
        // Binding must follow setContentView so the fields are filled before init touches them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Requires the starting Intent to carry a non-null "type" extra, because equals is called
        // on it right away.
        type = getIntent().getStringExtra("type");
        // Because && binds tighter than ||, the title changes whenever type is neither "设置" nor
        // "去设置". For "忘记" the first operand is already true; for "设置" both operands are false and
        // the layout's own title stays.
        if (!type.equals("设置") && !type.equals("去设置") || type.equals("忘记")){
            title.setText("忘记交易密码");
        }

        // The activity is registered as the listener for every clickable view, and onClickEvent
        // switches on the clicked view's id.
        goBack.setOnClickListener(this);
        btGetcode.setOnClickListener(this);
        btNextTemp.setOnClickListener(this);
        inputCode.addTextChangedListener(this);
        dealPasswordLayout2.setOnClickListener(this);
        dealPasswordLayout1.setOnClickListener(this);
        number = UserUtils.getNumber();
        codeHint.setText("手机验证码将发送至手机" + UserUtils.getUser().getUserMobile());
        // A code is requested as soon as the screen opens, without waiting for a tap on btGetcode.
        getCode();
        VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取"); //倒计时
        verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // From step 1, back closes the screen; from later steps it rewinds one step and
                // restores that step's views.
                if (temp == 1) {
                    finish();
                } else if (temp == 2) {
                    temp = 1;
                    imgTemp.setImageResource(R.drawable.deal_password_1);
                    codeLayout.setVisibility(View.VISIBLE);
                    codeHint.setVisibility(View.VISIBLE);
                    dealTitle.setVisibility(View.VISIBLE);
                    dealPasswordLayout1.setVisibility(View.GONE);
                    dealPasswordLayout2.setVisibility(View.GONE);
                    // Next is enabled again so the code and ID already entered can be resubmitted
                    // through authNumber.
                    btNextTemp.setEnabled(true);
                    btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                } else if (temp == 3) {
                    temp = 2;
                    imgTemp.setImageResource(R.drawable.deal_password_2);
                    codeLayout.setVisibility(View.GONE);
                    codeHint.setVisibility(View.GONE);
                    dealTitle.setVisibility(View.GONE);
                    btNextTemp.setEnabled(true);
                    // Order matters here. Clicking layout2 runs its handler, which sets temp to 3
                    // and builds a fresh second popup. The click on layout1 at the end then sets
                    // temp back to 2 and builds a fresh first popup, so the screen finishes in
                    // step 2.
                    dealPasswordLayout2.performClick();
                    btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
                    dealPasswordLayout1.setVisibility(View.VISIBLE);
                    dealPasswordLayout2.setVisibility(View.GONE);
                    // Both entries are wiped so the password is typed twice again from the start.
                    passValitationPopwindow1.clearnNumber();
                    passValitationPopwindow2.clearnNumber();
                    dealPasswordLayout1.performClick();
                }
                break;
            case R.id.bt_getcode:
                // Each tap sends another code request and starts a new countdown task.
                getCode();
                VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取"); //倒计时
                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.deal_password_layout1:
                // Re-enters step 2 with a new popup whose callback stores password1 and moves on
                // to temp3, mirroring the popup built in authNumber.
                temp = 2;
                passValitationPopwindow1 = new PassValitationPopwindow(DealPassWordActivity.this, 1, btNextTemp, new PassValitationPopwindow
                        .OnInputNumberCodeCallback() {
                    @Override
                    public void onSuccess(String code) {
                        password1 = code;
                        temp3();
                    }


                }, 1, inputCodeNumbersLayout1, false);
                break;
            case R.id.deal_password_layout2:
                // Builds the confirmation popup directly. Unlike temp3's version, a mismatch here
                // restarts step 2 by clicking layout1, and that click is what sets temp back to 2.
                temp = 3;
                passValitationPopwindow2 = new PassValitationPopwindow(DealPassWordActivity.this, 1, btNextTemp, new PassValitationPopwindow
                        .OnInputNumberCodeCallback() {
                    @Override
                    public void onSuccess(String code) {
                        password2 = code;
                        if (password1.equals(password2)) {
                            String url;
                            // Any type other than "设置" or "去设置" goes to the forget endpoint. Both
                            // passwords are sent as dash-separated URL segments after the user id
                            // and number.
                            if (!type.equals("设置") && !type.equals("去设置")) {
                                url = CMTConstant.forgetDealPassword + UserUtils.getUserId() + "-"
                                        + number +"-" + password1 + "-" + password2;
                            } else {
                                url = CMTConstant.setDealPassword + UserUtils.getUserId() + "-"
                                        + number +"-" + password1 + "-" + password2;
                            }
                            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jb = new JSONObject(response);
                                        // Only status "1" counts as success. In that case a sticky
                                        // EventBindCard is posted, the stored login is saved with
                                        // pay-password state "1", and the screen closes.
                                        if (jb.getString("status").equals("1")) {
                                            showToast("交易密码设置成功");
                                            EventBus.getDefault().postSticky(new EventBindCard());
                                            LoginBean loginBean = UserUtils.getLogin();
                                            loginBean.setPayPasswordState("1");
                                            UserUtils.serLogin(loginBean);
                                            finish();
                                        } else {
                                            // On any other status the server's msg is shown and
                                            // the current step stays as it is.
                                            showToast(jb.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else
                            {
                            // On a mismatch both entries are cleared and the first password layout
                            // is shown again. The performClick on layout1 then sets temp to 2 and
                            // builds a new first popup.
                            showToast("两次密码输入不一致，请重新输入");
                            passValitationPopwindow1.clearnNumber();
                            dealPasswordLayout1.setVisibility(View.VISIBLE);
                            dealPasswordLayout2.setVisibility(View.GONE);
                            passValitationPopwindow2.clearnNumber();
                            imgTemp.setImageResource(R.drawable.deal_password_2);
                            dealPasswordLayout1.performClick();
                        }
                    }
                }, 2, inputCodeNumbersLayout2, false);
                break;
            case R.id.bt_next_temp:
                // Only the length is checked. For example, a 17-character entry gets the toast and
                // no request is sent; the contents are left for the server to judge.
                if(inputIdCard.getText().toString().length() == 18 || inputIdCard.getText().toString().length() == 15) {
                    authNumber();
                }else {
                    showToast("请输入正确的身份证号码");         //15位 18位都可注册
                }
                break;
        }

    }

    /**
     * 检查用户账号
     */
    private void authNumber() {
        // Sends the user id, number, typed code and ID number as dash-joined URL segments. Only a
        // status of "1" advances the flow to step 2.
        OkHttpUtils.get().url(CMTConstant.checkUserId + UserUtils.getUserId() + "-"
                + number +"-" + inputCode.getText().toString() + "-" + inputIdCard.getText().toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("status").equals("1")) {
                        temp = 2;
                        imgTemp.setImageResource(R.drawable.deal_password_2);
                        codeLayout.setVisibility(View.GONE);
                        // Next is disabled and greyed on entering step 2; the popup below receives
                        // btNextTemp as an argument.
                        btNextTemp.setEnabled(false);
                        codeHint.setVisibility(View.GONE);
                        dealTitle.setVisibility(View.GONE);
                        btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                        dealPasswordLayout1.setVisibility(View.VISIBLE);
                        dealPasswordLayout2.setVisibility(View.GONE);
                        // When the popup fires its callback, storing the code in password1 and
                        // calling temp3 is what moves the flow on to step 3.
                        passValitationPopwindow1 = new PassValitationPopwindow(DealPassWordActivity.this, 1, btNextTemp, new PassValitationPopwindow
                                .OnInputNumberCodeCallback() {
                            @Override
                            public void onSuccess(String code) {
                                password1 = code;
                                temp3();
                            }
                        }, 1, inputCodeNumbersLayout1, false);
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
     * Moves to step 3 and creates the confirmation popup. If the entries match, its callback
     * submits both passwords. If they differ, it rewinds to step 2 with a new first popup whose
     * callback leads back here, so retries loop through temp3 until the two entries match.
     */
    private void temp3() {
        temp = 3;
        imgTemp.setImageResource(R.drawable.deal_password_3);
        dealPasswordLayout1.setVisibility(View.GONE);
        dealPasswordLayout2.setVisibility(View.VISIBLE);
        passValitationPopwindow2 = new PassValitationPopwindow(DealPassWordActivity.this, 1, btNextTemp,
                new PassValitationPopwindow
                        .OnInputNumberCodeCallback() {
                    @Override
                    public void onSuccess(String code) {
                        password2 = code;
                        // String.equals compares the whole code text. For example, "123456" and
                        // "123465" take the mismatch branch.
                        if (password1.equals(password2)) {
                            String url;
                            if (!type.equals("设置") && !type.equals("去设置")) {
                                url = CMTConstant.forgetDealPassword + UserUtils.getUserId() + "-"
                                        + number +"-" + password1 + "-" + password2;
                            } else {
                                url = CMTConstant.setDealPassword + UserUtils.getUserId() + "-"
                                        + number +"-" + password1 + "-" + password2;
                            }
                            OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jb = new JSONObject(response);
                                        if (jb.getString("status").equals("1")) {
                                            showToast("交易密码设置成功");
                                            EventBus.getDefault().postSticky(new EventBindCard());
                                            LoginBean loginBean = UserUtils.getLogin();
                                            loginBean.setPayPasswordState("1");
                                            UserUtils.serLogin(loginBean);
                                            finish();
                                        } else {
                                            showToast(jb.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Unlike the click-handler version, this branch sets temp itself and
                            // builds the next popup directly rather than through performClick.
                            temp = 2;
                            dealPasswordLayout1.setVisibility(View.VISIBLE);
                            dealPasswordLayout2.setVisibility(View.GONE);
                            showToast("两次密码输入不一致，请重新输入");
                            passValitationPopwindow1.clearnNumber();
                            passValitationPopwindow2.clearnNumber();
                            imgTemp.setImageResource(R.drawable.deal_password_2);
                            passValitationPopwindow1 = new PassValitationPopwindow(DealPassWordActivity.this,
                                    1, btNextTemp, new PassValitationPopwindow
                                    .OnInputNumberCodeCallback() {
                                @Override
                                public void onSuccess(String code) {
                                    password1 = code;
                                    temp3();
                                }


                            }, 1, inputCodeNumbersLayout1, false);
                        }
                    }


                }, 2, inputCodeNumbersLayout2, false);
    }

    /**
     * Both callbacks dismiss the progress dialog, so it closes on a network error as well as on
     * any response. The URL is the getCode prefix followed by number and "-1".
     */
    private void getCode() {
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.getCode + number + "-1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                try {
                    JSONObject jb = new JSONObject(response);
                    // Status "1" only means the code was sent; the code itself is checked later,
                    // in authNumber.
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
     * Required by TextWatcher but left empty; only afterTextChanged acts on the verification code
     * field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables Next once the code has six or more characters (for example length 6 > 5). This
        // method never disables the button, so deleting characters leaves it as it was.
        if (s.length() > 5) {
            btNextTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_blue_bg));
            btNextTemp.setEnabled(true);
        }
    }
}
