/*
 * Login screen that signs a user in with a phone number and a verification code. The login button
 * is enabled only while both fields are non-empty. The code button requests a code for a number
 * that passes the check, and the login button validates both fields before sending them to the
 * login endpoint. On status "1" the reply is stored as the current user together with the typed
 * number, the gesture-lock check runs and the screen closes; other replies show the server
 * message. The last saved login number is prefilled at start, and opening and closing use the same
 * slide animations.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.VerCodeUtils;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.ClearEditTextChangeCallBack;

/**
 * @Title: UserLoginActivity
 * @Package com.talderex.congmingtou.activity.mine
 * @Description: 用户登录
 */
public class UserLoginActivity extends BaseActivity implements ClearEditTextChangeCallBack {

    private ClearEditText cet_login_photo_number;
    private ClearEditText cet_login_ver_code;
    private TextView tv_login_get_code;
    private TextView tv_login_btn;
    private TextView tv_regist_btn;

    /**
     * Holds the trimmed number from the most recent code or login tap; each of those taps rewrites
     * it.
     */
    private String photoNumber;

    @Override
    protected void loadViewLayout() {
        // The transition is set before the layout is inflated, and finish sets the same pair
        // again, so leaving matches entering.
        overridePendingTransition(R.anim.translate_down2myself, R.anim.translate_myself2up);
        setContentView(R.layout.activity_login);
        setTitleBarView(true, "登录", false, false);
    }

    @Override
    protected void findViewById() {
        cet_login_photo_number = getView(R.id.cet_login_photo_number);
        cet_login_ver_code = getView(R.id.cet_login_ver_code);
        tv_login_get_code = getView(R.id.tv_login_get_code);
        tv_login_btn = getView(R.id.tv_login_btn);
        tv_regist_btn = getView(R.id.tv_regist_btn);

        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_login_btn);
    }

    @Override
    protected void setListener() {
        tv_login_get_code.setOnClickListener(this);
        tv_login_btn.setOnClickListener(this);
        tv_regist_btn.setOnClickListener(this);
        cet_login_photo_number.setTextChangedCallBack(this);
        cet_login_ver_code.setTextChangedCallBack(this);
    }

    /**
     * Called for edits in either field, and it checks both, so clearing one disables the button
     * even while the other still has text.
     */
    @Override
    public void textChanged(Editable s, EditText et) {
        // Lengths are taken from the raw text; trimming and validation happen only on click.
        if (cet_login_photo_number.getText().toString().length() != 0 &&
                cet_login_ver_code.getText().toString().length() != 0) {
            btnLoginEnable(true);
        } else {
            btnLoginEnable(false);
        }
    }

    private void btnLoginEnable(boolean clickable) {
        tv_login_btn.setEnabled(clickable);
    }

    @Override
    protected void processLogic() {
        // A local variable shadows the field here, so prefilling leaves photoNumber unchanged; an
        // empty or null saved value leaves the input untouched.
        String photoNumber = PreferencesSaver.getStringAttr(mContext, "key_last_login_usrnm");
        if (!TextUtils.isEmpty(photoNumber))
            cet_login_photo_number.setText(photoNumber);
    }

    @Override
    public void finish() {
        super.finish();
        // Calling overridePendingTransition after super.finish applies the animation to this exit.
        overridePendingTransition(R.anim.translate_down2myself, R.anim.translate_myself2up);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_login_get_code:                             //获取登录验证码
                photoNumber = cet_login_photo_number.getText().toString().trim();
                // The code is requested only when the number passes the check; otherwise nothing
                // is sent.
                if (CheckUtils.checkPhotoNumber(photoNumber)) {
                    VerCodeUtils.getVerificationCode(mContext, photoNumber, "2", tv_login_get_code);
                }
                break;
            case R.id.tv_login_btn:                                 //登录
                photoNumber = cet_login_photo_number.getText().toString().trim();
                String verCode = cet_login_ver_code.getText().toString().trim();
                // login runs only if both trimmed values pass checkInput.
                if (CheckUtils.checkInput(photoNumber, verCode)) {
                    login(photoNumber, verCode);
                }
                break;
            case R.id.tv_regist_btn:                                //新用户注册
                startActivity(new Intent(mContext, UserRegistActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * photoNumber is final because the anonymous listener captures it and stores it with the user
     * after a successful reply.
     */
    private void login(final String photoNumber, String verCode) {
        RequestListener<User> listener = new RequestListener<User>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(User user) {
                // "1".equals cannot throw on a null status; any other value, including null, is
                // treated as a failed login.
                if ("1".equals(user.getStatus())) {
                    ToastManager.showShortToast(mContext, "登录成功");
                    // The user is stored before the gesture-lock check and before finish closes
                    // the screen.
                    CMTApplication.getInstance().setSuccessLoginUser(user, photoNumber);
                    CMTApplication.getInstance().verifyGestureLock();
                    finish();
                } else {
                    ToastManager.showMsgToast(mContext, user.getMsg());
                }
                hideLoadDataAnim();
            }
        };
        // The number and code are appended to LOGIN_URL by appendParameters; the animation starts
        // before the request so that either callback can hide it.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.LOGIN_URL, photoNumber, verCode);
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }
}
