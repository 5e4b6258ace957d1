/*
 * Handles a withdrawal to the user's bank card. onCreate binds the views, attaches the text and
 * click listeners, and then requests the user's card and balance. A successful reply fills the
 * card details and enables the next button. Tapping next checks the typed amount, opens a
 * payment-password popup and then sends the withdrawal request. That request reads two fields set
 * earlier: the bank id from dmb, filled by the first request, and the amount from txje, filled on
 * the tap. A successful reply opens RechargeResultActivity and closes this screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.talderex.congmingtou.network.bean.DrawalMoneyBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.NumberFormatUtils;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.CircleImageView;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.passwordview.PassValitationPopwindow;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMoneyActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.im_jinb_imgs)
    ImageView imJinbImgs;
    @Bind(R.id.tv_bank_yue)
    TextView tvBankYue;
    @Bind(R.id.tv_czed)
    TextView tvCzed;
    @Bind(R.id.im_bank_img)
    CircleImageView imBankImg;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.input_money)
    ClearEditText inputMoney;
    @Bind(R.id.money_layout)
    RelativeLayout moneyLayout;
    @Bind(R.id.recharge_hint)
    TextView rechargeHint;
    @Bind(R.id.next_temp)
    Button nextTemp;
    @Bind(R.id.zhye_hint)
    TextView tvzhye;
    /**
     * Stays null until getdata receives a status of "1". drawalMoney reads the bank id from it.
     */
    DrawalMoneyBean dmb;
    /**
     * Holds the raw input text from the moment next was tapped, and is placed unchanged into the
     * withdrawal URL.
     */
    String txje;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_money);
        // Must come before init, because init calls methods on the bound fields.
        ButterKnife.bind(this);
        init();
        getdata();
    }

    private void init() {
        tvCardType.setAlpha(0.7f);
        tvzhye.setAlpha(0.7f);
        // The activity is its own text watcher, so every edit of the amount reaches
        // afterTextChanged.
        inputMoney.addTextChangedListener(this);
        nextTemp.setOnClickListener(this);
        goBack.setOnClickListener(this);
    }

    private void getdata() {
        // The user id is appended directly to the base URL, with no separator added here.
        OkHttpUtils.get()
                .url(CMTConstant.drawalMoney + UserUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored, so the card details are not filled in and the
                    // next button is not enabled by this code.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // Only the exact string "1" counts as success. A reply without status
                            // or msg throws JSONException, which the catch below logs.
                            if (js.getString("status").equals("1")) {
                                // The same response text is parsed a second time with gs, into the
                                // bean whose fields fill the views below.
                                dmb = gs.fromJson(response, DrawalMoneyBean.class);
                                PicassoUtils.setImgage(PostMoneyActivity.this, dmb.getBankIconAdress(), imBankImg);
                                tvBankName.setText(dmb.getBankStr());
                                // The card type label is the fixed prefix followed by getEndNumber
                                // as returned.
                                tvCardType.setText("储蓄卡" + dmb.getEndNumber());
                                tvBankYue.setText(dmb.getBalance());
                                rechargeHint.setText("提现限额，单笔5万，每日20万（限额由发卡行决定）");
                                // This is the only place in this class that enables the next
                                // button, so tapping it requires a successful card lookup first.
                                nextTemp.setEnabled(true);
                            } else {
                                showToast(js.getString("msg"));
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
                break;                                      //返回按钮

            case R.id.next_temp:
                txje = inputMoney.getText().toString();
                // Only the exact text "0" is caught here. Inputs such as "0.00" fall through to
                // the minimum check below. For example, "50" fails at 50 < 100 and "100" passes
                // both checks.
                if (txje.equals("0") || txje.isEmpty()) {
                    showToast("请输入提现金额");
                    return;
                }
                if (NumberFormatUtils.toDouble(txje) < 100) {
                    showToast("低于最小提现金额");
                    return;
                }
                //支付密码
                new PassValitationPopwindow(this, 1, findViewById(R.id.go_back), new PassValitationPopwindow.OnInputNumberCodeCallback() {
                    @Override
                    public void onSuccess(String code) {
                        // Runs only when the popup reports success. It passes on the entered code
                        // together with the txje value read at the time of the tap.
                        drawalMoney(code);
                    }
                }, 0, null, true);
                break;

        }
    }

    private void drawalMoney(String code) {
        // The path segments are joined with "-" in the order user id, amount, bank id, password
        // code and a final literal 1. For example, an amount of "150" becomes the second segment.
        OkHttpUtils.get()
                .url(CMTConstant.drawalMoneySQ + UserUtils.getUserId() + "-" + txje + "-" + dmb.getBankId() + "-" + code + "-1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the card lookup, a failed withdrawal request tells the user.
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            if (jb.getString("status").equals("1")) {
                                Intent intent = new Intent(PostMoneyActivity.this,
                                        RechargeResultActivity.class);
                                // The result screen receives the full JSON reply and type 2.
                                // finish removes this screen, so going back does not return to a
                                // form that has already been submitted.
                                intent.putExtra("json", response);
                                intent.putExtra("type", 2);
                                startActivity(intent);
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only non-empty text is copied. Clearing the field therefore leaves tvCzed showing the
        // last amount typed.
        if (!TextUtils.isEmpty(editable.toString())) {
            tvCzed.setText(editable.toString());
        }
    }
}
