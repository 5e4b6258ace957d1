package com.talderex.congmingtou.oldmine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.UserLoginActivity;
import com.talderex.congmingtou.activity.mine.UserRegistActivity;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older generation's account screens (activity.mine on Requester + URLConstants), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class OldMineTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    static String newMobile() {
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view as a user can: it must be visible and enabled. */
    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("tappable " + v, v.isShown() && v.isEnabled());
        v.performClick();
        AppRunner.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Logs a user in the way the app stores it. */
    static void login(StandInServer server, String userId, String mobile) {
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        UserUtils.serLogin(b);
        server.bindDevice(userId, InfoShouji.getUId());
    }

    @Test
    public void smsLoginRemembersTheMobileAndRefusesAWrongCode() {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent());
        type(login, R.id.cet_login_photo_number, mobile);
        tap(login, R.id.tv_login_get_code);
        assertEquals("验证码已发送，请注意查收", toast());
        assertFalse(login.findViewById(R.id.tv_login_get_code).isEnabled());
        String code = server.lastCode(mobile);

        type(login, R.id.cet_login_ver_code, wrong(code));
        tap(login, R.id.tv_login_btn);
        assertEquals("验证码输入错误", toast());
        assertFalse(UserUtils.isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.cet_login_ver_code, code);
        tap(login, R.id.tv_login_btn);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(userId, UserUtils.getUserId());
        assertEquals(mobile, UserUtils.getNumber());

        UserLoginActivity again = AppRunner.start(UserLoginActivity.class, new Intent());
        assertEquals(mobile, text(again, R.id.cet_login_photo_number));
        assertFalse(again.findViewById(R.id.tv_login_btn).isEnabled());
    }

    @Test
    public void registerLogsTheNewUserIn() {
        String mobile = newMobile();
        UserRegistActivity regist = AppRunner.start(UserRegistActivity.class, new Intent());
        type(regist, R.id.cet_regist_photo_number, mobile);
        tap(regist, R.id.tv_regist_get_code);
        type(regist, R.id.cet_regist_verification_code, server.lastCode(mobile));
        assertFalse(regist.findViewById(R.id.tv_regist_btn).isEnabled());
        ((android.widget.CheckBox) regist.findViewById(R.id.cb_regist_xieyi)).setChecked(true);
        tap(regist, R.id.tv_regist_btn);
        assertEquals("注册成功", toast());
        String userId = server.userIdOf(mobile);
        assertEquals(userId, UserUtils.getUserId());
    }
}
