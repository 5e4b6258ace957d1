/*
 * Lets a logged-in user confirm an SMS verification code sent to their own mobile number before
 * changing either the gesture lock or the payment password. The "from_where" extra picks the mode
 * once at layout time and stores it in type, which goes with the code request and the analytics
 * event. On submit the same extra is matched again to pick which server check runs. processLogic
 * fills photoNumber from the logged-in user, and only that number is sent with the code. A
 * successful gesture check resets the gesture lock and closes the page, while a successful payment
 * check opens the next payment-password screen on top of this one.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.CMTBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.VerCodeUtils;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.ClearEditTextChangeCallBack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手势密码--输入验证码页
 * 我的--设置--修改支付密码--输入验证码页
 */

public class ForgotPasswordActivity extends BaseActivity implements ClearEditTextChangeCallBack {

    /**
     * Result code set only after the gesture-password code is accepted, just before this page
     * finishes.
     */
    public static final int RESULT_FINISH = 200;
    /**
     * Simple class name of the launching screen, read from the "from_where" extra; it sets the
     * title, the code type and which request the submit button sends.
     */
    private String fromWhere;
    /**
     * Mobile number of the logged-in user; if no user is found the page finishes instead.
     */
    private String photoNumber;
    /**
     * Code type sent with the SMS request and the analytics event; it stays null when the launcher
     * is not recognised, and the page then closes.
     */
    private String type;
    //1：我的-修改支付密码； 6：手势登录-重置手势密码
    private TextView tv_forgot_password_photo_num;
    private ClearEditText cet_forgot_password_ver_code;
    private TextView tv_forgot_password_get_code;
    private TextView tv_forgot_password_btn;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forgot_password);
        fromWhere = getIntent().getStringExtra("from_where");
        // The extra must equal one of the two simple class names exactly; a missing extra is null,
        // matches neither branch and falls through to the error toast.
        if (GestureLockActivity.class.getSimpleName().equals(fromWhere)) {
            setTitleBarView(true, "修改手势密码", false, false);
            type = "6";
        } else if (ModifyPaymentPasswordActivity.class.getSimpleName().equals(fromWhere)) {
            setTitleBarView(true, "修改支付密码", false, false);
            type = "1";
        } else {
            ToastManager.showShortToast(mContext, "开启此页面错误");
            finish();
        }
    }

    @Override
    protected void findViewById() {
        tv_forgot_password_photo_num = getView(R.id.tv_forgot_password_photo_num);
        cet_forgot_password_ver_code = getView(R.id.cet_forgot_password_ver_code);
        tv_forgot_password_get_code = getView(R.id.tv_forgot_password_get_code);
        tv_forgot_password_btn = getView(R.id.tv_forgot_password_btn);

        //设置selecter按钮样式
        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_forgot_password_btn);
    }

    @Override
    protected void setListener() {
        tv_forgot_password_get_code.setOnClickListener(this);
        tv_forgot_password_btn.setOnClickListener(this);
        cet_forgot_password_ver_code.setTextChangedCallBack(this);
    }

    @Override
    public void textChanged(Editable s, EditText et) {
        // The button is enabled as soon as one character is typed, spaces included, since trimming
        // happens only when the code is submitted.
        if (cet_forgot_password_ver_code.getText().toString().length() == 0) {
            btnEnable(false);
        } else {
            btnEnable(true);
        }
    }

    //设置按钮可点击（或不可点击）状态
    private void btnEnable(boolean enabled) {
        tv_forgot_password_btn.setEnabled(enabled);
    }

    @Override
    protected void processLogic() {
        // A null user means nobody is logged in, so the page closes without showing a number.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            photoNumber = user.getMobileNo();
            tv_forgot_password_photo_num.setText(StringUtil.getContent(photoNumber));
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_forgot_password_get_code://获取验证码
                // A code is requested only when CheckUtils accepts the stored number; type ("6" or
                // "1") goes with the number, and the get-code view is handed to VerCodeUtils along
                // with them.
                if (CheckUtils.checkPhotoNumber(photoNumber)) {
                    VerCodeUtils.getVerificationCode(mContext, photoNumber, type, tv_forgot_password_get_code);
                }
                break;
            //提交验证码
            case R.id.tv_forgot_password_btn:
                String verCode = cet_forgot_password_ver_code.getText().toString().trim();
                // Tests whether the launcher's class name ends with fromWhere; with the values
                // accepted in loadViewLayout this picks the gesture reset or the payment-code
                // check, and if neither matches no request is sent.
                if (GestureLockActivity.class.getSimpleName().endsWith(fromWhere)) {
                    submit(photoNumber, verCode);
                } else if (ModifyPaymentPasswordActivity.class.getSimpleName().endsWith(fromWhere)) {
                    verifyVerificationCode(photoNumber, verCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断验证码是否正确
     */
    private void verifyVerificationCode(String photoNumber, String verCode) {
        // Both callbacks hide the loading animation that is shown just before the request, so it
        // clears on an error and on any status.
        RequestListener<CMTBean> requestListener = new RequestListener<CMTBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(CMTBean obj) {
                // Only status "1" moves on, and this page stays open beneath the next screen,
                // which receives this class name as "from_where"; any other status shows the
                // server message and leaves the user here to try again.
                if ("1".equals(obj.getStatus())) {
                    Intent intent = new Intent(mContext, ModifyPaymentPasswordActivity2.class);
                    intent.putExtra("from_where", ForgotPasswordActivity.class.getSimpleName());
                    startActivity(intent);
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMsg());
                }
                hideLoadDataAnim();
            }
        };
        // The logged-in user is looked up again; if there is none, nothing is sent and no loading
        // animation appears, so the tap has no visible effect.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            String url = URLConstants.RESET_PAY_PASSWORD_URL;
            // The mobile number and the code are appended in that order to the payment-password
            // reset address.
            String urlString = CMTRequestParameters.appendParameters(url, photoNumber, verCode);
            showLoadDataAnim();
            Requester.createRequest(urlString, requestListener);
        }
    }


    /**
     * Sends the number and code to the gesture-password reset address; unlike the payment path,
     * this one ends the page on success.
     */
    private void submit(String photoNumber, final String verCode) {
        RequestListener<CMTBean> requestListener = new RequestListener<CMTBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(CMTBean obj) {
                // On status "1" the steps run in this order: analytics event, result code for the
                // caller, GestureLockUtils.setPassword, then finish.
                if ("1".equals(obj.getStatus())) {
                    //神策数据埋点
                    sendToSensorsData();
                    setResult(RESULT_FINISH);
                    //返回设置密码页面
                    GestureLockUtils.setPassword(mContext);
                    finish();
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMsg());
                }
                hideLoadDataAnim();
            }
        };

        // As in verifyVerificationCode, no logged-in user means no request and no loading
        // animation.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            String url = URLConstants.RESET_GESTURE_PASSWORD_URL;
            String urlString = CMTRequestParameters.appendParameters(url, photoNumber, verCode);
            showLoadDataAnim();
            Requester.createRequest(urlString, requestListener);
        }
    }


    //神策数据埋点
    public void sendToSensorsData() {
        try {
            JSONObject properties = new JSONObject();
            // type records which flow ran, and it is "6" whenever this method is reached from
            // submit.
            properties.put("changePasswdType", type);
            SensorsDataAPI.sharedInstance(this).track("changePasswd", properties);
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }

}
