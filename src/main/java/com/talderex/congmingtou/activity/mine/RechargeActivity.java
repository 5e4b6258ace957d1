/*
 * Runs a two-step bank-card recharge screen. On creation it loads the card and balance details and
 * fills the header views. After that, the next button does what temp says: in step 1 it checks the
 * amount and calls RechargeSQ. A successful RechargeSQ stores its response in rsbq, swaps the
 * amount layout for the code layout and sets temp to 2. In step 2 the button calls RechargeYZ,
 * which sends the amount, the order fields from rsbq and the entered code, then hands the response
 * to RechargeResultActivity. As the amount is typed, it is mirrored into tvCzed.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.RechageSQBean;
import com.talderex.congmingtou.network.bean.RechargeInfoBean;
import com.talderex.congmingtou.network.event.EventRechage;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.util.VerifyDelayer;
import com.talderex.congmingtou.view.CircleImageView;
import com.talderex.congmingtou.view.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passing this to setOnClickListener works because BaseActivity supplies the click listener type.
 * This class only adds TextWatcher for the amount field.
 */
public class RechargeActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.im_bank_img)
    CircleImageView imBankImg;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.tv_czed)
    TextView tvCzed;
    @Bind(R.id.im_jinb_imgs)
    ImageView imJinbImgs;
    @Bind(R.id.tv_bank_yue)
    TextView tvBankYue;
    @Bind(R.id.input_money)
    ClearEditText inputMoney;
    @Bind(R.id.recharge_hint)
    TextView rechargeHint;
    @Bind(R.id.next_temp)
    Button nextTemp;
    @Bind(R.id.input_code)
    ClearEditText inputCode;
    @Bind(R.id.bt_getcode)
    Button btGetcode;
    @Bind(R.id.money_layout)
    RelativeLayout moneyLayout;
    @Bind(R.id.code_layout)
    RelativeLayout codeLayout;
    @Bind(R.id.zhanghuyue)
    TextView tvJe;


    /**
     * Filled in init with the login mobile number and read only by getCode. RechargeSQ declares
     * its own local with the same name and does not touch this field.
     */
    String number;
    // 1: entering the amount, 2: entering the SMS verification code
    int temp = 1;
    /**
     * Set only when the recharge-info response has status "1". Nothing else in this class reads it
     * after the views are filled.
     */
    RechargeInfoBean rib;
    /**
     * Holds the parsed RechargeSQ response. RechargeYZ reads its pay info, so step 2 depends on
     * step 1 having succeeded first.
     */
    RechageSQBean rsbq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge2);
        // Binding must follow setContentView, since the binder looks up every field in the layout
        // that was just set. init then uses those fields right away.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        goBack.setOnClickListener(this);
        nextTemp.setOnClickListener(this);
        btGetcode.setOnClickListener(this);
        number = UserUtils.getLogin().getMobileNo();
        // Every edit to the amount reaches afterTextChanged, which copies the text into tvCzed.
        inputMoney.addTextChangedListener(this);
        Rechargeinfo();
    }

    /**
     * The request path is the base URL plus the user id, a dash and the login mobile number. For
     * example, user 42 with mobile 13800001234 gives a path ending in 42-13800001234.
     */
    private void Rechargeinfo() {
        OkHttpUtils.get().url(CMTConstant.userRechargeInfo + UserUtils.getUserId() + "-" + UserUtils.getLogin().getMobileNo()).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Only status "1" fills the views. Any other status, or a call that fails,
                    // leaves the header views and the enabled state of nextTemp as they were.
                    if (new JSONObject(response).getString("status").equals("1")) {
                        // The inherited gs mapper reads the whole response again, this time as a
                        // RechargeInfoBean.
                        rib = gs.fromJson(response, RechargeInfoBean.class);
                        PicassoUtils.setImgage(RechargeActivity.this, rib.getBankIconAdress(), imBankImg);
                        tvBankName.setText(rib.getBankName());
                        // The label means debit card. It is placed before the card's tail number.
                        tvCardType.setText("储蓄卡   " + rib.getEndNumber());
                        tvCardType.setAlpha(0.7f);
                        tvJe.setAlpha(0.7f);
                        rechargeHint.setText(rib.getLimitStr());
                        tvBankYue.setText(rib.getUserBalance());
                        // Enabling next and resetting temp to 1 puts the screen in the amount step
                        // once the card data has arrived.
                        nextTemp.setEnabled(true);
                        temp = 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            // The get-code button runs the same RechargeSQ request with the current amount text.
            // It also starts a VerifyDelayer on btGetcode with the label 点击获取.
            case R.id.bt_getcode:

                RechargeSQ();

                VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());

                break;
            case R.id.next_temp:
                if (temp == 1) {
                    // The amount is trimmed before it is checked. Blank input falls through to the
                    // "amount cannot be empty" toast.
                    if (!TextUtils.isEmpty(inputMoney.getText().toString().trim())) {
                        // Amounts below 50 are rejected before any request. For example, "30"
                        // parses to 30, and 30 < 50 shows the minimum-amount toast and returns;
                        // "50" passes and goes on to RechargeSQ.
                        if (Integer.parseInt(inputMoney.getText().toString().trim()) < 50) {
                            showToast("充值金额不能小于50元");
                            return;
                        }
                        RechargeSQ();

                    } else {
                        showToast("充值金额不能为空");
                    }
                } else if (temp == 2) {
                    RechargeYZ();
                }
                break;
        }
    }

    /**
     * The path joins six values with "&" in a fixed order: user id, amount, third-party order
     * number, pay token, order number and SMS code.
     */
    private void RechargeYZ() {
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.rechargeAuth + UserUtils.getUserId() + "&" + inputMoney.getText().toString() + "&" + rsbq.getPayInfo().getOrderNoThird()
                + "&" + rsbq.getPayInfo().getPayToken() + "&" + rsbq.getPayInfo().getOrderNo() + "&" + inputCode.getText().toString()).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed on both the error path and the response path, so
                        // a failed call does not leave it on screen.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();

                        try {
                            JSONObject jb = new JSONObject(response);
                            String status = jb.getString("status");
                            Log.e("chongzhi", response);
                            // On status "1", the raw response goes to the result screen as "json".
                            // Type 1 there picks the recharge wording over the withdrawal wording.
                            if (status.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("json", response);
                                intent.putExtra("type", 1);
                                intent.setClass(RechargeActivity.this, RechargeResultActivity.class);
                                startActivity(intent);
                                // EventRechage is posted for any EventBus subscribers. finish then
                                // removes this screen, so going back from the result does not
                                // return to the code form.
                                EventBus.getDefault().post(new EventRechage());
                                finish();
                            } else {
                                // On any other status, the server's msg is shown and temp stays at
                                // 2, so the user can correct the code and press next again.
                                showToast(jb.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * The path is the base URL plus the user id, a dash and the raw amount text. For example, user
     * 42 recharging 100 gives a path ending in 42-100.
     */
    private void RechargeSQ() {
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.rechargeSQ + UserUtils.getUserId() + "-" + inputMoney.getText().toString()).build().execute(
                new StringCallback() {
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


                                // The mobile tied to the bank card is preferred. The login mobile
                                // is used only when the bank mobile is null.
                                String number = UserUtils.getLogin().getBankMobile();
                                if (number == null) {
                                    number = UserUtils.getLogin().getMobileNo();
                                }
                                // The number is masked to its first three and last four digits.
                                // For example, 13800001234 has length 11, so head is "138", tail
                                // is substring(7, 11) = "1234", and the hint shows 138****1234.
                                String head = number.substring(0, 3);
                                String tail = number.substring(number.length() - 4, number.length());
                                rechargeHint.setText("已发送短信至您的银行卡绑定手机号" + head + "****" + tail + "上，请注意查收");
                                // The response is stored before the layout switch, so RechargeYZ
                                // has the pay info it needs once temp becomes 2.
                                rsbq = gs.fromJson(response, RechageSQBean.class);

                                VerifyDelayer verifyDelayer = new VerifyDelayer(btGetcode, "点击获取");
                                verifyDelayer.executeOnExecutor(Executors.newCachedThreadPool());


                                // Hiding the amount layout, showing the code layout and setting
                                // temp to 2 together make the next button submit the code instead
                                // of the amount.
                                moneyLayout.setVisibility(View.GONE);
                                codeLayout.setVisibility(View.VISIBLE);
                                temp = 2;
                            } else {
                                showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The whole current text is copied each time, so tvCzed always matches the amount field,
     * including when it is empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        tvCzed.setText(s);
    }

    /**
     * Asks the code endpoint to send a code to the login mobile, with "-2" added to the path. The
     * result is shown as a toast: a fixed message on status "1", otherwise the server's msg.
     */
    private void getCode() {


        OkHttpUtils.get().url(CMTConstant.getCode + number + "-2").build().execute(new StringCallback() {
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

}
