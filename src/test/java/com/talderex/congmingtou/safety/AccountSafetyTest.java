/*
 * Robolectric tests drive the account-and-security screens end to end against a StandInServer.
 * Each test creates a server user, writes the login state the app reads, and then taps, types and
 * draws on real activities. Every click goes through tap(), which settles AppRunner so server
 * replies and posted work finish before the next assertion. Screens are reached by taking intents
 * off AppRunner's queue of started screens with started() and opening the match, so the order of
 * taps fixes the order in which intents must be taken. Password changes are checked on screen and
 * also by reading the stored value back from the server.
 */
package com.talderex.congmingtou.safety;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.BindCardActivity;
import com.talderex.congmingtou.activity.mine.ChangeDealPasswordActivity;
import com.talderex.congmingtou.activity.mine.ChangeLoginPasswordActivity;
import com.talderex.congmingtou.activity.mine.ChoseChangeDealPassWordTypeActivity;
import com.talderex.congmingtou.activity.mine.DealPassWordActivity;
import com.talderex.congmingtou.activity.mine.GestureLockActivity;
import com.talderex.congmingtou.activity.mine.LoginPasswordSetActivity;
import com.talderex.congmingtou.activity.mine.MyBankCardActivity;
import com.talderex.congmingtou.activity.mine.UserSafeActivity;
import com.talderex.congmingtou.activity.user.AuthCodeActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.gesturelibrary.enums.LockMode;
import com.talderex.congmingtou.view.gesturelibrary.util.ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security: the safety page, login and trade passwords, the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
    /**
     * The server every screen in a test talks to; user creation, card binding, SMS codes and
     * stored passwords are all read or set through it.
     */
    private StandInServer server;
    private String mobile;
    /**
     * Set only by logIn, so a test must call logIn before reading passwords back from the server.
     */
    private String userId;

    @Before
    public void setUp() {
        server = AppRunner.server();
        // An 11-digit number: "136" plus an integer from 10000000 up to 99999998. It is drawn
        // again before every test, so each test's user gets its own mobile.
        mobile = "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    /**
     * Creates the server user, where a null password leaves that password unset and the safety
     * page then offers 设置 for it. It optionally binds a card ending in 1111, then stores the
     * LoginBean and UserBean directly instead of going through the login screen.
     */
    private void logIn(String loginPwd, String tradePwd, boolean card) {
        userId = server.createUser(mobile, loginPwd, tradePwd);
        if (card) {
            // The identity number bound here is the one the trade-password tests must type to pass
            // the identity check. The card's last four digits are what the safety page shows.
            server.bindCard(userId, "李四", "110101199003071234", "6222021234567891111", 1);
        }
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        UserUtils.serLogin(b);
        UserBean user = new UserBean(); // as LoginActivity stores it; the Mine tab fills it in
        user.setUserId(userId);
        UserUtils.serUser(user);
        // Ties the user to this device's id on the server; binding another id ends the session, as
        // MainTabsTest shows.
        server.bindDevice(userId, InfoShouji.getUId());
    }

    /** Mine tab → 设置 → account and security. */
    private UserSafeActivity openSafety(MainActivity main) throws Exception {
        tap(main, R.id.home_mine);
        // Switching tabs queues starts of its own. Draining them means started() below can only
        // match an intent from the settings tap.
        while (AppRunner.nextStarted() != null) {
            // drop what the tabs started
        }
        tap(main, R.id.bt_settings);
        return (UserSafeActivity) AppRunner.open(started(UserSafeActivity.class));
    }

    /**
     * Takes intents off AppRunner's queue until one names the given class; the skipped ones are
     * lost. It returns null when none is queued, so each call consumes exactly one start of that
     * screen.
     */
    private static Intent started(Class<?> screen) {
        Intent i;
        while ((i = AppRunner.nextStarted()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Settling after each click lets the server reply and the UI update before the caller asserts.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    /**
     * Sets the text only and does not settle; the tap that follows does that.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own visibility, not its parents', unlike isShown().
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Six digits on the latest trade-password keypad (positions 0-8 = 1-9, 10 = 0). */
    private static void keypad(String digits) {
        // Uses the most recently shown popup window, so each call types into whichever keypad the
        // app opened last.
        AdapterView<?> grid = (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.numbers_gridView);
        assertTrue(grid.getWidth() > 0); // the keys take the popup's width, as a finger needs
        for (char c : digits.toCharArray()) {
            // Maps a digit to its grid position: '0' goes to 10, '5' to 4, '9' to 8.
            int pos = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, pos, pos);
        }
        // A single settle after all six digits lets the reply to the full entry arrive before the
        // caller's assertions.
        AppRunner.settle();
    }

    /** Draws a gesture through the given cells (3x3 grid in the centred square of side min(w,h)); runs synchronously. */
    private static void draw(Activity a, int... cells) {
        AppRunner.draw(a.findViewById(R.id.lv_lock), cells);
    }

    private static GestureLockActivity openLock(LockMode mode) throws Exception {
        // The mode is checked before the screen is opened, so a wrong mode fails here rather than
        // somewhere in the drawing steps.
        Intent i = started(GestureLockActivity.class);
        assertEquals(mode, i.getSerializableExtra("lock_mode"));
        return (GestureLockActivity) AppRunner.open(i);
    }

    // ------------------------------------------------------------------ account and security

    @Test
    public void safetyPageShowsStatesOpensEachRowAndLogsOut() throws Exception {
        // Both passwords are set and a card is bound, so every row shows its already-set state.
        logIn("abc12345", "123456", true);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        UserSafeActivity safe = openSafety(main);
        // The number is masked as its first three digits, four stars, and the digits from index 7:
        // 3 + 4 + 4 = 11 characters.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(safe, R.id.user_number));
        // The card name is shown with only its first character kept.
        assertEquals("李*", text(safe, R.id.tv_name));
        assertTrue(text(safe, R.id.tv_bankcard).endsWith("(1111)"));
        assertEquals("修改", text(safe, R.id.setting_loginpassword));
        assertEquals("修改", text(safe, R.id.setting_dealpassword));
        assertEquals("设置", text(safe, R.id.ssmm_hint));
        // A zero height would mean the row exists but cannot be tapped on a device.
        for (int row : new int[] {R.id.userName_layout, R.id.bankcard_Layout, R.id.password_Layout, R.id.dealpassword_Layout, R.id.sssbpassword_Layout}) {
            assertTrue("a row a finger can touch", safe.findViewById(row).getHeight() > 0);
        }

        // Each row is checked by the screen it starts, and started() drops anything queued
        // earlier.
        tap(safe, R.id.bankcard_Layout);
        assertNotNull(started(MyBankCardActivity.class));
        tap(safe, R.id.password_Layout);
        assertNotNull(started(ChangeLoginPasswordActivity.class));
        tap(safe, R.id.dealpassword_Layout);
        assertNotNull(started(ChoseChangeDealPassWordTypeActivity.class));
        tap(safe, R.id.sssbpassword_Layout);
        assertEquals(LockMode.SETTING_PASSWORD, started(GestureLockActivity.class).getSerializableExtra("lock_mode"));

        // Logout must clear the login, close this page and return MainActivity to its home tab.
        tap(safe, R.id.bt_logout);
        assertFalse(UserUtils.isLogin());
        assertTrue(safe.isFinishing());
        assertTrue(((CompoundButton) main.findViewById(R.id.home_main)).isChecked());
    }

    // ------------------------------------------------------------------ login password

    @Test
    public void newUserSetsLoginPasswordBySmsCode() throws Exception {
        // With no passwords and no card, the identity rows send the user to BindCardActivity
        // first. The login-password row leads to setting that password by SMS code.
        logIn(null, null, false);
        UserSafeActivity safe = openSafety(AppRunner.start(MainActivity.class, new Intent()));
        assertTrue(shown(safe, R.id.sm_hint));
        assertEquals("设置", text(safe, R.id.setting_loginpassword));
        tap(safe, R.id.userName_layout);
        assertNotNull(started(BindCardActivity.class));
        tap(safe, R.id.dealpassword_Layout);
        assertNotNull(started(BindCardActivity.class));
        tap(safe, R.id.password_Layout);
        LoginPasswordSetActivity set = (LoginPasswordSetActivity) AppRunner.open(started(LoginPasswordSetActivity.class));

        // The code the server last sent to this mobile. The wrong code is picked to differ from
        // it, for example 111111 when the real code is 000000.
        String code = server.lastCode(mobile);
        type(set, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        tap(set, R.id.bt_next_temp);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        type(set, R.id.input_code, code);
        tap(set, R.id.bt_next_temp);
        assertTrue(shown(set, R.id.password_layout));
        type(set, R.id.input_password, "newpass88");
        // Stopping the server makes the save fail as a network error. It is restarted on the same
        // port in finally, so the same base URL reaches it for the retry below.
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        try {
            tap(set, R.id.bt_ok);
        } finally {
            server.start(port);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // After the failure, no progress dialog may remain showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(set, R.id.bt_ok);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // The server now holds the new password, so the retry did reach it.
        assertEquals("newpass88", server.loginPassword(userId));
    }

    @Test
    public void changedLoginPasswordLogsIn() throws Exception {
        // Only a login password is set; the change is checked on the server and then by logging in
        // with it.
        logIn("abc12345", null, false);
        ChangeLoginPasswordActivity change = AppRunner.start(ChangeLoginPasswordActivity.class, new Intent());
        type(change, R.id.yl_password, "abc12345");
        tap(change, R.id.bt_next_temp1);
        assertTrue(shown(change, R.id.news_passwordlayout));
        // The hyphen breaks the letters-or-digits rule, so the server must keep the old password.
        type(change, R.id.new_password, "changed99-1");
        tap(change, R.id.bt_next_temp2);
        assertEquals("密码只能是数字或字母", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", server.loginPassword(userId));
        type(change, R.id.new_password, "changed99");
        tap(change, R.id.bt_next_temp2);
        assertTrue(change.isFinishing());
        assertEquals("changed99", server.loginPassword(userId));

        // Logging out first lets LoginActivity run from scratch; the login succeeds only if the
        // server holds the changed password.
        CMTApplication.getInstance().setExitLoginUser();
        LoginActivity login = AppRunner.start(LoginActivity.class, new Intent());
        View page = login.findViewById(R.id.login_input_tel).getRootView();
        ((TextView) page.findViewById(R.id.login_input_tel)).setText(mobile);
        page.findViewById(R.id.chose_login_type).performClick();
        ((TextView) page.findViewById(R.id.login_input_password)).setText("changed99");
        // Settling after the login click lets the reply store the user before its id is compared.
        page.findViewById(R.id.bt_login).performClick();
        AppRunner.settle();
        assertEquals(userId, UserUtils.getUserId());
    }

    @Test
    public void wrongOldLoginPasswordIsRefused() throws Exception {
        logIn("abc12345", null, false);
        ChangeLoginPasswordActivity change = AppRunner.start(ChangeLoginPasswordActivity.class, new Intent());
        // Two refusals follow: a malformed entry, then a well-formed wrong one. After the second,
        // the next button stays disabled and the server password is unchanged.
        type(change, R.id.yl_password, "abc12345-9");
        tap(change, R.id.bt_next_temp1);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(change, R.id.news_passwordlayout));
        type(change, R.id.yl_password, "wrong1234");
        tap(change, R.id.bt_next_temp1);
        assertFalse(shown(change, R.id.news_passwordlayout));
        assertFalse(change.findViewById(R.id.bt_next_temp1).isEnabled());
        assertEquals("abc12345", server.loginPassword(userId));
    }

    // ------------------------------------------------------------------ trade password

    @Test
    public void tradePasswordIsSetAfterIdentityCheck() throws Exception {
        // There is no trade password yet, so the row offers to set one and DealPassWordActivity is
        // started with type 设置.
        logIn("abc12345", null, true);
        UserSafeActivity safe = openSafety(AppRunner.start(MainActivity.class, new Intent()));
        assertEquals("设置", text(safe, R.id.setting_dealpassword));
        tap(safe, R.id.dealpassword_Layout);
        Intent i = started(DealPassWordActivity.class);
        assertEquals("设置", i.getStringExtra("type"));
        DealPassWordActivity deal = (DealPassWordActivity) AppRunner.open(i);
        // The identity check needs the server's latest SMS code and the identity number bound with
        // the card in logIn.
        type(deal, R.id.input_code, server.lastCode(mobile));
        type(deal, R.id.input_idnumber, "110101199003071234");
        tap(deal, R.id.bt_next_temp);
        // The same six digits twice: the first entry and its confirmation.
        keypad("258036");
        keypad("258036");
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deal.isFinishing());
        assertEquals("258036", server.tradePassword(userId));
        // The locally stored login is updated too, so payPasswordState reads 1 without a new
        // login.
        assertEquals("1", UserUtils.getLogin().getPayPasswordState());
    }

    @Test
    public void forgottenTradePasswordIsResetWhereIdentityAndBothEntriesAgree() throws Exception {
        logIn("abc12345", "123456", true);
        ChoseChangeDealPassWordTypeActivity chose = AppRunner.start(ChoseChangeDealPassWordTypeActivity.class, new Intent());
        tap(chose, R.id.chose_deal_password_forget);
        DealPassWordActivity deal = (DealPassWordActivity) AppRunner.open(started(DealPassWordActivity.class));
        assertEquals("忘记交易密码", text(deal, R.id.title));
        type(deal, R.id.input_code, server.lastCode(mobile));
        // This identity number differs from the bound one in its last four digits and must be
        // refused with a toast.
        type(deal, R.id.input_idnumber, "110101199003075678");
        tap(deal, R.id.bt_next_temp);
        assertEquals("身份证号与实名信息不符", ShadowToast.getTextOfLatestToast());
        type(deal, R.id.input_idnumber, "110101199003071234");
        tap(deal, R.id.bt_next_temp);
        // Entries that disagree are refused and the server keeps 123456. The keypad then takes a
        // fresh pair.
        keypad("111111");
        keypad("222222");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", server.tradePassword(userId));
        keypad("654321");
        keypad("654321");
        assertTrue(deal.isFinishing());
        assertEquals("654321", server.tradePassword(userId));
    }

    @Test
    public void tradePasswordIsChangedAfterTheOldOneIsConfirmed() throws Exception {
        logIn("abc12345", "123456", true);
        ChoseChangeDealPassWordTypeActivity chose = AppRunner.start(ChoseChangeDealPassWordTypeActivity.class, new Intent());
        tap(chose, R.id.chose_deal_password_remember);
        Intent i = started(ChangeDealPasswordActivity.class);
        ChangeDealPasswordActivity change = (ChangeDealPasswordActivity) AppRunner.open(i);
        // The keypad popup is read only after this step, and keypad() fails if the popup's grid
        // has no width.
        AppRunner.advance(1);
        // The first entry is checked against the current trade password: 999999 is wrong, 123456
        // is right.
        keypad("999999");
        assertEquals("验证失败,请重新验证", ShadowToast.getTextOfLatestToast());
        keypad("123456");
        // Next come the new password and its confirmation; a mismatch makes the screen ask for
        // both again.
        keypad("777888");
        keypad("777889");
        assertEquals("两次密码输入不一样，请重新输入", ShadowToast.getTextOfLatestToast());
        keypad("777888");
        keypad("777888");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("777888", server.tradePassword(userId));
        // Delivering RESULT_OK with status 1 for the change intent makes the chooser finish too.
        shadowOf(chose).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("status", 1));
        assertTrue(chose.isFinishing());
    }

    // ------------------------------------------------------------------ gesture lock

    @Test
    public void gestureIsSetByDrawingItTwice() throws Exception {
        logIn("abc12345", null, false);
        // setPassword queues the lock screen in setting mode, and openLock checks that mode.
        GestureLockUtils.setPassword(CMTApplication.getInstance());
        GestureLockActivity lock = openLock(LockMode.SETTING_PASSWORD);
        assertEquals("您好，请绘制手势密码", text(lock, R.id.tv_hint));
        assertTrue(lock.findViewById(R.id.tv_right).isShown()); // 跳过 while setting
        // Three cells are under the four-point minimum, so nothing is kept.
        draw(lock, 0, 1, 2);
        assertEquals("为了保障安全，至少设置4个连接点", text(lock, R.id.tv_hint));
        draw(lock, 0, 1, 2, 5);
        assertEquals("再来一次", text(lock, R.id.tv_hint));
        // A second drawing unlike the first is refused, and no password is stored.
        draw(lock, 0, 1, 2, 4);
        assertEquals("密码不一致，请重新输入", text(lock, R.id.tv_hint));
        assertNull(GestureLockUtils.getPassword(lock));
        draw(lock, 0, 4, 8, 5);
        draw(lock, 0, 4, 8, 5);
        assertTrue(lock.isFinishing());
        // The stored password is the drawn cell indices joined in order, so 0,4,8,5 gives 0485.
        assertEquals("0485", GestureLockUtils.getPassword(lock));
    }

    @Test
    public void gestureIsVerifiedWhenTheAppComesBackWithTheDailySentence() throws Exception {
        logIn("abc12345", null, false);
        // Storing the gesture directly in ConfigUtil makes cells 0,1,2,5 the matching drawing.
        ConfigUtil.getInstance(CMTApplication.getInstance()).putString("password", "0125");
        // verifyGestureLock is the call made when the app comes back; it must start the lock in
        // verify mode.
        CMTApplication.getInstance().verifyGestureLock();
        GestureLockActivity lock = openLock(LockMode.VERIFY_PASSWORD);
        assertNotEquals("", text(lock, R.id.tv_mryj));
        assertTrue(shown(lock, R.id.other_user) && shown(lock, R.id.forget_ges_passworld));
        assertEquals("其他用户", text(lock, R.id.other_user));
        assertEquals("忘记手势密码", text(lock, R.id.forget_ges_passworld));
        assertFalse(lock.findViewById(R.id.tv_right).isShown()); // no skipping the lock at start
        // A wrong drawing leaves the screen open, and the right one finishes it.
        draw(lock, 0, 1, 2, 4);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());

        // gesture switched off: no lock screen
        PreferencesSaver.setBooleanAttr(lock, "is_open_gestures_password", false);
        // With the preference false, the same call starts no lock screen.
        CMTApplication.getInstance().verifyGestureLock();
        assertNull(started(GestureLockActivity.class));
    }

    @Test
    public void tooManyWrongGesturesLockTheScreenForFiveMinutes() throws Exception {
        logIn("abc12345", null, false);
        ConfigUtil.getInstance(CMTApplication.getInstance()).putString("password", "0125");
        GestureLockUtils.verifyPassword(CMTApplication.getInstance());
        GestureLockActivity lock = openLock(LockMode.VERIFY_PASSWORD);
        // 99 wrong drawings go past the limit. The lockout message and a stored error time are
        // then checked.
        for (int i = 0; i < 99; i++) {
            draw(lock, 3, 4, 5, 8);
        }
        AppRunner.settle();
        assertTrue(text(lock, R.id.tv_hint).startsWith("密码错误次数超过限制，"));
        assertNotEquals(-1L, PreferencesSaver.getLongAttr(lock, "error_time_millis"));
        // While locked out, even the right drawing does not unlock.
        draw(lock, 0, 1, 2, 5);
        assertFalse(lock.isFinishing());

        // the wait survives reopening the screen, then ends
        lock.finish();
        // The lockout outlives the activity: a new lock screen still shows the countdown instead
        // of a fresh prompt.
        GestureLockUtils.verifyPassword(CMTApplication.getInstance());
        lock = openLock(LockMode.VERIFY_PASSWORD);
        assertTrue(text(lock, R.id.tv_hint).endsWith("秒后重绘制"));
        // Five minutes of main-looper time end the wait. The normal prompt returns and the right
        // gesture works again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("您好，请绘制手势密码", text(lock, R.id.tv_hint));
        draw(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void forgotGestureAndOtherUserLeaveTheLockScreen() throws Exception {
        logIn("abc12345", null, false);
        ConfigUtil.getInstance(CMTApplication.getInstance()).putString("password", "0125");
        GestureLockUtils.verifyPassword(CMTApplication.getInstance());
        GestureLockActivity lock = openLock(LockMode.VERIFY_PASSWORD);
        // Forgetting the gesture goes through an SMS code. A correct code closes the lock and
        // starts it again in setting mode.
        tap(lock, R.id.forget_ges_passworld);
        AuthCodeActivity auth = (AuthCodeActivity) AppRunner.open(started(AuthCodeActivity.class));
        type(auth, R.id.input_code, server.lastCode(mobile));
        tap(auth, R.id.bt_register);
        assertTrue(lock.isFinishing());
        openLock(LockMode.SETTING_PASSWORD);

        GestureLockUtils.verifyPassword(CMTApplication.getInstance());
        lock = openLock(LockMode.VERIFY_PASSWORD);
        // Other user logs out, closes the lock and starts LoginActivity with fromwhere set to 10.
        tap(lock, R.id.other_user);
        assertFalse(UserUtils.isLogin());
        assertTrue(lock.isFinishing());
        assertEquals(10, started(LoginActivity.class).getIntExtra("fromwhere", 0));
    }
}
