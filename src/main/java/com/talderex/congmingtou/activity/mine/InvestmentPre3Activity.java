/*
 * Final step of the pre-investment setup. The user types a password twice into a
 * CMTInputPassWordView, and once both entries match, the button submits every value gathered by
 * the earlier screens in one request. Those values arrive as Intent extras in loadViewLayout, and
 * the two passwords are held in fields across input completions. submit() builds the request URL
 * from all of them. A success response marks the cached login user as verified, stores it back in
 * the application, and returns INVESTMENT_PRE_CODE so the previous screen can close in turn.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.InvestmentPreBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.CMTInputPassWordView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 投资前准备
 */
public class InvestmentPre3Activity extends BaseActivity {

    private String name;
    private String idNumber;
    private String bankNum;
    private String photoNumber;
    private String verCode;
    private CMTInputPassWordView pwv_investment_pre3;
    private TextView tv_investment_pre3_btn;
    /**
     * Login user fetched in submit(). The success callback changes this same object and saves it
     * again.
     */
    private User user;

    /**
     * Null until the first completed entry. It is never reset afterwards, so every later entry is
     * compared against it.
     */
    protected String firstPassword;
    protected String secondPassword;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_investment_pre3);
        setTitleBarView(true, "投资前准备", false, false);

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idNumber = intent.getStringExtra("id_number");
        bankNum = intent.getStringExtra("bank_num");
        photoNumber = intent.getStringExtra("photo_number");
        verCode = intent.getStringExtra("ver_code");
    }

    @Override
    protected void findViewById() {
        pwv_investment_pre3 = getView(R.id.pwv_investment_pre3);
        tv_investment_pre3_btn = getView(R.id.tv_investment_pre3_btn);

        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_investment_pre3_btn);
    }

    @Override
    protected void setListener() {
        tv_investment_pre3_btn.setOnClickListener(this);
        pwv_investment_pre3.setOnInputPassWordListener(new CMTInputPassWordView.OnInputPassWordListener() {
            @Override
            public void onInputPassWordFinish(EditText editText, String text) {
                // The first completion stores the value and clears the view for the confirmation;
                // later completions compare. Example: entering 123456 then 654321 shows the
                // mismatch toast and disables the button. A further entry of 123456 enables it,
                // because firstPassword still holds the first value.
                if (firstPassword == null) {
                    firstPassword = text;
                    pwv_investment_pre3.clearPwd();
                } else {
                    secondPassword = text;
                    if (firstPassword.equals(secondPassword)) {
                        btnEnable(true);
                    } else {
                        ToastManager.showShortToast(mContext, "两次密码不同，请重新设置");
                        btnEnable(false);
                    }
                }
                // Fires on every completed entry, whether it is the first or a confirming one.
                sendToSensorsData();
            }
        });
    }

    /**
     * 设置Button状态
     *
     * @param flag
     */
    private void btnEnable(boolean flag) {
        tv_investment_pre3_btn.setEnabled(flag);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_investment_pre3_btn:
                submit();
                // Tracked right after the request is sent and before any response arrives, so it
                // is logged even when the submission later fails.
                sendToSensorsDataFinsih();
                break;
        }
    }

    private void submit() {
        RequestListener<InvestmentPreBean> listener = new RequestListener<InvestmentPreBean>() {
            @Override
            public void handlerSuccess(InvestmentPreBean obj) {
                // Only code 1 counts as success. Any other code shows the server message and
                // leaves the screen open for another try.
                if (obj.getCode() == 1) {
                    ToastManager.showShortToast(mContext, "提交成功");
                    // The cached user is updated with the state, name and ID number just submitted
                    // and then stored back in the application.
                    user.setRealNameState("1");
                    user.setRealName(name);
                    user.setIdCardNumber(idNumber);
                    CMTApplication.getInstance().setSuccessLoginUser(user);
                    // This is the result code that InvestmentPre2Activity relays upward before it
                    // finishes.
                    setResult(InvestmentPre1Activity.INVESTMENT_PRE_CODE);
                    finish();
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMessage());
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }
        };

        user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);

        // Falls back to empty text if encoding fails. The name is URL-encoded because it is passed
        // to appendParameters along with the request URL.
        String encodeName = "";
        try {
            encodeName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Without a logged-in user, no request is sent and the screen simply closes.
        if (user != null) {

            String urlString = CMTRequestParameters.appendParameters(
                    URLConstants.INVESTMENT_PRE_URL, user.getUserId(), idNumber, encodeName, bankNum,
                    photoNumber, verCode, firstPassword, secondPassword);

            showLoadDataAnim();
            Requester.createRequest(urlString, listener);
        } else {
            finish();
        }
    }

    /**
     * 神策需求上报
     */
    public void sendToSensorsData() {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(this).track("pre_invest_passwd", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策需求上报
     */
    public void sendToSensorsDataFinsih() {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(this).track("pre_invest_complete", properties);
        } catch (InvalidDataException e) {
            e.printStackTrace();
        }
    }


}
