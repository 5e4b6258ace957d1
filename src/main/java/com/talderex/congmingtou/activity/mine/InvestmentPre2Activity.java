/*
 * Collects a savings-card number, an opening bank, a photoNumber and an SMS code as the second
 * step of a pre-investment setup, then passes everything on to InvestmentPre3Activity. Every text
 * edit and every toggle of the agreement checkbox goes through change(), which enables the submit
 * button only when the three text fields are non-empty and the box is checked. The submit path
 * reuses the Intent this screen was started with, so its extras travel forward. onActivityResult
 * fills in the picked bank, and it also relays the final success code back up the chain by
 * finishing this screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.VerCodeUtils;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.ClearEditTextChangeCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentPre2Activity extends BaseActivity implements ClearEditTextChangeCallBack, CompoundButton.OnCheckedChangeListener {

    private TextView tv_investment_pre2_instructions;
    private TextView tv_investment_pre2_name;
    private ClearEditText cet_investment_pre2_bank_num;
    private LinearLayout ll_investment_pre2_opening_bank;
    private TextView tv_investment_pre2_opening_bank_name;
    private ClearEditText cet_investment_pre2_photo_num;
    private ClearEditText cet_investment_pre2_ver_code;
    private TextView tv_investment_pre2_get_code;
    private CheckBox cb_investment_pre2_xieyi;
    private TextView tv_investment_pre2_xieyi;
    private TextView tv_investment_pre2_btn;
    /**
     * The Intent this screen was started with. It is kept so the submit step can retarget it and
     * forward whatever it already carried, such as "name", together with the new values.
     */
    private Intent intent;
    private String name;
    private String bankNum;
    private String photoNumber;
    private String verCode;
    /**
     * Opening bank name from the last bank pick. It stays null until a pick returns, and it only
     * feeds the analytics event, not the forwarded Intent.
     */
    private String strBankType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_investment_pre2);
        setTitleBarView(true, "投资前准备", true, false);
        // The title bar's extra button is handled in onClick under R.id.title_bar_other_btn.
        title_bar_other_btn.setText("支持银行");

        intent = getIntent();
        // Read here because processLogic builds the instruction text and the name label from it.
        name = intent.getStringExtra("name");
    }

    @Override
    protected void findViewById() {
        tv_investment_pre2_instructions = getView(R.id.tv_investment_pre2_instructions);
        tv_investment_pre2_name = getView(R.id.tv_investment_pre2_name);
        cet_investment_pre2_bank_num = getView(R.id.cet_investment_pre2_bank_num);
        ll_investment_pre2_opening_bank = getView(R.id.ll_investment_pre2_opening_bank);
        tv_investment_pre2_opening_bank_name = getView(R.id.tv_investment_pre2_opening_bank_name);
        cet_investment_pre2_photo_num = getView(R.id.cet_investment_pre2_photo_num);
        cet_investment_pre2_ver_code = getView(R.id.cet_investment_pre2_ver_code);
        tv_investment_pre2_get_code = getView(R.id.tv_investment_pre2_get_code);
        cb_investment_pre2_xieyi = getView(R.id.cb_investment_pre2_xieyi);
        tv_investment_pre2_xieyi = getView(R.id.tv_investment_pre2_xieyi);
        tv_investment_pre2_btn = getView(R.id.tv_investment_pre2_btn);

        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_investment_pre2_btn);
    }

    @Override
    protected void setListener() {
        ll_investment_pre2_opening_bank.setOnClickListener(this);
        tv_investment_pre2_get_code.setOnClickListener(this);
        tv_investment_pre2_xieyi.setOnClickListener(this);
        tv_investment_pre2_btn.setOnClickListener(this);

        // All three fields and the checkbox report into change(), so the button state is
        // recomputed after every edit or toggle.
        cet_investment_pre2_bank_num.setTextChangedCallBack(this);
        cet_investment_pre2_photo_num.setTextChangedCallBack(this);
        cet_investment_pre2_ver_code.setTextChangedCallBack(this);
        cb_investment_pre2_xieyi.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        change();
    }

    @Override
    public void textChanged(Editable s, EditText et) {
        change();
    }

    /**
     * The button is enabled only when the bank number, photoNumber and code are all non-empty and
     * the agreement box is checked. The opening bank is not part of the test. For example, filling
     * all three fields with the box unchecked keeps the button disabled, and clearing any one
     * field after checking disables it again. Lengths are of the raw text, so a field holding only
     * spaces counts as filled even though submit later trims it to empty.
     */
    private void change() {
        if (cet_investment_pre2_bank_num.getText().toString().length() != 0 &&
                cet_investment_pre2_photo_num.getText().toString().length() != 0 &&
                cet_investment_pre2_ver_code.getText().toString().length() != 0 &&
                cb_investment_pre2_xieyi.isChecked()) {
            btnEnable(true);
        } else {
            btnEnable(false);
        }
    }

    /**
     * 设置Button状态
     *
     * @param flag
     */
    private void btnEnable(boolean flag) {
        tv_investment_pre2_btn.setEnabled(flag);
    }

    @Override
    protected void processLogic() {
        // LinkedHashMap keeps insertion order, so the segments render as prefix, highlighted name,
        // suffix, each in its mapped color. Keys are the text itself, so a name equal to one of
        // the fixed segments would collapse into that entry.
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        map.put("请填写与", getResources().getColor(R.color.gray_8ea1b4));
        map.put(StringUtil.getContent(name), getResources().getColor(R.color.title_bar));
        map.put("身份一致的储蓄卡", getResources().getColor(R.color.gray_8ea1b4));
        tv_investment_pre2_instructions.setText(SpannableStringUtils.getSpannableString(map));
        tv_investment_pre2_name.setText(StringUtil.getContent(name));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the bank list with the is_from_support_bank flag and expects no result, unlike
            // the opening-bank row below.
            case R.id.title_bar_other_btn: {
                Intent intent = new Intent(getApplicationContext(), OpeningBankActivity.class);
                intent.putExtra("is_from_support_bank", true);
                startActivity(intent);
                break;
            }
            case R.id.ll_investment_pre2_opening_bank:
                // Request code 0 is never checked on return; onActivityResult branches on the
                // result code only.
                startActivityForResult(new Intent(getApplicationContext(), OpeningBankActivity.class), 0);
                break;
            case R.id.tv_investment_pre2_get_code:
                // A code is requested only if CheckUtils accepts the trimmed number.
                photoNumber = cet_investment_pre2_photo_num.getText().toString().trim();
                if (CheckUtils.checkPhotoNumber(photoNumber)) {
                    VerCodeUtils.getVerificationCode(mContext, photoNumber, "4", tv_investment_pre2_get_code);
                }
                break;
            case R.id.tv_investment_pre2_xieyi:
                JumpToWebView.getIntance(mContext).jumpToServiceAgreement();
                break;
            case R.id.tv_investment_pre2_btn:
                // The values are trimmed and stored in fields so that sendToSensorsData reports
                // the same values that were forwarded.
                bankNum = cet_investment_pre2_bank_num.getText().toString().trim();
                photoNumber = cet_investment_pre2_photo_num.getText().toString().trim();
                verCode = cet_investment_pre2_ver_code.getText().toString().trim();
                // Only photoNumber is validated here. The bank number and the code are forwarded
                // as typed, after trimming.
                if (CheckUtils.checkPhotoNumber(photoNumber)) {
                    // setClass retargets the original Intent, so its existing extras stay
                    // alongside the three added here.
                    intent.setClass(mContext, InvestmentPre3Activity.class);
                    intent.putExtra("bank_num", bankNum);
                    intent.putExtra("photo_number", photoNumber);
                    intent.putExtra("ver_code", verCode);
                    startActivityForResult(intent, InvestmentPre1Activity.INVESTMENT_PRE_CODE);

                    // Reported only after the next screen has been started, and only when the
                    // number passed validation.
                    sendToSensorsData();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code, not the request code. Any child returning 1000 is treated
        // as a bank pick. INVESTMENT_PRE_CODE from InvestmentPre3Activity is passed on with
        // setResult before this screen closes, so the whole chain unwinds. Any other result code
        // is ignored.
        switch (resultCode) {
            case 1000://返回的开户行数据
                strBankType = data.getStringExtra("opening_bank_name");
                tv_investment_pre2_opening_bank_name.setText(data.getStringExtra("opening_bank_name"));
                break;
            case InvestmentPre1Activity.INVESTMENT_PRE_CODE:
                setResult(resultCode);
                finish();
                break;
        }
    }

    /**
     * 神策需求上报
     */
    public void sendToSensorsData() {
        try {
            JSONObject properties = new JSONObject();
            // org.json drops a key whose value is null, so when no bank was picked the CreditCard
            // property is absent.
            properties.put("CreditCard", strBankType);
            properties.put("bankCardNumber", bankNum);
            properties.put("phoneNumber", photoNumber);

            // Only whether a code was typed is reported, as one of two fixed labels; the code
            // itself is not sent.
            if (TextUtils.isEmpty(verCode)) {
                properties.put("isFillCaptcha", "否");
            } else {
                properties.put("isFillCaptcha", "是");
            }
            SensorsDataAPI.sharedInstance(this).track("pre_invest_BankCard", properties);
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }
}
