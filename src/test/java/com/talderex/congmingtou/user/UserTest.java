/*
 * Drives the account screens under Robolectric against AppRunner's server: registration through
 * LoginActivity's register page and AuthCodeActivity, login by code or by password,
 * ForgetPassWordActivity, the agreement link and SignActivity. The helpers act as a user would:
 * page finds the shown pager page, type fills a field, tap refuses a hidden or disabled view and
 * settles AppRunner after clicking, and started drains started intents up to the wanted screen.
 * Each flow is checked three ways: the toasts and screens, the server's records (lastCode,
 * userIdOf, loginPassword, signDays, welfare), and the login stored in UserUtils and
 * CMTApplication.
 */
package com.talderex.congmingtou.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.GestureLockActivity;
import com.talderex.congmingtou.activity.user.AuthCodeActivity;
import com.talderex.congmingtou.activity.user.ForgetPassWordActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.user.SignActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, login, forgotten login password, the agreement link and daily sign-in, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    /**
     * The result is always 137 plus eight digits. Math.random() stays below 1, so the sum runs
     * from 10000000 to 99999998. For example, 0.5 gives 10000000 + 44999999 = 54999999, which
     * yields 13754999999. It never equals the fixed 138 numbers used elsewhere in the tests,
     * though two calls can still repeat.
     */
    private static String newMobile() {
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    /** The login (0) or register (1) page of LoginActivity's pager. */
    private static View page(Activity login, int position) {
        ViewPager pager = (ViewPager) login.findViewById(R.id.vp_cysh);
        int shown = position == 0 ? R.id.login_layout : R.id.register_layout;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(shown).getVisibility() == View.VISIBLE) {
                return page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * setText fills the field directly, so text-change listeners run but no key events are sent.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view as a user can: it must be visible and enabled. */
    private static void tap(View root, int id) {
        // Settling after the click lets the assertions that follow see what the click led to, such
        // as a toast or a started screen.
        View v = root.findViewById(id);
        assertTrue("tappable " + v, v.getVisibility() == View.VISIBLE && v.isEnabled());
        v.performClick();
        AppRunner.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is read, so each check must come right after the tap that should raise
     * it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next started screen of the given class, skipping others (e.g. the gesture lock); null if none. */
    private static Intent started(Class<?> screen) {
        for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Logs in by password through LoginActivity; returns the finished (or not) login screen. */
    private LoginActivity loginByPassword(String mobile, String pwd) {
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View p = page(login, 0);
        tap(p, R.id.chose_login_type);
        type(p, R.id.login_input_tel, mobile);
        type(p, R.id.login_input_password, pwd);
        tap(p, R.id.bt_login);
        return login;
    }

    /**
     * The sent code is read from the server. The auth screen masks the middle four digits, so
     * 13754999999 shows as 137****9999 (substring up to 3, then from 7 on). Success logs the new
     * user in with the typed password, finishes both screens and starts the gesture lock.
     */
    @Test
    public void registerLogsInAndMineTabShowsTheAccount() throws Exception {
        String mobile = newMobile();
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View p = page(login, 1);
        type(p, R.id.register_input_phonenumber, mobile);
        type(p, R.id.register_input_password, "pass12345");
        tap(p, R.id.bt_register);
        AuthCodeActivity auth = (AuthCodeActivity) AppRunner.open(started(AuthCodeActivity.class));
        View a = auth.getWindow().getDecorView();
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(a, R.id.user_number));
        String code = server.lastCode(mobile);
        type(a, R.id.input_code, code);
        tap(a, R.id.bt_register);

        String userId = server.userIdOf(mobile);
        assertEquals(userId, UserUtils.getUserId());
        assertEquals("pass12345", server.loginPassword(userId));
        assertTrue(auth.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(started(GestureLockActivity.class) != null);

        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_mine).performClick();
        AppRunner.settle();
        assertEquals(mobile, text(main.getWindow().getDecorView(), R.id.user_number));
        assertFalse("the older Mine tab's rows", main.findViewById(R.id.ll_mine_money).isShown());
    }

    /**
     * Refusals come in the order a user meets them. Empty fields give the mobile toast first.
     * 13800000002 is already registered and opens no code screen. An empty code is refused before
     * a wrong one is tried.
     */
    @Test
    public void registrationRefusesEmptyFieldsRegisteredMobileAndWrongCode() throws Exception {
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View p = page(login, 1);
        tap(p, R.id.bt_register);
        assertEquals("请输入正确的手机号码", toast());
        type(p, R.id.register_input_phonenumber, "13800000002");
        type(p, R.id.register_input_password, "pass12345");
        tap(p, R.id.bt_register);
        assertEquals("该手机号已注册，请直接登录", toast());
        assertNull(started(AuthCodeActivity.class));

        String mobile = newMobile();
        type(p, R.id.register_input_phonenumber, mobile);
        tap(p, R.id.bt_register);
        AuthCodeActivity auth = (AuthCodeActivity) AppRunner.open(started(AuthCodeActivity.class));
        View a = auth.getWindow().getDecorView();
        tap(a, R.id.bt_register);
        assertEquals("请输入正确的验证码", toast());
        String code = server.lastCode(mobile);
        // This picks a six-digit code sure to differ from the real one: 111111 when the real code
        // is 000000, otherwise 000000. The later tests make the same choice.
        type(a, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        tap(a, R.id.bt_register);
        assertEquals("验证码输入错误", toast());
        // A wrong code creates no user, logs nobody in and keeps the screen open.
        assertNull(server.userIdOf(mobile));
        assertFalse(UserUtils.isLogin());
        assertFalse(auth.isFinishing());
    }

    /**
     * get_code sends a code for the typed mobile. After one wrong try, the right code logs in, and
     * the same user is then seen through UserUtils, both CMTApplication getters and the Mine tab.
     */
    @Test
    public void loginByCodeAndBothGenerationsSeeTheUser() throws Exception {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View p = page(login, 0);
        type(p, R.id.login_input_tel, mobile);
        tap(p, R.id.get_code);
        assertEquals("验证码已发送", toast());
        String code = server.lastCode(mobile);
        type(p, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        tap(p, R.id.bt_login);
        assertEquals("验证码输入错误", toast());
        assertFalse(UserUtils.isLogin());

        type(p, R.id.input_code, code);
        type(p, R.id.login_input_tel, mobile); // the mobile typed again after the code
        tap(p, R.id.bt_login);
        assertTrue(login.isFinishing());
        assertEquals(userId, UserUtils.getUserId());
        assertEquals(userId, CMTApplication.getInstance().getLoginUser().getUserId());
        assertEquals(mobile, CMTApplication.getInstance().getLoginUserDoLogin(login).getMobileNo());
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_mine).performClick();
        AppRunner.settle();
        assertEquals(mobile, text(main.getWindow().getDecorView(), R.id.user_number));
    }

    /**
     * Two refusals, each with its own toast: a wrong password of letters and digits, and one
     * containing '-'. Neither finishes the screen or logs in, and the right password afterwards
     * still works.
     */
    @Test
    public void loginByPasswordRefusesAWrongOne() {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        LoginActivity login = loginByPassword(mobile, "wrong1234");
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());
        login = loginByPassword(mobile, "abc12345-9");
        assertEquals("密码不正确", toast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.isLogin());

        login = loginByPassword(mobile, "abc12345");
        assertTrue(login.isFinishing());
        assertEquals(userId, UserUtils.getUserId());
        assertEquals(userId, CMTApplication.getInstance().getLoginUser().getUserId());
    }

    /**
     * The mobile typed on the login page goes along with forget_password: ForgetPassWordActivity
     * has already sent it a code by the time it opens. The new-password field appears only after
     * the right code, and a password with '-' is refused without changing the stored one.
     */
    @Test
    public void forgottenLoginPasswordIsReplaced() throws Exception {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "old12345", null);
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View p = page(login, 0);
        tap(p, R.id.chose_login_type);
        type(p, R.id.login_input_tel, mobile);
        tap(p, R.id.forget_password);
        ForgetPassWordActivity forget = (ForgetPassWordActivity) AppRunner.open(started(ForgetPassWordActivity.class));
        View f = forget.getWindow().getDecorView();
        assertEquals("验证码已发送", toast());
        String code = server.lastCode(mobile);
        type(f, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        tap(f, R.id.bt_next_temp);
        assertEquals("验证码输入错误", toast());
        type(f, R.id.input_code, code);
        tap(f, R.id.bt_next_temp);
        assertEquals(View.VISIBLE, f.findViewById(R.id.news_passwordlayout).getVisibility());
        type(f, R.id.new_password, "new12345-6");
        tap(f, R.id.bt_next_temp2);
        assertEquals("密码只能是数字或字母", toast());
        assertEquals("old12345", server.loginPassword(userId));
        type(f, R.id.new_password, "new12345");
        tap(f, R.id.bt_next_temp2);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        assertEquals("new12345", server.loginPassword(userId));

        // The old password no longer finishes the login screen, while the new one does.
        assertFalse(loginByPassword(mobile, "old12345").isFinishing());
        assertTrue(loginByPassword(mobile, "new12345").isFinishing());
        assertEquals(userId, UserUtils.getUserId());
    }

    /**
     * Besides checking that the WebView loads CMTConstant.zhucexy, this opens that address over
     * HTTP and expects 200 and the agreement's title, so the address must answer. The "\\A"
     * delimiter makes next() return the whole body as one token.
     */
    @Test
    public void agreementLinkOpensTheZhucexyPage() throws Exception {
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        tap(page(login, 1), R.id.cmt_tzxy);
        Intent intent = started(WebViewActivity.class);
        assertEquals(CMTConstant.zhucexy, intent.getStringExtra("url"));
        Activity web = AppRunner.open(intent);
        android.webkit.WebView wv = (android.webkit.WebView) web.findViewById(R.id.wv);
        assertEquals(CMTConstant.zhucexy, shadowOf(wv).getLastLoadedUrl());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(CMTConstant.zhucexy).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("聪明投注册协议"));
    }

    /** The mobile number asked for before any login was stored (a first start) is none, as after logout. */
    @Test
    public void numberWithoutAStoredLogin() {
        assertEquals("", UserUtils.getNumber());
        // After setExitLoginUser clears the login, getNumber still gives "" rather than null.
        CMTApplication.getInstance().setExitLoginUser();
        assertEquals("", UserUtils.getNumber());
    }

    /**
     * The button text depends on the days already signed in a row: fewer than 6 offers +100, and 6
     * or more offers +300. One tap adds a day and 100 welfare. For example, with days = 2 the
     * label reads "连续签到3天(3/7)" and the button turns disabled with "今日已签到".
     */
    @Test
    public void dailySignInOncePerDay() throws Exception {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        loginByPassword(mobile, "abc12345");
        assertTrue(UserUtils.isLogin());
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        int days = server.signDays(userId);
        BigDecimal welfare = server.welfare(userId);
        main.findViewById(R.id.rl_qiandao).performClick();
        SignActivity sign = (SignActivity) AppRunner.open(started(SignActivity.class));
        View s = sign.getWindow().getDecorView();
        assertEquals(days < 6 ? "签到+100" : "签到+300", text(s, R.id.bt_sign));
        tap(s, R.id.bt_sign);
        assertEquals("连续签到" + (days + 1) + "天(" + (days + 1) + "/7)", text(s, R.id.tv_qdts));
        assertEquals("今日已签到", text(s, R.id.bt_sign));
        assertFalse(s.findViewById(R.id.bt_sign).isEnabled());
        assertEquals(days + 1, server.signDays(userId));
        assertEquals(welfare.add(new BigDecimal(100)), server.welfare(userId));
        assertEquals("签到成功，获得100元福利金", toast());

        // The day count reaches SignActivity as a string in the "time" extra, and the screen opens
        // already signed.
        SignActivity again = AppRunner.start(SignActivity.class, new Intent().putExtra("time", String.valueOf(days + 1)));
        View s2 = again.getWindow().getDecorView();
        assertEquals("今日已签到", text(s2, R.id.bt_sign));
        assertFalse(s2.findViewById(R.id.bt_sign).isEnabled());
        s2.findViewById(R.id.bt_sign).performClick(); // a second tap that gets past the button: the server refuses it
        AppRunner.settle();
        assertEquals("今日已签到", toast());
        assertEquals(days + 1, server.signDays(userId));
    }
}
