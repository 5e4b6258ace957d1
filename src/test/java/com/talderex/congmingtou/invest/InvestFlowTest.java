/*
 * Tests the invest screens end to end against the shared StandInServer. Each test logs in a newly
 * created user with a bound card and a balance of 5000, then moves through screens by tapping
 * views and opening the intents the app sends. No screen opens by itself: started() takes an
 * intent from Robolectric's queue, AppRunner.open() builds the screen, and answer() carries a
 * finished screen's result back to its caller. Assertions read the shown text and then ask the
 * server for balance, plan amount left, welfare and coupons, so each test checks both what the
 * user sees and what was booked.
 */
package com.talderex.congmingtou.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.activity.Invest.InvestRecordActivity;
import com.talderex.congmingtou.activity.Invest.InvestResultActivity;
import com.talderex.congmingtou.activity.Invest.MSInvestActivity;
import com.talderex.congmingtou.activity.Invest.ScaleInvestActivity;
import com.talderex.congmingtou.activity.Invest.welfareActivity;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.FLJDetailsActivity;
import com.talderex.congmingtou.activity.mine.JXQ_Activity;
import com.talderex.congmingtou.activity.user.NewUserMissonActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invest flow of the live app: plan details, records, buying, sharing, calculator, new-user missions. */
@RunWith(RobolectricTestRunner.class)
public class InvestFlowTest {
    /**
     * One server serves the whole process through AppRunner.server(), so its data persists across
     * tests. userId and mobile keep each test to its own user.
     */
    private StandInServer server;
    private String userId;
    private String mobile;

    @Before
    public void logIn() {
        server = AppRunner.server();
        // Always eleven digits: 10000000 plus at most 89999998 stays within 10000000..99999998,
        // eight digits after 139. The random part keeps the users of different tests apart on the
        // shared server.
        mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        // The last argument matches the digits the buy tests type on the keypad: 123456 goes
        // through and 654321 is refused.
        userId = server.createUser(mobile, "abc12345", "123456");
        server.bindCard(userId, "李四", "110101199001011234", "6222020000000000001", 1);
        // This 5000 appears as the available balance on the buy screen, and it makes 6000 too much
        // in buyRefusals.
        server.setBalance(userId, "5000");
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        b.setRealNameState("1");
        b.setPayPasswordState("1");
        // Stores the login the app reads, so screens start logged in as this user without passing
        // the login screen.
        UserUtils.serLogin(b);
        // Binds the device id this app run reports to the user on the server.
        server.bindDevice(userId, InfoShouji.getUId());
    }

    /** Invest tab → the plan row of the given period → InvestDetailsActivity. */
    private InvestDetailsActivity details(String period) throws Exception {
        // Each call builds a new MainActivity. AppRunner.controller clears FactoryFragment first,
        // so the invest tab belongs to this instance.
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        tap(main, R.id.home_invest);
        ListView list = (ListView) main.findViewById(R.id.show_invest);
        // Rows are built afresh by the adapter and matched by their tv_day text, such as "30" for
        // the 30-day plan. Only ll_item in the matching row is clicked; if no row matches, nothing
        // is clicked and started() fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView day = (TextView) row.findViewById(R.id.tv_day);
            if (day != null && period.equals(day.getText().toString())) {
                row.findViewById(R.id.ll_item).performClick();
                break;
            }
        }
        return (InvestDetailsActivity) AppRunner.open(started(InvestDetailsActivity.class));
    }

    /** The intent the app sent to start the screen (earlier ones are dropped). */
    private static Intent started(Class<?> screen) {
        // Takes intents from Robolectric's queue until one names the screen. Every intent taken
        // before it is discarded, and on failure the queue is left empty.
        for (Intent next = AppRunner.nextStarted(); next != null; next = AppRunner.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Hands the result of a screen started for result back to its caller. */
    private static void answer(Activity caller, Intent request, Activity callee) {
        // The callee must have called finish(). Its result goes back with the original request, so
        // the caller's request code matches.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // Settles so the caller has handled the result, including any request that handling
        // starts, before the assertions run.
        AppRunner.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void tap(Activity a, int id) {
        // performClick runs the listener at once, and settle() lets the requests it starts reply
        // and update the screen.
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** Types digits on the trade password keypad. */
    private static void keypad(String digits) {
        // The keypad is the last popup the application showed. If none was shown, this fails with
        // NullPointerException.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.numbers_gridView);
        for (char c : digits.toCharArray()) {
            // Digits map to grid positions: '1' to '9' go to 0 to 8 and '0' goes to 10. For
            // example, "123456" clicks 0, 1, 2, 3, 4, 5; positions 9 and 11 are other keys.
            int pos = c == '0' ? 10 : c - '1';
            // The listener gets only a position and no row view.
            grid.performItemClick(null, pos, pos);
        }
        // Settles once, after all the digits, so any request the typed digits started has replied.
        AppRunner.settle();
    }

    /** A request through the app's own network layer; the reply's text. */
    private static String okGet(String url) {
        final String[] reply = new String[1];
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike AppRunner.reply, an error here fails the test instead of leaving a null
                // reply.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
            }
        });
        AppRunner.settle();
        return reply[0];
    }

    private static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // \A matches only at the start of the input, so the whole body is read as one token;
            // an empty body throws NoSuchElementException. The request goes straight over HTTP,
            // outside the app's network layer.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void planDetails() throws Exception {
        InvestDetailsActivity details = details("30");
        assertEquals("速速赚30天详情", text(details, R.id.title));
        assertEquals("7.20", text(details, R.id.tv_yqsy));
        // Plan "2" is the 30-day plan on the server. Its amount left is shown with two decimals.
        assertEquals(server.amountLeft("2").setScale(2).toPlainString(), text(details, R.id.tv_qtje));
        assertTrue(details.findViewById(R.id.bt_commit).isEnabled());
        tap(details, R.id.cpjs_layout);
        // The page behind the url extra is fetched directly and must mention the plan.
        assertTrue(get(started(WebViewActivity.class).getStringExtra("url")).contains("速速赚"));
        tap(details, R.id.layout_aqbz_hint);
        assertTrue(get(started(WebViewActivity.class).getStringExtra("url")).contains("安全保障"));

        // A second MainActivity in the same test; on the 60-day plan the buy button is disabled.
        assertFalse(details("60").findViewById(R.id.bt_commit).isEnabled());
    }

    @Test
    public void investRecordsPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve investments in plan "5", whose records the 360-day details screen lists.
            // Twelve is more than one page of ten, so a second page has to load.
            server.invest(userId, "5", "1000");
        }
        InvestDetailsActivity details = details("360");
        tap(details, R.id.layout_tzjl);
        InvestRecordActivity records = (InvestRecordActivity) AppRunner.open(started(InvestRecordActivity.class));
        ListView list = (ListView) records.findViewById(R.id.lv_show);
        assertEquals(10, list.getAdapter().getCount());
        // For an eleven-digit mobile this gives the first three digits, four stars and the last
        // four digits.
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        TextView phone = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.phone);
        assertEquals(masked, phone.getText().toString());
        // drag the list up to its end: more records load
        for (int i = 0; i < 5; i++) {
            // Each drag moves the finger from y 300 to y 10, so the content moves toward its end.
            // Five drags reach the end and make the next page load.
            scroll(list, 300, 10);
        }
        assertTrue(list.getAdapter().getCount() >= 12);
        // back to the top, then pull down to refresh: the first page again
        list.setSelection(0);
        AppRunner.advance(1);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) records.findViewById(R.id.refresh_layout);
        // A pull from y 10 to y 600 starts the spinner.
        scroll(refresh, 10, 600);
        assertTrue(refresh.isRefreshing());
        // the layout calls its listener when its spinner animation ends; Robolectric draws no frames, so call it here
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRunner.settle();
        // The refresh replaces the list with the first page of ten again.
        assertEquals(10, list.getAdapter().getCount());
    }

    private static void scroll(View v, float fromY, float toY) {
        drag(v, 100, fromY, 100, toY);
    }

    /** A finger drag over a view, slow enough not to fling. */
    private static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // DOWN, then ten MOVEs 50 ms apart over 500 ms, then UP at the end point 1.5 s after the
        // last move. The tracked speed at release is near zero, so no fling follows.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, toX, toY, 0));
        // Two seconds of clock time let the scroll settle and any page request reply.
        AppRunner.advance(2);
    }

    @Test
    public void buyWithWelfareAndCoupon() throws Exception {
        InvestDetailsActivity details = details("30");
        // Read before buying, to check that the plan's amount left falls by the principal plus the
        // welfare.
        BigDecimal left = server.amountLeft("2");
        tap(details, R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        assertEquals("5000.00", text(buy, R.id.tv_kyye));
        assertEquals("1张可用", text(buy, R.id.chose_jxq));
        type(buy, R.id.input_tzje, "1000");
        // 1000 × 7.20% × 30/360 = 6.00. The calculator test below confirms the 360-day basis.
        assertEquals("6.00", text(buy, R.id.tv_yqsy));

        tap(buy, R.id.flj_layout);
        Intent request = started(welfareActivity.class);
        Activity welfare = AppRunner.open(request);
        // The user's welfare balance of 100 is the most that can be used.
        assertEquals("100", text(welfare, R.id.tv_zgky));
        type(welfare, R.id.input_syflj, "50");
        tap(welfare, R.id.bt_ok);
        answer(buy, request, welfare);
        assertEquals("已使用50", text(buy, R.id.flj_btn));

        tap(buy, R.id.chose_jxqlayout);
        request = started(JXQ_Activity.class);
        Activity coupons = AppRunner.open(request);
        ListView available = (ListView) coupons.findViewById(R.id.show_redBag);
        assertEquals(1, available.getAdapter().getCount());
        available.performItemClick(available.getAdapter().getView(0, null, available), 0, 0);
        answer(buy, request, coupons);
        assertEquals("已使用+1.0%", text(buy, R.id.chose_jxq));
        // (1000 + 50 welfare) × (7.20% + 1.0%) × 30/360 = 7.175, shown rounded as 7.18.
        assertEquals("7.18", text(buy, R.id.tv_yqsy));

        tap(buy, R.id.bt_buy_now);
        keypad("123456");
        // keypad() settles, so the buy request has completed and the result screen has been
        // started.
        Activity result = AppRunner.open(started(InvestResultActivity.class));
        assertEquals("1000.00|速速赚30天", text(result, R.id.rechage_hint));
        // The balance drops by the 1000 only; the 50 comes from welfare (100 → 50), and both count
        // against the plan's amount left.
        assertEquals(0, new BigDecimal("4000").compareTo(server.balance(userId)));
        assertEquals(0, left.subtract(new BigDecimal("1050")).compareTo(server.amountLeft("2")));
        assertEquals(0, new BigDecimal("50").compareTo(server.welfare(userId)));
        assertEquals(1, server.unusedTickets(userId));
        tap(result, R.id.tv_finsh);
        // Finishing from the result screen closes the buy and details screens as well.
        assertTrue(buy.isFinishing() && details.isFinishing());
    }

    @Test
    public void welfarePicker() throws Exception {
        tap(details("30"), R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        type(buy, R.id.input_tzje, "1000");
        // back: no welfare amount
        tap(buy, R.id.flj_layout);
        Intent request = started(welfareActivity.class);
        Activity welfare = AppRunner.open(request);
        // Backing out without confirming still answers the caller, which then shows no welfare and
        // the unchanged 6.00.
        welfare.onBackPressed();
        answer(buy, request, welfare);
        assertEquals("已使用0", text(buy, R.id.flj_btn));
        assertEquals("6.00", text(buy, R.id.tv_yqsy));
        // an amount typed and cleared again
        tap(buy, R.id.flj_layout);
        request = started(welfareActivity.class);
        welfare = AppRunner.open(request);
        type(welfare, R.id.input_syflj, "30");
        // A field typed in and then emptied counts as zero.
        type(welfare, R.id.input_syflj, "");
        tap(welfare, R.id.bt_ok);
        answer(buy, request, welfare);
        assertEquals("已使用0", text(buy, R.id.flj_btn));
        // an amount beyond the limit, however long
        tap(buy, R.id.flj_layout);
        welfare = AppRunner.open(started(welfareActivity.class));
        // Eleven digits are beyond the int range, so this checks the limit with input no int can
        // hold. The toast names the limit of 100, and the screen stays open.
        type(welfare, R.id.input_syflj, "99999999999");
        tap(welfare, R.id.bt_ok);
        assertEquals("当前最高可使用100元福利金！", ShadowToast.getTextOfLatestToast());
        assertFalse(welfare.isFinishing());
        // the screen's own starter asks for the result too
        welfareActivity.startWelFareActivity(buy, "1", "1000", "2");
        assertEquals(1000, shadowOf(buy).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void serverUnreachable() throws Exception {
        // The port is kept so the server restarts on it. cmt.server was set when the server first
        // started and is never set again.
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        try {
            // Screens are started directly with the extras the app would pass, because no details
            // screen can load while the server is down.
            InvestRecordActivity records = AppRunner.start(InvestRecordActivity.class, new Intent().putExtra("planId", "5"));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) records.findViewById(R.id.refresh_layout);
            scroll(refresh, 10, 600);
            assertTrue(refresh.isRefreshing());
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            AppRunner.settle();
            // The failed refresh must still stop the spinner.
            assertFalse(refresh.isRefreshing());

            MSInvestActivity buy = AppRunner.start(MSInvestActivity.class, new Intent().putExtra("bid", "2"));
            type(buy, R.id.input_tzje, "1000");
            tap(buy, R.id.bt_buy_now);
            // With the server down, no keypad popup is shown.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

            // Clears the earlier toast with the same text, so the next assertion proves the
            // welfare screen showed its own.
            ShadowToast.reset();
            Activity welfare = AppRunner.start(welfareActivity.class, new Intent().putExtra("investMoney", "1000").putExtra("bid", "2"));
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            // The latest dialog is no longer showing after the failed request.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            type(welfare, R.id.input_syflj, "50");
            tap(welfare, R.id.bt_ok);
            // With no reply, the usable maximum stays 0, so even 50 is refused.
            assertEquals("当前最高可使用0元福利金！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarted in finally so that later tests in the same process can reach the server.
            server.start(port);
        }
    }

    @Test
    public void buyRefusals() throws Exception {
        tap(details("30"), R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        tap(buy, R.id.bt_buy_now);
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        // Both 50 and 100.5 are refused because neither is a whole multiple of 100.
        type(buy, R.id.input_tzje, "50");
        tap(buy, R.id.bt_buy_now);
        assertEquals("投资金额应为100的整数倍", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.input_tzje, "100.5");
        tap(buy, R.id.bt_buy_now);
        assertEquals("投资金额应为100的整数倍", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.input_tzje, "1000");
        tap(buy, R.id.bt_buy_now);
        // The server's check refuses a wrong trade password.
        keypad("654321");
        assertEquals("验证失败,请重新验证", ShadowToast.getTextOfLatestToast());
        // 6000 is more than the balance of 5000.
        type(buy, R.id.input_tzje, "6000");
        tap(buy, R.id.bt_buy_now);
        keypad("123456");
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        // None of the refusals started a screen, and the server booked nothing.
        assertNull(AppRunner.nextStarted());
        assertEquals(0, new BigDecimal("5000").compareTo(server.balance(userId)));
        assertEquals(0, server.investmentCount(userId));
    }

    /** The keypad while its check is pending and after the check fails for want of a network. */
    @Test
    public void keypadAfterANetworkFailure() throws Exception {
        tap(details("30"), R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        type(buy, R.id.input_tzje, "1000");
        tap(buy, R.id.bt_buy_now);
        View pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = (GridView) pad.findViewById(R.id.numbers_gridView);
        String confirm = CMTConstant.confirmPassword;
        // The password check now gets a connection error on port 1 of the loopback address instead
        // of a reply.
        CMTConstant.confirmPassword = "http://127.0.0.1:1/app/confirmPassword/"; // nothing listens there
        try {
            for (int pos : new int[]{0, 1, 2, 3, 4, 5, 6, 11}) { // 1234567, then delete, before the reply
                grid.performItemClick(null, pos, pos);
            }
            // Checked before settling: the sixth box is already empty because the delete came
            // before any reply.
            assertEquals("", ((TextView) pad.findViewById(R.id.number_6_textView)).getText().toString());
            // Settling delivers the connection failure. The URL is restored in finally before any
            // further request.
            AppRunner.settle();
        } finally {
            CMTConstant.confirmPassword = confirm;
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The same pad takes six digits again, and the buy goes through against the real server.
        keypad("123456");
        assertEquals("1000.00|速速赚30天", text(AppRunner.open(started(InvestResultActivity.class)), R.id.rechage_hint));
    }

    @Test
    public void shareResult() throws Exception {
        // an investment as MSInvestActivity makes it; its reply goes to the result screen
        okGet(CMTConstant.confirmPassword + mobile + "-123456");
        // Plan "3" is the 90-day plan. The confirm reply carries confirmMap.investToken, which the
        // invest call needs.
        String token = new JSONObject(okGet(CMTConstant.makesureBuy + "3-" + userId)).getJSONObject("confirmMap").getString("investToken");
        // The raw reply of the invest call is what the result screen is given. Its investId is
        // passed on to sharing later.
        String reply = okGet(CMTConstant.investBid + "3-" + userId + "-200-0&-1-1-" + token);
        // The starter only needs some Activity as caller, so a bare one built by Robolectric is
        // enough.
        InvestResultActivity.startInvestResultActivity(Robolectric.buildActivity(Activity.class).get(), reply, "3");
        Activity result = AppRunner.open(started(InvestResultActivity.class));
        assertEquals("200.00|速速赚90天", text(result, R.id.rechage_hint));
        BigDecimal welfare = server.welfare(userId);

        tap(result, R.id.share_result);
        Intent request = started(ShareActivity.class);
        // The share screen gets the investId from that reply as its invest_id extra.
        assertEquals(new JSONObject(reply).getString("investId"), request.getStringExtra("invest_id"));
        Activity share = AppRunner.open(request);
        tap(share, R.id.tv_share_weixin);
        answer(result, request, share);
        // After a share the button is disabled, and the user's welfare grows by 20.
        assertFalse(result.findViewById(R.id.share_result).isEnabled());
        assertEquals(0, welfare.add(new BigDecimal("20")).compareTo(server.welfare(userId)));
    }

    @Test
    public void earningsCalculator() throws Exception {
        InvestDetailsActivity details = details("180");
        tap(details, R.id.scale_icon);
        Activity scale = AppRunner.open(started(ScaleInvestActivity.class));
        // 10000 at 9.60% for 180 days (the middle plan)
        assertEquals("480.00", text(scale, R.id.scale_result_amount_tv));
        // Dragging the cursor from x 200 to x 100 changes the amount. Only its range is asserted:
        // above 10000 and at most 100000.
        drag(scale.findViewById(R.id.scale_cursor_view), 200, 40, 100, 40);
        BigDecimal amount = new BigDecimal(text(scale, R.id.scale_buy_amount_tv));
        assertTrue(amount.compareTo(new BigDecimal("10000")) > 0 && amount.compareTo(new BigDecimal("100000")) <= 0);
        // 0.048 = 9.60% × 180/360, the same factor that turns 10000 into 480.00.
        assertEquals(amount.multiply(new BigDecimal("0.048")).setScale(2).toPlainString(), text(scale, R.id.scale_result_amount_tv));
    }

    @Test
    public void newUserMissions() throws Exception {
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        tap(main, R.id.home_mine);
        tap(main, R.id.flj_layout);
        Activity flj = AppRunner.open(started(FLJDetailsActivity.class));
        tap(flj, R.id.newsmisson);
        Activity missions = AppRunner.open(started(NewUserMissonActivity.class));
        ListView list = (ListView) missions.findViewById(R.id.new_user_misson_list);
        // A new user has three missions.
        assertEquals(3, list.getAdapter().getCount());
        TextView bindCard = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status);
        // The bind-card mission shows as done because logIn bound a card.
        assertEquals("已完成", bindCard.getText().toString());
        TextView firstInvest = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.status);
        // The first-investment mission is still open because this user has not invested.
        assertEquals("去完成", firstInvest.getText().toString());
        firstInvest.performClick();
        AppRunner.settle();
        // That mission opens the details screen of the new-user plan.
        InvestDetailsActivity details = (InvestDetailsActivity) AppRunner.open(started(InvestDetailsActivity.class));
        assertEquals("新手福利标详情", text(details, R.id.title));
    }
}
