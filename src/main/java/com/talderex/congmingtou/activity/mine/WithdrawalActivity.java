/*
 * Lets a logged-in user withdraw money to their bound bank card. processLogic fetches the card and
 * balance from BANKINFO_URL. setData then fills the views and stores bankId, accountFull and
 * payTypeName. As the amount is typed, textChanged enables the button only for amounts of at least
 * 100. A button click opens a password dialog whose completion calls widthdraw, which sends the
 * amount, card account and password; a success code opens ResultSuccessActivity, closes this
 * screen and sends a tracking event.
 */
package com.talderex.congmingtou.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.ResultSuccessActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.BankInfoBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.WithdrawalBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.LengthInputFilter;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.CMTInputPassWordView;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.ClearEditTextChangeCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the amount field's text callback in setListener, so textChanged runs on each
 * edit of that field.
 */
public class WithdrawalActivity extends BaseActivity implements ClearEditTextChangeCallBack {

    private TextView tv_withdrawal_bank_name;
    private TextView tv_withdrawal_des;
    private ImageView iv_withdrawal_bank_icon;
    private TextView tv_withdrawal_bank_card_number;

    private TextView tv_withdrawal_available_balance;
    private ClearEditText cet_withdrawal_withdrawal_amount;

    private TextView tv_withdrawal_withdrawal_des;
    private TextView tv_withdrawal_withdrawal_btn;

    /**
     * Stays -1 until setData stores the card's bank id; widthdraw refuses to send while it is
     * still -1, that is, while the bank info request has not succeeded.
     */
    private int bankId = -1;

    /**
     * Pay name from the bank info; the description line falls back to it whenever the amount field
     * is emptied.
     */
    private String payTypeName;
    private String accountFull; //提现的用户银行账号
    /**
     * Captured when the button is clicked and read later by the password dialog callback, so it
     * holds the field's value at click time, not at password entry.
     */
    private String amount;

    private Dialog showInputPswDialog;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdrawal);
        setTitleBarView(true, "提现", false, false);

        title_bar_right_iv.setImageResource(R.drawable.icon_wenhao);
    }

    @Override
    protected void findViewById() {
        iv_withdrawal_bank_icon = getView(R.id.iv_withdrawal_bank_icon);
        tv_withdrawal_bank_name = getView(R.id.tv_withdrawal_bank_name);
        tv_withdrawal_des = getView(R.id.tv_withdrawal_des);
        tv_withdrawal_bank_card_number = getView(R.id.tv_withdrawal_bank_card_number);

        tv_withdrawal_available_balance = getView(R.id.tv_withdrawal_available_balance);
        cet_withdrawal_withdrawal_amount = getView(R.id.cet_withdrawal_withdrawal_amount);

        tv_withdrawal_withdrawal_des = getView(R.id.tv_withdrawal_withdrawal_des);
        tv_withdrawal_withdrawal_btn = getView(R.id.tv_withdrawal_withdrawal_btn);
        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_withdrawal_withdrawal_btn);
    }

    @Override
    protected void setListener() {
        tv_withdrawal_withdrawal_btn.setOnClickListener(this);
        cet_withdrawal_withdrawal_amount.setTextChangedCallBack(this);
        cet_withdrawal_withdrawal_amount.setFilters(new InputFilter[]{new LengthInputFilter()});

    }

    @Override
    public void textChanged(Editable s, EditText et) {
        if (!TextUtils.isEmpty(cet_withdrawal_withdrawal_amount.getText())) {
            tv_withdrawal_des.setText(cet_withdrawal_withdrawal_amount.getText());
        } else {
            tv_withdrawal_des.setText(StringUtil.getContent(payTypeName));
        }
        String amount = cet_withdrawal_withdrawal_amount.getText().toString();
        // The button is enabled only for a non-empty amount that is not a lone "." and parses to
        // at least 100: "150" enables it, while "99.9" or "." disables it. The "." check keeps
        // Double.parseDouble from receiving a bare point, which it cannot parse.
        if (amount.length() > 0 && !".".endsWith(amount) && Double.parseDouble(amount) >= 100) {
            btnEnable(true);
        } else {
            btnEnable(false);
        }
    }

    private void btnEnable(boolean enabled) {
        tv_withdrawal_withdrawal_btn.setEnabled(enabled);
    }

    @Override
    protected void processLogic() {
        getData();
    }

    /* 获取数据*/
    private void getData() {
        // Both handlers hide the loading animation started below. Success needs code 1 and a
        // non-null data and userBank before setData runs; otherwise the server message is shown.
        RequestListener<BankInfoBean> listener = new RequestListener<BankInfoBean>() {

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(BankInfoBean obj) {
                if (obj.getCode() == 1 && obj.getData() != null && obj.getData().getUserBank() != null) {
                    setData(obj.getData().getUserBank());
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMessage());
                }
                hideLoadDataAnim();
            }
        };

        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        // With no logged-in user the screen is closed instead of sending a request.
        if (user != null) {
            String urlString = CMTRequestParameters.appendParameters(URLConstants.BANKINFO_URL, user.getUserId());
            showLoadDataAnim();
            Requester.createRequest(urlString, listener);
        } else {
            finish();
        }
    }

    /**
     * Stores bankId and accountFull for widthdraw and payTypeName for textChanged. It then renders
     * the balance in two places, plus the bank icon, bank name and card tail.
     */
    protected void setData(BankInfoBean.BankInfoUserBankBean userBank) {
        bankId = userBank.getBankId(); // 获取银行
        accountFull = userBank.getAccountFull(); //提现的用户银行账号

        // The balance text is built once and reused: in the header as a size 14 white number with
        // a smaller " 元" suffix, and in the description as a label followed by an orange value.
        String availableString = StringUtil.getContent(userBank.getBalance());
        ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();
        textSettingList.add(new SpannableStringUtils.TextSetting(availableString, 14, getResources().getColor(R.color.white)));
        textSettingList.add(new SpannableStringUtils.TextSetting(" 元", 10, getResources().getColor(R.color.white_99FCFEFF)));
        tv_withdrawal_available_balance.setText(SpannableStringUtils.getSpannableStr(textSettingList));


        // LinkedHashMap keeps insertion order, so the label is placed before the amount in the
        // spannable text.
        LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
        map.put("可用余额：", getResources().getColor(R.color.black_34495e));
        map.put(availableString + "元", getResources().getColor(R.color.orange_ff6600));
        tv_withdrawal_withdrawal_des.setText(SpannableStringUtils.getSpannableString(map));

        PicassoUtils.setImgage(mContext, userBank.getBankIconAdress(), R.drawable.icon_bank_def, iv_withdrawal_bank_icon);
        tv_withdrawal_bank_name.setText(StringUtil.getContent(userBank.getBankStr())); // 银行名称
        // The card line reads 储蓄卡 followed by the card's end number.
        tv_withdrawal_bank_card_number.setText("储蓄卡" + StringUtil.getContent(userBank.getEndNumber()));

        payTypeName = userBank.getPayname();
        tv_withdrawal_des.setText(StringUtil.getContent(payTypeName));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_withdrawal_withdrawal_btn:
                amount = cet_withdrawal_withdrawal_amount.getText().toString().trim();
                // 显示dialog
                showInputPswDialog = CMTDialogUtil.showInputPswDialog(this, new CMTInputPassWordView.OnInputPassWordListener() {

                    @Override
                    public void onInputPassWordFinish(EditText editText, String passWord) {
                        // Submission starts only once the password is fully entered, using the
                        // amount saved at click time.
                        widthdraw(amount, passWord);
                    }
                });

                break;
            case R.id.title_bar_right_iv:
                ToastManager.showShortToast(mContext, "右上角图片");
                break;
            default:
                break;
        }
    }

    /**
     * 提现
     */
    protected void widthdraw(final String amount, String password) {
        // Success here needs code 1; the submitted amount is passed on to widthdrawSuccess for the
        // result screen and tracking.
        RequestListener<WithdrawalBean> listener = new RequestListener<WithdrawalBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
            }

            @Override
            public void handlerSuccess(WithdrawalBean obj) {
                if (obj.getCode() == 1) {
                    widthdrawSuccess(amount);
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMessage());
                }
            }
        };

        // A bankId still at -1 means setData never ran, so the card account is unknown and no
        // request is sent.
        if (bankId == -1) {
            ToastManager.showShortToast(mContext, "获取网络数据错误，请稍后再试");
        } else {
            User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
            if (user != null) {
                // Parameters go in this order: user id, amount, card account, password, then 1 as
                // a string.
                String urlString = CMTRequestParameters.appendParameters(URLConstants.WIDTHDRAW_URL,
                        user.getUserId(), amount, accountFull + "", password, 1 + "");
                Requester.createRequest(urlString, listener);
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    protected void widthdrawSuccess(String widthdrawmount) {
        // Hands the result screen its source (the simple class name "WithdrawalActivity"), the
        // current time formatted as yyyy-MM-dd HH:mm and the amount, then closes this screen.
        Intent intent = new Intent(mContext, ResultSuccessActivity.class);
        intent.putExtra("from_where", WithdrawalActivity.class.getSimpleName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(new Date());
        intent.putExtra("apply_time", time);
        intent.putExtra("widthdraw_amount", widthdrawmount);
        startActivity(intent);
        finish();

        // Tracking runs after finish() and still reads the bank name from this activity's view.
        sendToSensorsData(widthdrawmount);

    }

    public void sendToSensorsData(String widthdrawmount) {
        try {
            JSONObject properties = new JSONObject();
            // The amount is sent as a number of yuan parsed from the submitted string; the bank
            // name is the on-screen text set in setData.
            properties.put("pickUpAmount", Double.parseDouble(widthdrawmount));//提现金额,单位：元
            properties.put("CreditCard", tv_withdrawal_bank_name.getText().toString());//银行名称

            // The "pickUp" event is tracked here. InvalidDataException and JSONException are only
            // printed, so a tracking failure does not undo or interrupt the completed withdrawal
            // flow.
            SensorsDataAPI.sharedInstance(this).track("pickUp", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
