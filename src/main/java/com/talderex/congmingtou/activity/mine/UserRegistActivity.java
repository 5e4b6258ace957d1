/*
 * Registration screen that signs a user up with a phone number, a verification code, an optional
 * invite code and an accepted agreement. The register button is enabled only while the number and
 * code are non-empty and the agreement box is checked; change() recomputes this on every edit or
 * checkbox toggle. A register tap reads the three fields, puts 000000 in place of an empty invite
 * code, validates and sends the request, then reports a fillSignUp analytics event. A successful
 * reply is turned into a User and stored as the logged-in user; the app then returns home, sets up
 * the gesture password and sends a completeSignUp event.
 */
package com.talderex.congmingtou.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.RegisterBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.ActivityUtils;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.JumpToWebView;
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
 * @Title: UserRegistActivity
 * @Package com.talderex.congmingtou.activity.mine
 * @Description: 注册
 */
public class UserRegistActivity extends BaseActivity implements ClearEditTextChangeCallBack,
        CompoundButton.OnCheckedChangeListener {

    private ClearEditText cet_regist_photo_number;
    private ClearEditText cet_regist_verification_code;
    private TextView tv_regist_get_code;
    private ClearEditText cet_regist_invite_code;
    private TextView tv_regist_btn;
    private CheckBox cb_regist_xieyi;
    private TextView tv_regist_xieyi;

    /**
     * These three fields are written on the register tap and read later by both analytics methods,
     * so they always hold the values from the most recent tap.
     */
    private String photoNumber;
    private String verificationCode;
    private String inviteCode;

    /**
     * Fixed segment placed in the register URL.
     */
    private String mobileType = "1";
    /**
     * Starting value only; regist overwrites it with the channel name before building the URL.
     */
    private String channelNumber = "123456";
    /**
     * Filled from InfoShouji.getImei inside regist, just before it is used.
     */
    private String imei;

    @Override
    protected void loadViewLayout() {
        overridePendingTransition(R.anim.translate_down2myself, R.anim.translate_myself2up);
        setContentView(R.layout.activity_regist);
        setTitleBarView(true, "注册", false, false);
    }

    @Override
    protected void findViewById() {
        cet_regist_photo_number = getView(R.id.cet_regist_photo_number);
        cet_regist_verification_code = getView(R.id.cet_regist_verification_code);
        tv_regist_get_code = getView(R.id.tv_regist_get_code);
        cet_regist_invite_code = getView(R.id.cet_regist_invite_code);
        tv_regist_btn = getView(R.id.tv_regist_btn);
        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_regist_btn);
        cb_regist_xieyi = getView(R.id.cb_regist_xieyi);
        tv_regist_xieyi = getView(R.id.tv_regist_xieyi);
    }

    @Override
    protected void setListener() {
        tv_regist_get_code.setOnClickListener(this);
        tv_regist_btn.setOnClickListener(this);
        tv_regist_xieyi.setOnClickListener(this);
        cet_regist_photo_number.setTextChangedCallBack(this);
        cet_regist_verification_code.setTextChangedCallBack(this);
        cb_regist_xieyi.setOnCheckedChangeListener(this);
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
     * Shared by the checkbox and text callbacks so that both apply one rule; for example, a filled
     * number and code with the box unchecked keeps the button disabled.
     */
    private void change() {
        if (cet_regist_photo_number.getText().toString().length() != 0
                && cet_regist_verification_code.getText().toString().length() != 0
                && cb_regist_xieyi.isChecked()) {
            btnRegistEnable(true);
        } else {
            btnRegistEnable(false);
        }
    }

    private void btnRegistEnable(boolean clickable) {
        tv_regist_btn.setEnabled(clickable);
    }

    @Override
    protected void processLogic() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_down2myself, R.anim.translate_myself2up);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_regist_btn:                           //注册
                photoNumber = cet_regist_photo_number.getText().toString().trim();
                verificationCode = cet_regist_verification_code.getText().toString().trim();
                inviteCode = cet_regist_invite_code.getText().toString().trim();
                // An empty invite code becomes 000000, and sendToSensorsData later reads that
                // value as not filled in.
                inviteCode = TextUtils.isEmpty(inviteCode) ? "000000" : inviteCode;
                if (CheckUtils.checkInput(photoNumber, verificationCode, inviteCode)) {
                    regist(photoNumber, verificationCode, inviteCode);
                }
                // The button is disabled after every tap, whether or not validation passed; it
                // becomes enabled again only when change() runs on the next edit or checkbox
                // toggle.
                btnRegistEnable(false);
                //神策回调
                sendToSensorsData();
                break;
            case R.id.tv_regist_get_code:                    //获取注册验证码
                photoNumber = cet_regist_photo_number.getText().toString().trim();
                if (CheckUtils.checkPhotoNumber(photoNumber)) {
                    VerCodeUtils.getVerificationCode(mContext, photoNumber, "0", tv_regist_get_code);
                }
                break;
            case R.id.tv_regist_xieyi:                       //注册协议
                JumpToWebView.getIntance(mContext).jumpToRegisterAgreement();
                break;
            default:
                break;
        }
    }

    /**
     * 神策
     */
    public void sendToSensorsData(){
        // isFillCaptcha is 否 for an empty code and 是 otherwise, and isFillInvitationCode is 否 only
        // for 000000, so a user who typed 000000 is also recorded as 否.
        try {
            JSONObject properties = new JSONObject();
            if (TextUtils.isEmpty(verificationCode)){
                properties.put("isFillCaptcha", "否");
            }else {
                properties.put("isFillCaptcha", "是");
            }
            if ("000000".equals(inviteCode)){
                properties.put("isFillInvitationCode", "否");
            }else {
                properties.put("isFillInvitationCode", "是");
            }
            properties.put("phoneNumber", photoNumber);
            // JSON and analytics data errors are caught and printed, so they do not propagate back
            // into onClick.
            SensorsDataAPI.sharedInstance(this).track("fillSignUp",properties);
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same properties as sendToSensorsData but tracks them as completeSignUp, reading
     * the fields set on the last register tap.
     */
    public void sendToSensorsDataSuccess(){
        try {
            JSONObject properties = new JSONObject();
            if (TextUtils.isEmpty(verificationCode)){
                properties.put("isFillCaptcha", "否");
            }else {
                properties.put("isFillCaptcha", "是");
            }
            if ("000000".equals(inviteCode)){
                properties.put("isFillInvitationCode", "否");
            }else {
                properties.put("isFillInvitationCode", "是");
            }
            properties.put("phoneNumber", photoNumber);
            SensorsDataAPI.sharedInstance(this).track("completeSignUp",properties);
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * photoNumber is final so that the listener can store it with the new user.
     */
    private void regist(final String photoNumber, String verificationCode, String inviteCode) {
        RequestListener<RegisterBean> listener = new RequestListener<RegisterBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(RegisterBean obj) {
                // The animation is hidden before the status is examined, so it ends on both
                // success and failure replies.
                hideLoadDataAnim();
                if (obj.getStatus().equals("1")) {
                    ToastManager.showShortToast(mContext, "注册成功");
                    // Only realNameState, userId, inviteCode and mobileNo are copied from the
                    // reply into the new User.
                    User user = new User();
                    user.setRealNameState(obj.getRealNameState());
                    user.setUserId(obj.getUserId());
                    user.setInviteCode(obj.getInviteCode());
                    user.setMobileNo(obj.getMobileNo());
                    // The user is stored first; only then does the screen return home, set the
                    // gesture password and send the completion event, in that order.
                    CMTApplication.getInstance().setSuccessLoginUser(user, photoNumber);
                    ActivityUtils.finishToHomeActivity(UserRegistActivity.this);
                    GestureLockUtils.setPassword(mContext);
                    sendToSensorsDataSuccess();
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMsg());
                }
            }
        };
        channelNumber = ChannelNumberUtils.getChannelName(this);
        imei = InfoShouji.getImei(this);
        // The first four values are joined by hyphens and the last two are added after ampersands;
        // for example, number p, code v, invite i, channel c and IMEI m give REGISTER_URL +
        // p-v-i-1&c&m.
        String urlString = URLConstants.REGISTER_URL + photoNumber + "-" + verificationCode + "-" + inviteCode + "-" + mobileType + "&" + channelNumber + "&" + imei;
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

}
