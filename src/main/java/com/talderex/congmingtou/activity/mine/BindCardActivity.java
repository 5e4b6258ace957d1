/*
 * Collects bank card details, sends an SMS code and submits a real-name and card binding request.
 * Picking a bank starts OpeningBankActivity for result, and the returned name and id fill
 * tv_cardname and bankId. The confirm button checks each input in turn and shows the first error.
 * If every check passes, it sends all values as one GET request. On status "1" it updates the
 * cached login, opens BindCardResultActivity with a masked ID number, and finishes.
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
import com.talderex.congmingtou.network.bean.authBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CheckInputUtil;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_card_name)
    TextView tv_cardname;
    @Bind(R.id.chose_type_layout)
    RelativeLayout choseTypeLayout;
    @Bind(R.id.input_card_number)
    ClearEditText inputCardNumber;
    @Bind(R.id.input_carduser_name)
    ClearEditText inputCarduserName;
    @Bind(R.id.input_name_layout)
    RelativeLayout inputNameLayout;
    @Bind(R.id.input_idcardnumber)
    ClearEditText inputIdcardnumber;
    @Bind(R.id.input_idcardnumber_layout)
    RelativeLayout inputIdcardnumberLayout;
    @Bind(R.id.input_phonenumber)
    ClearEditText inputPhonenumber;
    @Bind(R.id.input_phonenumber_layout)
    RelativeLayout inputPhonenumberLayout;
    @Bind(R.id.input_code)
    ClearEditText inputCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.code_layout)
    RelativeLayout codeLayout;

    @Bind(R.id.bt_ok)
    Button btOk;

    /**
     * Stays -1 until a bank is picked; it becomes the last "-" segment of the authenticate URL.
     */
    int bankId = -1;

    /**
     * Name and identity are kept in fields, not locals, because the asynchronous response handler
     * reads them after onClickEvent has returned.
     */
    String bankName;
    String userName;
    String userIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The activity is the listener for these four views, and onClickEvent tells them apart by
        // view id.
        btOk.setOnClickListener(this);
        btGetcode.setOnClickListener(this);
        choseTypeLayout.setOnClickListener(this);
        goBack.setOnClickListener(this);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();

                break;
            case R.id.chose_type_layout:
                Intent intent = new Intent(this, OpeningBankActivity.class);
                // Request code 1001 is the one onActivityResult matches to read the chosen bank.
                startActivityForResult(intent, 1001);
                break;
            case R.id.bt_getcode:
                // The code request and the button countdown start together only for a phone number
                // that passes checkPhone; the countdown does not wait for the server's reply.
                if (CheckInputUtil.checkPhone(inputPhonenumber.getText().toString())) {
                    getCode();//获取验证码
                    VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
                    verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());
                }

                break;
            case R.id.bt_ok:
                // The placeholder text means no bank has been chosen yet, because onActivityResult
                // replaces it with the returned bank name.
                if (tv_cardname.getText().equals("请选择银行卡")) {
                    showToast("请选择银行卡");
                } else if (!CheckInputUtil.checkBankCard(inputCardNumber.getText().toString())) {
                    showToast("请输入正确的银行卡号");
                } else if (!CheckInputUtil.checkBankCard(inputCardNumber.getText().toString())) {
                    showToast("请输入正确的银行卡号");
                } else if (inputCarduserName.getText().toString().isEmpty()) {
                    showToast("请输入持卡人姓名");
                } else if (inputCarduserName.getText().toString().length() > 5) {
                    showToast("请输入正确的持卡人姓名");
                } else if (inputIdcardnumber.getText().toString().length() != 15 && inputIdcardnumber.getText().toString().length() != 18) {
                    showToast("请输入正确的身份证号码");
                } else if (!CheckInputUtil.checkPhone(inputPhonenumber.getText().toString())) {
                    showToast("请输入正确的手机号码");
                } else {
                    String userId = UserUtils.getUserId();//获取用户id
                    userIdentity = inputIdcardnumber.getText().toString();   //获取用户身份证号码
                    userName = inputCarduserName.getText().toString();   //获取用户真实姓名
                    String cardNo = inputCardNumber.getText().toString();   //获取用户银行卡号
                    final String userMobile = inputPhonenumber.getText().toString();   //获取银行卡预留手机号
                    String mobileSmsCode = inputCode.getText().toString();   //获取短信验证码

                    showProgressDialog();
                    Log.e("bindCardActivity", CMTConstant.authenticate);
                    // Joins seven values with "-" after the authenticate prefix, in this order:
                    // userId, ID number, name, card number, phone, SMS code, bankId. For example,
                    // bankId 3 makes the URL end in "-3".
                    OkHttpUtils.get().url(CMTConstant.authenticate + userId + "-" + userIdentity + "-" + userName + "-" + cardNo +
                            "-" + userMobile + "-" + mobileSmsCode + "-" + bankId).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            try {
                                JSONObject jb = new JSONObject(response);
                                // Only status "1" counts as success; the message key for a failure
                                // here is "message", while getCode reads "msg".
                                if (jb.getString("status").equals("1")) {
                                    //绑定成功
                                    authBean ab = gs.fromJson(response, authBean.class);
                                    showToast(ab.getMessage());
                                    // Saves the identity, name, bank phone and real-name state "1"
                                    // to the stored login, so later screens see the user as
                                    // verified.
                                    LoginBean login = UserUtils.getLogin();
                                    login.setIdCardNumber(userIdentity);
                                    login.setRealName(userName);
                                    login.setBankMobile(userMobile);
                                    login.setRealNameState("1");
                                    UserUtils.serLogin(login);
                                    // Keeps the first six and last four characters, with eight
                                    // stars between them. An 18-character ID keeps characters 0–5
                                    // and 14–17, giving 18 characters. A 15-character ID also
                                    // gives 18 characters. Because validation allows only 15 or 18
                                    // characters, this branch is always taken.
                                    if (userIdentity.length() > 10) {//截取身份证号前六位和后四位
                                        String idHead = userIdentity.substring(0, 6);
                                        String idTail = userIdentity.substring(userIdentity.length() - 4, userIdentity.length());
                                        BindCardResultActivity.startBindCardResultActivity(BindCardActivity.this, userName,
                                                idHead + "********" + idTail);
                                        finish();
                                    }


                                } else {
                                    showToast(jb.getString("message"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not valid JSON is only logged; the dialog is
                                // still closed on the next line.
                                e.printStackTrace();
                            }
                            dismissProgressDialog();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Sends the phone number with a fixed "-4" suffix to the getCode endpoint; status "1" shows a
     * sent notice, and any other status shows the reply's "msg".
     */
    private void getCode() {
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.getCode + inputPhonenumber.getText().toString() + "-4").build().execute(new StringCallback() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a result only for request 1001 with result code 1000. It reads the bank name
        // from "opening_bank_name" and the id from "BANKID", which defaults to 0 if that extra is
        // missing.
        switch (requestCode) {
            case 1001: //选择银行卡返回
                if (resultCode == 1000) {
                    bankName = data.getStringExtra("opening_bank_name");
                    bankId = data.getIntExtra("BANKID", 0);
                    tv_cardname.setText(bankName);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
