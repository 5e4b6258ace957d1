/*
 * Drives the money screens end to end under Robolectric. Each test creates a fresh user on the
 * server from AppRunner.server(), writes a login into UserUtils the way the app's login would,
 * opens MainActivity on the Mine tab, and taps through the bind-card, my-card, recharge and
 * withdrawal screens. started() pulls started activities from AppRunner's queue and AppRunner.open
 * opens them, and every tap is followed by AppRunner.settle so that pending work finishes before
 * the assertions run. Each result is checked both on screen and against the server's records of
 * balance, real name, card and welfare.
 */
package com.talderex.congmingtou.money;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.mine.BindCardActivity;
import com.talderex.congmingtou.activity.mine.BindCardResultActivity;
import com.talderex.congmingtou.activity.mine.MyBankCardActivity;
import com.talderex.congmingtou.activity.mine.OpeningBankActivity;
import com.talderex.congmingtou.activity.mine.PostMoneyActivity;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.mine.RechargeResultActivity;
import com.talderex.congmingtou.activity.mine.UserSafeActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.fragment.FactoryFragment;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank card, recharge and withdrawal, from the Mine tab through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    private StandInServer server;
    private String mobile;
    private String userId;
    private ActivityController<MainActivity> main;

    @Before
    public void newUser() {
        server = AppRunner.server();
        // 10000000 plus a random int below 89999999 always gives eight digits (10000000 to
        // 99999998), so the number is eleven digits long and unlikely to repeat one an earlier
        // test registered.
        mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        // The returned id keys every later server call (bindCard, setBalance, balance, realName,
        // welfare).
        userId = server.createUser(mobile, "abc12345", "123456");
    }

    /** Logs the user in as the app's login stores it; a user with a card is real-named. */
    private void logIn(boolean withCard) {
        // The bound card and the 1000 balance are what the recharge and withdrawal tests start
        // from; both screens first assert 1000.00.
        if (withCard) {
            server.bindCard(userId, "王五", "110101199003071234", "6222021234567890128", 4);
            server.setBalance(userId, "1000");
        }
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        // A user stored with state "0" is sent to bind a card when tapping recharge, as
        // bindCardScreen asserts; "1" lets recharge open directly.
        b.setRealNameState(withCard ? "1" : "0");
        b.setPayPasswordState("1");
        UserUtils.serLogin(b);
        UserBean u = new UserBean();
        u.setUserId(userId);
        UserUtils.serUser(u);
        // Ties the session to this device's id; NetworkLayerTest shows that binding another id
        // makes the server treat the session as taken elsewhere.
        server.bindDevice(userId, InfoShouji.getUId());
    }

    /** Starts the app's main screen on the Mine tab. */
    private Activity mineTab() {
        // Clears the shared FactoryFragment instance so the new MainActivity builds its tabs
        // afresh instead of picking up fragments held from an earlier activity.
        FactoryFragment.getInstacne().cleanFrament();
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppRunner.settle();
        tap(main.get(), R.id.home_mine);
        return main.get();
    }

    /** The Mine tab's balance after coming back to it. */
    private String mineBalance() {
        // Pausing and resuming makes the tab fetch again, so the balance read reflects the server
        // after a recharge or withdrawal, not the figure shown before it.
        main.pause().resume();
        AppRunner.settle();
        return text(main.get(), R.id.tv_c_money);
    }

    private static String money(BigDecimal amount) {
        // setScale(2) without a rounding mode pads, so 1500 becomes "1500.00", but it throws
        // ArithmeticException if the amount has more than two nonzero decimals, which would fail
        // the test.
        return amount.setScale(2).toPlainString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next started activity of the given class (others started before it are skipped), or null. */
    private static Intent started(Class<?> screen) {
        // Each nextStarted call consumes one intent, so intents skipped on the way are gone for
        // later calls; a null ends the loop once the queue is empty.
        for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
            // Intents without a component are skipped, never matched.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    private static Activity open(Class<?> screen) throws Exception {
        Intent i = started(screen);
        // Fails with the screen's name rather than a null pointer when the expected activity was
        // never started.
        assertTrue(screen.getSimpleName() + " not started", i != null);
        return AppRunner.open(i);
    }

    /** The bind-card screen from the Mine tab's recharge button, with a bank chosen in the bank list. */
    private Activity bindCardScreen() throws Exception {
        logIn(false);
        // The user is not real-named, so the recharge button shows a toast and starts the
        // bind-card screen instead of the recharge screen.
        tap(mineTab(), R.id.bt_cz);
        assertEquals("请先实名认证", ShadowToast.getTextOfLatestToast());
        Activity bind = open(BindCardActivity.class);
        tap(bind, R.id.chose_type_layout);
        Intent request = started(OpeningBankActivity.class);
        // The bank list is opened from the request intent so that its result can be handed back
        // against that same request below.
        Activity banks = AppRunner.open(request);
        ListView list = (ListView) banks.findViewById(R.id.showbanklist);
        assertEquals("单笔限额：50000元    单日限额：100000元",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_opening_bank_des)).getText().toString());
        // Picks row 1. Robolectric does not deliver the list's result on its own, so the next line
        // passes it to the bind screen as onActivityResult would.
        list.performItemClick(null, 1, 1);
        shadowOf(bind).receiveResult(request, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(bind, R.id.tv_card_name));
        // All fields now hold valid values; bindCardRefusesBadInput breaks them one at a time
        // starting from this state.
        type(bind, R.id.input_card_number, "6222021234567890128");
        type(bind, R.id.input_carduser_name, "李四");
        type(bind, R.id.input_idcardnumber, "110101199003071234");
        type(bind, R.id.input_phonenumber, mobile);
        return bind;
    }

    @Test
    public void bindCardThenShare() throws Exception {
        Activity bind = bindCardScreen();
        // Asks for an SMS code; the server keeps the last code sent to the mobile, which is typed
        // back next.
        tap(bind, R.id.bt_getcode);
        type(bind, R.id.input_code, server.lastCode(mobile));
        tap(bind, R.id.bt_ok);
        assertEquals("李四", server.realName(userId));
        assertEquals("6222021234567890128", server.cardNo(userId));
        // The local login flips to real-named as well, so later recharge taps go straight to the
        // recharge screen.
        assertEquals("1", UserUtils.getLogin().getRealNameState());
        Activity result = open(BindCardResultActivity.class);
        // The 18-character ID is shown with its first six and last four characters and eight stars
        // between them.
        assertEquals("110101********1234", text(result, R.id.user_id));
        tap(result, R.id.share_result);
        Activity share = open(ShareActivity.class);
        tap(share, R.id.tv_share_weixin);
        assertTrue(result.isFinishing());
        // Sharing from the result screen closes it and credits welfare on the server, read back as
        // 120.00.
        assertEquals("120.00", money(server.welfare(userId)));
    }

    @Test
    public void bindCardRefusesBadInput() throws Exception {
        Activity bind = bindCardScreen();
        // Differs from the valid number only in its last digit, and is refused with the bad-card
        // toast.
        type(bind, R.id.input_card_number, "6222021234567890123");
        tap(bind, R.id.bt_ok);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        // Each field is restored before the next one is broken, so each toast comes from a single
        // bad field.
        type(bind, R.id.input_card_number, "6222021234567890128");
        type(bind, R.id.input_phonenumber, "1234567");
        tap(bind, R.id.bt_ok);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.input_phonenumber, mobile);
        type(bind, R.id.input_carduser_name, "");
        tap(bind, R.id.bt_ok);
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        // No refused attempt reached the server: the user still has no real name.
        assertNull(server.realName(userId));
    }

    @Test
    public void myBankCard() throws Exception {
        logIn(true);
        // The bank card is reached through the settings screen, then its bank card row.
        tap(mineTab(), R.id.bt_settings);
        Activity safe = open(UserSafeActivity.class);
        tap(safe, R.id.bankcard_Layout);
        Activity card = open(MyBankCardActivity.class);
        assertEquals("王五", text(card, R.id.tv_card_name));
        assertEquals("招商银行", text(card, R.id.tv_card_type));
        // Only the last four digits are checked, not the whole displayed text.
        assertTrue(text(card, R.id.tv_card_number).endsWith("0128"));
    }

    @Test
    public void recharge() throws Exception {
        logIn(true);
        Activity mine = mineTab();
        assertEquals("1000.00", text(mine, R.id.tv_c_money));
        tap(mine, R.id.bt_cz);
        Activity recharge = open(RechargeActivity.class);
        assertEquals("1000.00", text(recharge, R.id.tv_bank_yue));
        // Keys for 5, 0, '.' and 0 are dispatched. The field drops the dot, so the amount reads
        // 500 and the balance becomes 1000 + 500 = 1500.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("50.0".toCharArray())) {
            recharge.findViewById(R.id.input_money).dispatchKeyEvent(key); // the amount takes digits only
        }
        // The first tap of next_temp sends the SMS code and shows the code row; the second tap,
        // after the code is typed, submits the recharge.
        tap(recharge, R.id.next_temp);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.code_layout).getVisibility());
        assertTrue(recharge.findViewById(R.id.recharge_hint).isShown());
        assertTrue(text(recharge, R.id.recharge_hint).startsWith("已发送短信至"));
        type(recharge, R.id.input_code, server.lastCode(mobile));
        tap(recharge, R.id.next_temp);
        // The server's balance is checked before the result screen is opened.
        assertEquals("1500.00", money(server.balance(userId)));
        Activity result = open(RechargeResultActivity.class);
        assertEquals("充值金额500.00元", text(result, R.id.tv_hint));
        tap(result, R.id.tv_finsh);
        // The Mine tab shows the new balance after the user returns to it.
        assertEquals("1500.00", mineBalance());
    }

    /** Opens the withdrawal screen from the Mine tab, types the amount and the trade password on the keypad. */
    private Activity withdraw(String amount) throws Exception {
        logIn(true);
        tap(mineTab(), R.id.bt_tx);
        Activity post = open(PostMoneyActivity.class);
        assertEquals("1000.00", text(post, R.id.tv_bank_yue));
        type(post, R.id.input_money, amount);
        tap(post, R.id.next_temp);
        // Tapping next opens the trade-password keypad as the latest popup window.
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView numbers = (GridView) keypad.findViewById(R.id.numbers_gridView);
        // Taps grid positions 0 to 5, six key presses in all; after settling, the withdrawal has
        // reached the server, as the balance checks show.
        for (int key = 0; key < 6; key++) {
            numbers.performItemClick(null, key, key);
        }
        AppRunner.settle();
        return post;
    }

    @Test
    public void withdrawal() throws Exception {
        withdraw("300");
        assertEquals("700.00", money(server.balance(userId)));
        Intent i = started(RechargeResultActivity.class);
        // RechargeResultActivity serves both flows; type 2 marks a withdrawal, while 0 would mean
        // the extra is missing.
        assertEquals(2, i.getIntExtra("type", 0));
        Activity result = AppRunner.open(i);
        assertEquals("提现金额300.00元", text(result, R.id.tv_hint));
        tap(result, R.id.tv_finsh);
        assertEquals("700.00", mineBalance());
    }

    @Test
    public void withdrawalOverBalanceRefused() throws Exception {
        // One cent more than the 1000 balance.
        Activity post = withdraw("1000.01");
        assertEquals("提现金额超过可用余额", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", money(server.balance(userId)));
        // No result screen was started, and the withdrawal screen stays open for another try.
        assertNull(started(RechargeResultActivity.class));
        assertTrue(!post.isFinishing());
        // A lone dot fails a different check, the minimum amount, which is separate from the
        // balance check.
        type(post, R.id.input_money, ".");
        tap(post, R.id.next_temp);
        assertEquals("低于最小提现金额", ShadowToast.getTextOfLatestToast());
    }
}
