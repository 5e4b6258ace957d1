/*
 * Keeps the process-wide instance and the screen size, and connects the login state stored by
 * UserUtils to the User type that callers use. Beans are converted between User, LoginBean and
 * UserBean by serialising to JSON with Gson and parsing into the target class, so only fields with
 * matching names carry over. A successful login stores both a LoginBean and a UserBean.
 * setExitLoginUser replaces the LoginBean with one that holds a fixed user id.
 */
package com.talderex.congmingtou.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.talderex.congmingtou.activity.mine.UserLoginActivity;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

/**
 * 描述:应用入口,保存登录用户(两代页面共用 UserUtils 的登录信息)
 */
public class CMTApplication extends Application {

    private static CMTApplication instance;

    public int screenWidth;
    public int screenHeigth;

    private final Gson gson = new Gson();

    public static CMTApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set here, so getInstance returns null until Application.onCreate has run.
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeigth = dm.heightPixels;
    }

    /**
     * 当前登录的用户,未登录返回 null
     */
    public User getLoginUser() {
        if (!UserUtils.isLogin()) {
            return null;
        }
        // Each call builds a fresh User from the stored login, so changing the returned object
        // does not change what UserUtils holds.
        return gson.fromJson(gson.toJson(UserUtils.getLogin()), User.class);
    }

    /**
     * 当前登录的用户,未登录时打开登录页并返回 null
     */
    public User getLoginUserDoLogin(Context context) {
        User user = getLoginUser();
        if (user == null) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return user;
    }

    public void setSuccessLoginUser(User user, String phone) {
        PreferencesSaver.setStringAttr(this, "key_last_login_usrnm", phone);
        // The passed user is modified: an empty mobile number is filled with the login phone
        // before conversion, so both stored beans carry it.
        if (TextUtils.isEmpty(user.getMobileNo())) {
            user.setMobileNo(phone);
        }
        setSuccessLoginUser(user);
        UserUtils.serUser(gson.fromJson(gson.toJson(user), UserBean.class));
    }

    public void setSuccessLoginUser(User user) {
        UserUtils.serLogin(gson.fromJson(gson.toJson(user), LoginBean.class));
    }

    public void setExitLoginUser() {
        LoginBean loginBean = new LoginBean();
        // Stores a new LoginBean whose only set field is the user id "000000".
        loginBean.setUserId("000000");
        UserUtils.serLogin(loginBean);
    }

    /**
     * 已登录且设置了手势密码(并且没有关闭)时,验证手势密码
     */
    public void verifyGestureLock() {
        // The switch preference defaults to true, so a saved gesture password is verified unless
        // the user has turned the switch off.
        if (UserUtils.isLogin() && !TextUtils.isEmpty(GestureLockUtils.getPassword(this))
                && PreferencesSaver.getBooleanAttrDefaultTrue(this, "is_open_gestures_password")) {
            GestureLockUtils.verifyPassword(this);
        }
    }

    /**
     * 请求地址里的公共参数:当前用户的 id
     */
    public String getPublicParams() {
        return UserUtils.getUserId();
    }

    public String getUserId_2() {
        return UserUtils.getUserId();
    }

    public void initRefreshLayout(VpSwipRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(Color.rgb(0x46, 0xcb, 0xfe), Color.rgb(0xff, 0x8a, 0x00));
    }
}
