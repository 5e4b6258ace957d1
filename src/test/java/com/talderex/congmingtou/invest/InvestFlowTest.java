package com.talderex.congmingtou.invest;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invest flow of the live app: plan details, records, buying, sharing, calculator, new-user missions. */
@RunWith(RobolectricTestRunner.class)
public class InvestFlowTest {
    private StandInServer server;
    private String userId;
    private String mobile;

    @Before
    public void logIn() {
        server = AppRunner.server();
        mobile = "139" + (10000000 + (int) (Math.random() * 89999999));
        userId = server.createUser(mobile, "abc12345", "123456");
        server.bindCard(userId, "李四", "110101199001011234", "6222020000000000001", 1);
        server.setBalance(userId, "5000");
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        b.setRealNameState("1");
        b.setPayPasswordState("1");
        UserUtils.serLogin(b);
        server.bindDevice(userId, InfoShouji.getUId());
    }

    /** Invest tab → the plan row of the given period → InvestDetailsActivity. */
    private InvestDetailsActivity details(String period) throws Exception {
        long t0 = System.currentTimeMillis();
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        System.out.println("DBG main " + (System.currentTimeMillis() - t0));
        main.findViewById(R.id.home_invest).performClick();
        AppRunner.settle();
        System.out.println("DBG tab " + (System.currentTimeMillis() - t0));
        ListView list = (ListView) main.findViewById(R.id.show_invest);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView day = (TextView) row.findViewById(R.id.tv_day);
            if (day != null && period.equals(day.getText().toString())) {
                row.findViewById(R.id.ll_item).performClick();
                break;
            }
        }
        InvestDetailsActivity d = (InvestDetailsActivity) AppRunner.open(started(InvestDetailsActivity.class));
        System.out.println("DBG details " + (System.currentTimeMillis() - t0));
        return d;
    }

    /** The intent the app sent to start the screen (earlier ones are dropped). */
    private static Intent started(Class<?> screen) {
        for (Intent next = AppRunner.nextStarted(); next != null; next = AppRunner.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Hands the result of a screen started for result back to its caller. */
    private static void answer(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        AppRunner.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    /** Types digits on the trade password keypad. */
    private static void keypad(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.numbers_gridView);
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, pos, pos);
        }
        AppRunner.settle();
    }

    private static String get(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void planDetails() throws Exception {
        InvestDetailsActivity details = details("30");
        assertEquals("速速赚30天详情", text(details, R.id.title));
        assertEquals("7.20", text(details, R.id.tv_yqsy));
        assertEquals(server.amountLeft("2").setScale(2).toPlainString(), text(details, R.id.tv_qtje));
        assertTrue(details.findViewById(R.id.bt_commit).isEnabled());
        tap(details, R.id.cpjs_layout);
        assertTrue(get(started(WebViewActivity.class).getStringExtra("url")).contains("速速赚"));
        tap(details, R.id.layout_aqbz_hint);
        assertTrue(get(started(WebViewActivity.class).getStringExtra("url")).contains("安全保障"));

        assertFalse(details("60").findViewById(R.id.bt_commit).isEnabled());
    }

    @Test
    public void investRecordsPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            server.invest(userId, "5", "1000");
        }
        InvestDetailsActivity details = details("360");
        tap(details, R.id.layout_tzjl);
        InvestRecordActivity records = (InvestRecordActivity) AppRunner.open(started(InvestRecordActivity.class));
        ListView list = (ListView) records.findViewById(R.id.lv_show);
        assertEquals(10, list.getAdapter().getCount());
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        TextView phone = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.phone);
        assertEquals(masked, phone.getText().toString());
        // drag the list up to its end: more records load
        for (int i = 0; i < 5; i++) {
            scroll(list, 300, 10);
        }
        assertTrue(list.getAdapter().getCount() >= 12);
        // back to the top, then pull down to refresh: the first page again
        list.setSelection(0);
        AppRunner.advance(1);
        System.out.println("DBG canUp=" + list.canScrollVertically(-1) + " first=" + list.getFirstVisiblePosition());
        scroll(records.findViewById(R.id.refresh_layout), 10, 600);
        System.out.println("DBG refreshing=" + ((android.support.v4.widget.SwipeRefreshLayout) records.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals(10, list.getAdapter().getCount());
    }

    private static void scroll(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, toY, 0));
        AppRunner.advance(2);
    }

    @Test
    public void buyWithWelfareAndCoupon() throws Exception {
        InvestDetailsActivity details = details("30");
        BigDecimal left = server.amountLeft("2");
        tap(details, R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        assertEquals("5000.00", text(buy, R.id.tv_kyye));
        assertEquals("1张可用", text(buy, R.id.chose_jxq));
        type(buy, R.id.input_tzje, "1000");
        assertEquals("6.00", text(buy, R.id.tv_yqsy));

        tap(buy, R.id.flj_layout);
        Intent request = started(welfareActivity.class);
        Activity welfare = AppRunner.open(request);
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
        assertEquals("7.18", text(buy, R.id.tv_yqsy));

        tap(buy, R.id.bt_buy_now);
        keypad("123456");
        Activity result = AppRunner.open(started(InvestResultActivity.class));
        assertEquals("1000.00|速速赚30天", text(result, R.id.rechage_hint));
        assertEquals(0, new BigDecimal("4000").compareTo(server.balance(userId)));
        assertEquals(0, left.subtract(new BigDecimal("1050")).compareTo(server.amountLeft("2")));
        assertEquals(0, new BigDecimal("50").compareTo(server.welfare(userId)));
        assertEquals(1, server.unusedTickets(userId));
    }

    @Test
    public void buyRefusals() throws Exception {
        tap(details("30"), R.id.bt_commit);
        MSInvestActivity buy = (MSInvestActivity) AppRunner.open(started(MSInvestActivity.class));
        tap(buy, R.id.bt_buy_now);
        assertEquals("请输入投资金额", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.input_tzje, "50");
        tap(buy, R.id.bt_buy_now);
        assertEquals("投资金额应为100的整数倍", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.input_tzje, "1000");
        tap(buy, R.id.bt_buy_now);
        keypad("654321");
        assertEquals("验证失败,请重新验证", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.input_tzje, "6000");
        tap(buy, R.id.bt_buy_now);
        keypad("123456");
        assertEquals("可用余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());
        assertEquals(0, new BigDecimal("5000").compareTo(server.balance(userId)));
        assertEquals(0, server.investmentCount(userId));
    }
}
