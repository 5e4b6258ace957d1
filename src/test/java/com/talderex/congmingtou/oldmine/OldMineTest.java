/*
 * Drives the account screens in Robolectric, from SMS login, registration, settings, payment
 * passwords, real-name and card binding to withdrawal, income, invites and messages. It also
 * provides the static helpers that OldInvestTest imports. Tests type into fields, tap views, read
 * the SMS code from server.lastCode, and check toasts, UserUtils login state and the server's
 * records. cardUser builds a logged-in user with a card and a balance of 1000. smsLogin drains
 * every intent the login started, so the next opened or nextStarted call sees only what the test
 * itself triggers.
 */
package com.talderex.congmingtou.oldmine;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.ResultSuccessActivity;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.TransactionRecordActivity;
import com.talderex.congmingtou.activity.mine.AccountPasswordActivity;
import com.talderex.congmingtou.activity.mine.AccountSecurityActivity;
import com.talderex.congmingtou.activity.mine.BankCardActivity;
import com.talderex.congmingtou.activity.mine.ForgotPasswordActivity;
import com.talderex.congmingtou.activity.mine.IncomeActivity;
import com.talderex.congmingtou.activity.mine.InvestmentPre1Activity;
import com.talderex.congmingtou.activity.mine.InvestmentPre2Activity;
import com.talderex.congmingtou.activity.mine.InvestmentPre3Activity;
import com.talderex.congmingtou.activity.mine.InviteFriendsActivity;
import com.talderex.congmingtou.activity.mine.LoginPasswordSetActivity;
import com.talderex.congmingtou.activity.mine.MessageNoticeActivity;
import com.talderex.congmingtou.activity.mine.ModifyPaymentPasswordActivity;
import com.talderex.congmingtou.activity.mine.ModifyPaymentPasswordActivity2;
import com.talderex.congmingtou.activity.mine.MsgDetailsActivity;
import com.talderex.congmingtou.activity.mine.RealNameAuthActivity;
import com.talderex.congmingtou.activity.mine.SettingActivity;
import com.talderex.congmingtou.activity.mine.UserLoginActivity;
import com.talderex.congmingtou.activity.mine.UserRegistActivity;
import com.talderex.congmingtou.activity.mine.UserSafeActivity;
import com.talderex.congmingtou.activity.mine.WithdrawalActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.NumberUtil;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's account screens (activity.mine on Requester + URLConstants), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class OldMineTest {
    /**
     * Fetched again in setUp before each test; the static helpers take the server as a parameter
     * instead of reading this field.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    public static String newMobile() {
        // 136 followed by 10000000 + [0, 89999999) gives 10000000 to 99999998, so the number
        // always has eleven digits. Being random, it gives each test a new user in practice.
        return "136" + (10000000 + (int) (Math.random() * 89999999));
    }

    /**
     * Sets the text directly rather than by key presses; the field's text watchers still run on
     * setText.
     */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view as a user can: it must be visible and enabled. */
    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown also requires every ancestor to be visible, so a view inside a hidden layout
        // fails here even if it is enabled.
        assertTrue("tappable " + v, v.isShown() && v.isEnabled());
        v.performClick();
        AppRunner.settle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Only the most recent toast is returned, so a check must follow the step whose message it
        // expects.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String wrong(String code) {
        // Gives a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void smsLoginRemembersTheMobileAndRefusesAWrongCode() {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent());
        type(login, R.id.cet_login_photo_number, mobile);
        tap(login, R.id.tv_login_get_code);
        assertEquals("验证码已发送，请注意查收", toast());
        // The get-code button is disabled right after a code is sent.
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
        // A new login screen fills in the mobile from the last login, and its login button is
        // disabled while no code is typed.
        assertEquals(mobile, text(again, R.id.cet_login_photo_number));
        assertFalse(again.findViewById(R.id.tv_login_btn).isEnabled());
    }

    @Test
    public void anOlderScreenLoginServesTheLiveMineTabAndSettings() throws Exception {
        String mobile = newMobile();
        server.createUser(mobile, null, null);
        // The login happens on the older login screen; the check is that MainActivity's mine tab
        // and the settings chain then show that same mobile.
        smsLogin(server, mobile);
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        tap(main, R.id.home_mine);
        assertEquals(mobile, text(main, R.id.user_number));
        tap(main, R.id.bt_settings);
        UserSafeActivity safe = opened(UserSafeActivity.class);
        tap(safe, R.id.password_Layout);
        LoginPasswordSetActivity set = opened(LoginPasswordSetActivity.class);
        assertTrue(texts(set).contains("手机验证码将发送至手机" + mobile));
    }

    @Test
    public void registerRefusesAWrongCodeThenLogsTheNewUserIn() {
        String mobile = newMobile();
        UserRegistActivity regist = AppRunner.start(UserRegistActivity.class, new Intent());
        type(regist, R.id.cet_regist_photo_number, mobile);
        tap(regist, R.id.tv_regist_get_code);
        String code = server.lastCode(mobile);
        type(regist, R.id.cet_regist_verification_code, wrong(code));
        // With the agreement still unchecked the button is disabled. Once the box is checked it
        // can be tapped with the wrong code, and the server must refuse it and create no user.
        assertFalse(regist.findViewById(R.id.tv_regist_btn).isEnabled());
        ((CheckBox) regist.findViewById(R.id.cb_regist_xieyi)).setChecked(true);
        tap(regist, R.id.tv_regist_btn);
        assertEquals("验证码输入错误", toast());
        assertNull(server.userIdOf(mobile));
        type(regist, R.id.cet_regist_verification_code, code);
        tap(regist, R.id.tv_regist_btn);
        assertEquals("注册成功", toast());
        String userId = server.userIdOf(mobile);
        assertEquals(userId, UserUtils.getUserId());
    }

    /** Types 6 digits into a CMTInputPassWordView. */
    public static void digits(View passwordView, String pwd) {
        ((EditText) passwordView.findViewById(R.id.edittext)).setText(pwd);
        // Sets all six digits at once and settles, so whatever the view triggers on a full entry
        // has run before the caller checks.
        AppRunner.settle();
    }

    /** The next started screen of the given class (others skipped), opened; fails if none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T opened(Class<T> screen) throws Exception {
        // Intents are consumed in order and skipped ones are dropped, so opened cannot later find
        // a screen that was started before the one it returned.
        for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
            // Intents without a component, such as a dial intent, are skipped rather than failing
            // the getClassName call.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return (T) AppRunner.open(i);
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** A new user with a card (trade password 123456, balance 1000), logged in through UserLoginActivity. */
    public static String cardUser(StandInServer server, String mobile) {
        // Per the method comment, the third argument is the trade password, 123456, which the
        // invest tests type into the payment dialog.
        String userId = server.createUser(mobile, "abc12345", "123456");
        server.bindCard(userId, "王小明", "110101199003071234", "6222020200112233445", 1);
        server.setBalance(userId, "1000");
        // The balance and card are set before logging in, so the screens opened after login load
        // the final account state.
        smsLogin(server, mobile);
        return userId;
    }

    public static void smsLogin(StandInServer server, String mobile) {
        UserLoginActivity login = AppRunner.start(UserLoginActivity.class, new Intent());
        type(login, R.id.cet_login_photo_number, mobile);
        tap(login, R.id.tv_login_get_code);
        type(login, R.id.cet_login_ver_code, server.lastCode(mobile));
        tap(login, R.id.tv_login_btn);
        // The login screen finishes only after a successful login, so this catches a failed code
        // at once.
        assertTrue(login.isFinishing());
        // Empties the started-intent queue, so opened in the calling test cannot pick up screens
        // that the login launched.
        while (AppRunner.nextStarted() != null) {
            // drop what the login started
        }
    }

    @Test
    public void settingsAccountScreensGestureSwitchAndLogout() throws Exception {
        String mobile = newMobile();
        String userId = cardUser(server, mobile);
        SettingActivity setting = AppRunner.start(SettingActivity.class, new Intent());
        assertTrue(text(setting, R.id.tv_setting_dangqian_banben).startsWith("V"));
        tap(setting, R.id.rl_setting_kefu_rexian);
        Intent call = AppRunner.nextStarted();
        assertEquals("tel:400-000-0000", call.getData().toString());
        tap(setting, R.id.tv_setting_zhanghu_anquan);
        AccountSecurityActivity security = opened(AccountSecurityActivity.class);
        assertEquals("已设置", text(security, R.id.tv_account_security_yinhangka));
        tap(security, R.id.tv_account_security_zhanghu_mima);
        AccountPasswordActivity password = opened(AccountPasswordActivity.class);
        assertEquals("王小明", text(password, R.id.tv_account_password_shiming_renzheng_state));
        // The invite code shown is "CMT" followed by the user id; the friend registration in
        // incomeInviteFriendsAndMessages types the same form.
        assertEquals("CMT" + userId, text(password, R.id.tv_account_password_wode_yaoqingma));
        tap(password, R.id.tb_account_password_shoushi_mima);
        // The preference is read with a default of true, so false proves the tap stored the switch
        // as off.
        assertFalse(PreferencesSaver.getBooleanAttrDefaultTrue(password, "is_open_gestures_password"));

        tap(setting, R.id.tv_setting_btn);
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void accountRowsWithoutALoggedInUserOnlyAskForTheLogin() {
        AccountSecurityActivity security = AppRunner.start(AccountSecurityActivity.class, new Intent());
        tap(security, R.id.rl_account_security_yinhangka);
        AccountPasswordActivity password = AppRunner.start(AccountPasswordActivity.class, new Intent());
        tap(password, R.id.rl_account_password_shiming_renzheng);
        tap(password, R.id.tv_account_password_xiugai_zhifu_mima);
        // Every screen the three rows started must be the login screen; if none started, the loop
        // checks nothing.
        for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
            assertEquals(UserLoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void changeAndForgetThePaymentPassword() throws Exception {
        String mobile = newMobile();
        String userId = cardUser(server, mobile);
        AccountPasswordActivity account = AppRunner.start(AccountPasswordActivity.class, new Intent());
        tap(account, R.id.tv_account_password_xiugai_zhifu_mima);
        ModifyPaymentPasswordActivity modify = opened(ModifyPaymentPasswordActivity.class);
        // A wrong old password shows an error toast and must not advance to the second step.
        digits(modify.findViewById(R.id.pwv_modify_payment_password), "654321");
        assertEquals("交易密码错误", toast());
        assertNull(AppRunner.nextStarted());
        digits(modify.findViewById(R.id.pwv_modify_payment_password), "123456");
        ModifyPaymentPasswordActivity2 second = opened(ModifyPaymentPasswordActivity2.class);
        View pwv = second.findViewById(R.id.pwv_modify_payment_password);
        // The first entry asks for a confirmation. A different second entry shows a mismatch toast
        // and keeps submit hidden. After onBackPressed, two matching entries make submit tappable,
        // and the server stores the new password.
        digits(pwv, "111111");
        assertEquals("请再次输入以确认", text(second, R.id.tv_tip));
        digits(pwv, "222222");
        assertEquals("两次密码不同，请重新设置", toast());
        assertFalse(second.findViewById(R.id.tv_modify_payment_password_submit).isShown());
        second.onBackPressed();
        digits(pwv, "111111");
        digits(pwv, "111111");
        tap(second, R.id.tv_modify_payment_password_submit);
        assertEquals("修改支付密码成功", toast());
        assertEquals("111111", server.tradePassword(userId));

        // The first modify screen is still open, so its forgot-password link starts the
        // code-checked route to the same second step.
        tap(modify, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = opened(ForgotPasswordActivity.class);
        assertEquals(mobile, text(forgot, R.id.tv_forgot_password_photo_num));
        tap(forgot, R.id.tv_forgot_password_get_code);
        String code = server.lastCode(mobile);
        type(forgot, R.id.cet_forgot_password_ver_code, wrong(code));
        tap(forgot, R.id.tv_forgot_password_btn);
        assertEquals("验证码输入错误", toast());
        type(forgot, R.id.cet_forgot_password_ver_code, code);
        tap(forgot, R.id.tv_forgot_password_btn);
        second = opened(ModifyPaymentPasswordActivity2.class);
        pwv = second.findViewById(R.id.pwv_modify_payment_password);
        digits(pwv, "333333");
        digits(pwv, "333333");
        tap(second, R.id.tv_modify_payment_password_submit);
        assertEquals("修改支付密码成功", toast());
        assertEquals("333333", server.tradePassword(userId));
    }

    @Test
    public void realNameAndCardThroughTheThreePreparationSteps() throws Exception {
        String mobile = newMobile();
        String userId = server.createUser(mobile, "abc12345", null);
        smsLogin(server, mobile);
        AccountPasswordActivity account = AppRunner.start(AccountPasswordActivity.class, new Intent());
        assertEquals("去认证", text(account, R.id.tv_account_password_shiming_renzheng_state));
        tap(account, R.id.rl_account_password_shiming_renzheng);
        assertEquals("请先进行实名认证", toast());
        InvestmentPre1Activity pre1 = opened(InvestmentPre1Activity.class);
        type(pre1, R.id.cet_investment_pre1_name, "李四");
        // A five-character ID number is refused before anything is sent; the full
        // eighteen-character one is accepted and advances.
        type(pre1, R.id.cet_investment_pre1_id_number, "12345");
        tap(pre1, R.id.tv_investment_pre1_btn);
        assertEquals("请输入正确身份证号", toast());
        type(pre1, R.id.cet_investment_pre1_id_number, "11010119900307567X");
        tap(pre1, R.id.tv_investment_pre1_btn);
        InvestmentPre2Activity pre2 = opened(InvestmentPre2Activity.class);
        assertEquals("李四", text(pre2, R.id.tv_investment_pre2_name));
        tap(pre2, R.id.ll_investment_pre2_opening_bank);
        Intent pick = AppRunner.nextStarted();
        Activity banks = AppRunner.open(pick);
        ((ListView) banks.findViewById(R.id.showbanklist)).performItemClick(null, 1, 1);
        shadowOf(pre2).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(pre2, R.id.tv_investment_pre2_opening_bank_name));
        type(pre2, R.id.cet_investment_pre2_bank_num, "6227000200998877665");
        type(pre2, R.id.cet_investment_pre2_photo_num, mobile);
        tap(pre2, R.id.tv_investment_pre2_get_code);
        type(pre2, R.id.cet_investment_pre2_ver_code, server.lastCode(mobile));
        ((CheckBox) pre2.findViewById(R.id.cb_investment_pre2_xieyi)).setChecked(true);
        tap(pre2, R.id.tv_investment_pre2_btn);
        InvestmentPre3Activity pre3 = opened(InvestmentPre3Activity.class);
        View pwv = pre3.findViewById(R.id.pwv_investment_pre3);
        // The second entry differs from the first, so a mismatch toast appears and the button
        // stays disabled. One more entry of 123456 then enables it, and the server ends with the
        // name, that trade password and the card number.
        digits(pwv, "123456");
        digits(pwv, "123457");
        assertEquals("两次密码不同，请重新设置", toast());
        assertFalse(pre3.findViewById(R.id.tv_investment_pre3_btn).isEnabled());
        digits(pwv, "123456");
        tap(pre3, R.id.tv_investment_pre3_btn);
        assertEquals("提交成功", toast());
        assertTrue(pre3.isFinishing());
        assertEquals("李四", server.realName(userId));
        assertEquals("123456", server.tradePassword(userId));
        assertEquals("6227000200998877665", server.cardNo(userId));

        RealNameAuthActivity auth = AppRunner.start(RealNameAuthActivity.class, new Intent());
        assertEquals("李四", text(auth, R.id.tv_real_name_auth_name));
        BankCardActivity card = AppRunner.start(BankCardActivity.class, new Intent());
        // The card screen shows only the end of the card number, so just its last four digits are
        // checked.
        assertTrue(text(card, R.id.tv_bank_card).endsWith("7665"));
        assertEquals("李四", text(card, R.id.tv_name));
        assertEquals("中国建设银行", text(card, R.id.tv_bank_name));
    }

    @Test
    public void withdrawalRefusesMoreThanTheBalanceAndShowsInTheRecords() throws Exception {
        String userId = cardUser(server, newMobile());
        WithdrawalActivity w = AppRunner.start(WithdrawalActivity.class, new Intent());
        // 5000 exceeds the balance of 1000, so the withdrawal is refused after the password is
        // entered; the balance stays at 1000 and no screen starts.
        type(w, R.id.cet_withdrawal_withdrawal_amount, "5000");
        tap(w, R.id.tv_withdrawal_withdrawal_btn);
        digits(ShadowDialog.getLatestDialog().findViewById(R.id.pwv_input_password), "123456");
        assertEquals("提现金额超过可用余额", toast());
        assertEquals("1000", server.balance(userId).stripTrailingZeros().toPlainString());
        assertNull(AppRunner.nextStarted());

        // 200 is within the balance: the result screen opens and the balance goes 1000 − 200 =
        // 800.
        type(w, R.id.cet_withdrawal_withdrawal_amount, "200");
        tap(w, R.id.tv_withdrawal_withdrawal_btn);
        digits(ShadowDialog.getLatestDialog().findViewById(R.id.pwv_input_password), "123456");
        opened(ResultSuccessActivity.class);
        assertEquals("800", server.balance(userId).stripTrailingZeros().toPlainString());

        ActivityController<TransactionRecordActivity> records = AppRunner.controller(TransactionRecordActivity.class, new Intent());
        records.recreate(); // rebuilt by the system, as after a rotation
        AppRunner.settle();
        // The withdrawal tab of the rebuilt records screen must list the 200.
        tap(records.get(), R.id.id_ll_withdrawals);
        assertTrue(texts(records.get()).contains("200"));
    }

    @Test
    public void incomeEndsAtAShortPageAndReloadsFromTheFirstOnReturn() {
        String userId = cardUser(server, newMobile());
        // Twelve investments make one full page of ten and a short second page of two.
        for (int k = 0; k < 12; k++) {
            server.invest(userId, "3", "100");
        }
        ActivityController<IncomeActivity> income = AppRunner.controller(IncomeActivity.class, new Intent());
        XListView list = (XListView) income.get().findViewById(R.id.xlv_income_listview);
        TextView footer = list.mFooterView.mHintView;
        assertEquals(10, rows(list));
        assertEquals("查看更多", footer.getText().toString());
        footer.performClick();
        AppRunner.settle();
        // Loading more adds the two remaining rows. Because that page was shorter than ten, the
        // footer switches to its no-more text.
        assertEquals(12, rows(list));
        assertEquals("没有更多数据了", footer.getText().toString());
        // Pausing and resuming reloads from the first page, so the count goes from 12 back to 10.
        income.pause().resume();
        AppRunner.settle();
        assertEquals(10, rows(list));
    }

    private static int rows(ListView list) {
        // Counts data rows from the full adapter count minus header and footer views, where
        // OldInvestTest's own rows reads the wrapped adapter's count; both give the same number.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The withdrawal amount as a keyboard commits it (a spannable text), and the helper that floors amounts to cents. */
    @Test
    public void amountKeysAndCents() throws Exception {
        cardUser(server, newMobile());
        WithdrawalActivity w = AppRunner.start(WithdrawalActivity.class, new Intent());
        EditText amount = (EditText) w.findViewById(R.id.cet_withdrawal_withdrawal_amount);
        // A leading '.' is dropped; then '0' followed by '0' stays "0", so the field keeps no
        // leading zeros for input committed as spannable text.
        amount.getText().append(new SpannableString("."));
        assertEquals("", amount.getText().toString());
        amount.getText().append(new SpannableString("0"));
        amount.getText().append(new SpannableString("0"));
        assertEquals("0", amount.getText().toString());
        assertEquals("1.13", NumberUtil.getFormatFloorStr(1.13));
        assertEquals("0.29", NumberUtil.getFormatFloorStr(0.29));
        // The helper floors instead of rounding, so 27.935 becomes 27.93 rather than 27.94.
        assertEquals("27.93", NumberUtil.getFormatFloorStr(27.935));
    }

    /** All texts on the screen, joined. */
    public static String texts(Activity a) {
        // The texts are joined in layout order, each followed by '|', so callers can match a whole
        // cell by putting '|' around it.
        StringBuilder b = new StringBuilder();
        collect(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Hidden TextViews are skipped, so only text a user could see takes part in contains
        // checks.
        if (v instanceof TextView && v.isShown()) {
            b.append(((TextView) v).getText()).append('|');
        }
        // Recurses into every ViewGroup; only TextViews that are shown add text, but children of
        // any view group are still visited.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    @Test
    public void incomeInviteFriendsAndMessages() throws Exception {
        String mobile = newMobile();
        String userId = cardUser(server, mobile);
        server.invest(userId, "3", "500");
        // The totals come from these extras, and the 3.00 total must appear on the screen; the
        // listed plan name comes from the server.
        Intent in = new Intent().putExtra("already_income", "1.00").putExtra("wait_income", "2.00")
                .putExtra("total_income", "3.00");
        IncomeActivity income = AppRunner.start(IncomeActivity.class, in);
        assertTrue(texts(income).contains("3.00"));
        assertTrue(texts(income).contains("速速赚90天"));

        // a friend registers with the user's invite code; then the user shares once
        String friend = newMobile();
        UserRegistActivity regist = AppRunner.start(UserRegistActivity.class, new Intent());
        type(regist, R.id.cet_regist_photo_number, friend);
        tap(regist, R.id.tv_regist_get_code);
        type(regist, R.id.cet_regist_verification_code, server.lastCode(friend));
        // The friend registers with the user's invite code, which is "CMT" plus the user id.
        type(regist, R.id.cet_regist_invite_code, "CMT" + userId);
        ((CheckBox) regist.findViewById(R.id.cb_regist_xieyi)).setChecked(true);
        tap(regist, R.id.tv_regist_btn);
        // Registration logs the friend in, so the user logs in again before opening the invite
        // screen.
        smsLogin(server, mobile);
        InviteFriendsActivity invite = AppRunner.start(InviteFriendsActivity.class, new Intent());
        assertEquals("本月剩余领取红包机会1次", text(invite, R.id.tv_times));
        tap(invite, R.id.tv_immediate_share);
        Intent share = AppRunner.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("聪明投邀请你一起理财", share.getStringExtra("share_title"));
        BigDecimal welfare = server.welfare(userId);
        // Sharing once adds exactly 20 to the user's welfare and uses the month's only chance, so
        // a restarted screen shows none left.
        tap(AppRunner.open(share), R.id.tv_share_weixin);
        assertEquals(0, welfare.add(new BigDecimal("20")).compareTo(server.welfare(userId)));
        invite = AppRunner.start(InviteFriendsActivity.class, new Intent());
        assertEquals("本月剩余领取红包机会0次", text(invite, R.id.tv_times));

        server.sendMessage(userId, "第一条", "内容一");
        server.sendMessage(userId, "第二条", "内容二");
        // Unread messages are counted before opening one, so opening a single message can be
        // checked as a drop of exactly one.
        int unread = server.unreadCount(userId);
        MessageNoticeActivity notices = AppRunner.start(MessageNoticeActivity.class, new Intent());
        ListView list = (ListView) notices.findViewById(R.id.xlv_message_notice_listview);
        assertTrue(texts(notices).contains("第二条"));
        // Opening the row at position 1 marks that message read, so the unread count drops by one.
        list.performItemClick(list.getChildAt(1), 1, 0);
        MsgDetailsActivity details = opened(MsgDetailsActivity.class);
        assertTrue(text(details, R.id.tv_msg_title).startsWith("第"));
        assertEquals(unread - 1, server.unreadCount(userId));
        // title_bar_other_btn marks every remaining message read, so the unread count goes to 0.
        tap(notices, R.id.title_bar_other_btn);
        assertEquals(0, server.unreadCount(userId));

        String otherId = server.createUser(newMobile(), "abc12345", null);
        int others = server.sendMessage(otherId, "别人的", "内容三");
        // Opening another user's message id from this user's session shows a not-found toast and
        // leaves that user's unread count at 2.
        AppRunner.start(MsgDetailsActivity.class, new Intent().putExtra("msgId", String.valueOf(others)));
        assertEquals("消息不存在", toast());
        assertEquals(2, server.unreadCount(otherId));
    }
}
