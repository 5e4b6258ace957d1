/*
 * Collects a user's real name and ID card number before investing and passes them on to a second
 * step screen. The submit button is enabled only while both fields hold text. On tap, the trimmed
 * ID number must pass CheckUtils.checkIdCard before both values go to InvestmentPre2Activity as
 * extras. This page waits for that screen's result and closes itself when the matching code comes
 * back, and an analytics event marks each forwarded submission.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.ClearEditTextChangeCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONObject;

/**
 * 我的--投资前准备页
 * 1、输入真实姓名
 * 2、输入身份证号码
 */

public class InvestmentPre1Activity extends BaseActivity implements ClearEditTextChangeCallBack {

    /**
     * Request code for the second screen; onActivityResult also compares the returned result code
     * against it.
     */
    public static final int INVESTMENT_PRE_CODE = 100;
    private ClearEditText cet_investment_pre1_name;
    private ClearEditText cet_investment_pre1_id_number;
    private TextView tv_investment_pre1_btn;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_investment_pre1);
        setTitleBarView(true, "投资前准备", false, false);
    }

    @Override
    protected void findViewById() {
        cet_investment_pre1_name = getView(R.id.cet_investment_pre1_name);
        cet_investment_pre1_id_number = getView(R.id.cet_investment_pre1_id_number);
        tv_investment_pre1_btn = getView(R.id.tv_investment_pre1_btn);

        //设置selecter按钮样式
        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_investment_pre1_btn);
    }


    @Override
    protected void setListener() {
        tv_investment_pre1_btn.setOnClickListener(this);
        cet_investment_pre1_name.setTextChangedCallBack(this);
        cet_investment_pre1_id_number.setTextChangedCallBack(this);
    }


    @Override
    public void textChanged(Editable s, EditText et) {
        // Runs on every change to either field, and both must be non-empty to enable the button: a
        // filled name with an empty ID keeps it disabled.
        if (cet_investment_pre1_name.getText().toString().length() == 0
                || cet_investment_pre1_id_number.getText().toString().length() == 0) {
            btnEnable(false);
        } else {
            btnEnable(true);
        }
    }

    //设置按钮可点击（或不可点击）状态
    private void btnEnable(boolean enabled) {
        tv_investment_pre1_btn.setEnabled(enabled);
    }


    @Override
    protected void processLogic() {


    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_investment_pre1_btn://提交信息，并跳转
                String name = cet_investment_pre1_name.getText().toString().trim();
                String idNumber = cet_investment_pre1_id_number.getText().toString().trim();
                // Only the ID number is validated here, and the name goes on trimmed but otherwise
                // as typed; an invalid ID forwards nothing.
                if (CheckUtils.checkIdCard(idNumber)) {
                    submit(name, idNumber);
                }
                break;
            default:
                break;
        }
    }

    private void submit(String name, String idNumber) {
        Intent intent = new Intent(mContext, InvestmentPre2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("id_number", idNumber);
        // The screen is started for a result so this page can close once it is done, and the
        // analytics event is sent right after the launch.
        startActivityForResult(intent, INVESTMENT_PRE_CODE);
        sendToSensorsData(name, idNumber);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code, so this page finishes only when the
        // returned result equals 100; any other result, such as the cancel result from a back
        // press, keeps it open.
        switch (resultCode) {
            case INVESTMENT_PRE_CODE://下一页提交完成后关闭本页
                finish();
                break;
            default:
                break;
        }
    }


    // pre_invest_proving    投资前准备　投资材料提交-提交埋点
    public void sendToSensorsData(String name, String idNumber) {
        try {
            JSONObject properties = new JSONObject();
            // The event is sent with an empty property object.
            SensorsDataAPI.sharedInstance(this).track("pre_invest_proving", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }
}
