/*
 * Drives the investment screens in Robolectric against a local test server, walking each flow by
 * tapping real views and then checking both the screen text and the server's balances, tickets and
 * plan amounts. Each test first logs in a new card user through the OldMineTest helpers, then
 * moves from screen to screen. Those screens are ProductDetails, the amount sheet, ConfirmPayment
 * and the password dialog, or the investment lists and reservation screens. Started intents are
 * consumed in order by opened and AppRunner.nextStarted, so a test must open or drain each one
 * before it checks the next. Every action ends in AppRunner.settle, so server replies are applied
 * before any assertion runs.
 */
package com.talderex.congmingtou.oldinvest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.ConfirmAppointmentActivity;
import com.talderex.congmingtou.activity.MyInvestmentActivity;
import com.talderex.congmingtou.activity.MyInvestmentProgressActivity;
import com.talderex.congmingtou.activity.MyWelfareActivity;
import com.talderex.congmingtou.activity.ReservationInvestmentActivity;
import com.talderex.congmingtou.activity.ResultSuccessActivity;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.UseCouponActivity;
import com.talderex.congmingtou.activity.mine.DealRecordctivity;
import com.talderex.congmingtou.activity.product.BondsListActivity;
import com.talderex.congmingtou.activity.product.ConfirmPaymentActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.activity.webview.WebViewActivity;
import com.talderex.congmingtou.dialog.CashPwdDialog;
import com.talderex.congmingtou.fragment.MyInvestmentFragment;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;


import static com.talderex.congmingtou.oldmine.OldMineTest.cardUser;
import static com.talderex.congmingtou.oldmine.OldMineTest.digits;
import static com.talderex.congmingtou.oldmine.OldMineTest.newMobile;
import static com.talderex.congmingtou.oldmine.OldMineTest.opened;
import static com.talderex.congmingtou.oldmine.OldMineTest.tap;
import static com.talderex.congmingtou.oldmine.OldMineTest.text;
import static com.talderex.congmingtou.oldmine.OldMineTest.texts;
import static com.talderex.congmingtou.oldmine.OldMineTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older generation's invest flow (Requester + URLConstants), through the screens. */
@RunWith(RobolectricTestRunner.class)
public class OldInvestTest {
    /**
     * Fetched again in setUp before every test; every helper that creates users, invests or checks
     * money reads through it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    /** The first view under root with the id whose text (for a TextView) contains the given text. */
    static View find(View root, int id, String part) {
        // Depth-first and pre-order: the root is checked before its children, so the first match
        // in layout order wins. With part null only the id counts. With part set, the matching
        // view is cast to TextView, so part must be null for ids carried by other view types.
        if (root.getId() == id && (part == null || ((TextView) root).getText().toString().contains(part))) {
            return root;
        }
        // Only ViewGroups are descended, and the first non-null child result returns at once, so
        // later matches deeper in the tree are never reached.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id, part);
                if (v != null) {
                    return v;
                }
            }
        }
        // null means nothing under root matched; click turns that into an assertion failure naming
        // the text.
        return null;
    }

    /**
     * Unlike OldMineTest.tap, which looks up by id alone, this searches the whole decor view and
     * can pick one list row's button by its label, such as the sold-state button that reads a
     * given action.
     */
    static void click(Activity a, int id, String part) {
        View v = find(a.getWindow().getDecorView(), id, part);
        assertNotNull("no view " + part, v);
        assertTrue(v.isEnabled());
        // A height of zero means the view was never laid out, for example inside a collapsed row,
        // so a finger could not reach it even though performClick would still fire.
        assertTrue("no height to touch: " + v, v.getHeight() > 0);
        v.performClick();
        // Lets queued callbacks and server replies run, so the caller's next assertion sees what
        // the click caused.
        AppRunner.settle();
    }

    static String money(BigDecimal b) {
        // Stripping zeros and printing plainly turns 500.00 into "500"; without toPlainString a
        // stripped 1000 would print as "1E+3", so the balance comparisons depend on both calls.
        return b.stripTrailingZeros().toPlainString();
    }

    /**
     * Sets the sheet's amount field directly and settles, so the sheet's own checks update its
     * message and the invest button before the caller reads them.
     */
    private static void amount(Dialog sheet, String value) {
        ((EditText) sheet.findViewById(R.id.et_input)).setText(value);
        AppRunner.settle();
    }

    /** ProductDetails → amount sheet → ConfirmPayment, for plan 2 (速速赚30天). */
    private ConfirmPaymentActivity toConfirm(String value, boolean overBalanceFirst) throws Exception {
        // These extras select plan 2 on the details screen; the name check below confirms the
        // server serves the 30-day plan under that id.
        Intent in = new Intent().putExtra("bid_id", "2").putExtra("bid_status", "2").putExtra("bid_type", "1");
        ProductDetailsActivity details = AppRunner.start(ProductDetailsActivity.class, in);
        assertEquals("速速赚30天", text(details, R.id.tv_product_item_name));
        tap(details, R.id.tv_immediate_investment);
        // The tap just opened the amount sheet, so it is the latest dialog Robolectric recorded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue("the agreement and recharge rows can be touched", sheet.findViewById(R.id.iv_checkbox).getHeight() > 0
                && sheet.findViewById(R.id.recharge_layout).getHeight() > 0);
        // 5000 exceeds the card user's balance of 1000, so the sheet shows its low-balance message
        // and disables the invest button. The checkbox is then tapped off, which shows the
        // agreement prompt, and tapped back on, leaving the agreement checked.
        if (overBalanceFirst) {
            amount(sheet, "5000");
            assertEquals("可用余额不足", ((TextView) sheet.findViewById(R.id.message_layout)).getText().toString());
            assertFalse(sheet.findViewById(R.id.go_investment).isEnabled());
            amount(sheet, value);
            sheet.findViewById(R.id.iv_checkbox).performClick();
            assertEquals("请勾选投资协议", ((TextView) sheet.findViewById(R.id.message_layout)).getText().toString());
            sheet.findViewById(R.id.iv_checkbox).performClick();
        }
        // Entering the amount once more, after the checkbox toggles, makes the sheet recheck with
        // the agreement checked; only then is go_investment expected to be enabled.
        amount(sheet, value);
        assertTrue(sheet.findViewById(R.id.go_investment).isEnabled());
        sheet.findViewById(R.id.go_investment).performClick();
        AppRunner.settle();
        // Skips any other started intents until it finds ConfirmPaymentActivity, and fails if none
        // was started.
        return opened(ConfirmPaymentActivity.class);
    }

    /**
     * Opens the password dialog from the confirm screen and enters the whole password in one go;
     * callers then read the outcome from toasts and started intents.
     */
    private void pay(Activity confirm, String pwd) {
        tap(confirm, R.id.confirm_pay);
        digits(ShadowDialog.getLatestDialog().findViewById(R.id.pwv_investment), pwd);
    }

    /** The right trade password; while the server holds back the request that the check starts, the loading dialog stays up. */
    private void payHeldBack(Activity screen) throws Exception {
        tap(screen, R.id.confirm_pay);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwv_investment).findViewById(R.id.edittext)).setText("123456");
        // Polls every 50 ms until AppRunner reports no request in flight, so the password check's
        // reply has arrived before the main looper is run.
        do {
            Thread.sleep(50);
        } while (AppRunner.requesterBusy()); // the password check has answered
        // Runs under the server's lock, so the looper is idled and the dialog read while the
        // follow-up request is still unanswered, as the method comment describes.
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idle();
            // loadDataDialog is a private field of BaseActivity, so it is read by reflection, and
            // setAccessible must come before get.
            Field loading = BaseActivity.class.getDeclaredField("loadDataDialog");
            loading.setAccessible(true);
            assertTrue("the loading dialog keeps a second tap off", ((Dialog) loading.get(screen)).isShowing());
        }
        // Once the lock is released the held request completes, and settle applies its reply, so
        // callers see the next screen.
        AppRunner.settle();
    }

    /**
     * The XListView's adapter is a HeaderViewListAdapter, so the wrapped adapter's count is the
     * number of data rows, with header and footer left out.
     */
    private static int rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void investFromProductDetailsRefusingOverBalanceAndAWrongPasswordThenShare() throws Exception {
        String userId = cardUser(server, newMobile());
        // Plan 2's remaining amount is read before investing, so the exact drop can be checked
        // afterwards.
        BigDecimal left = server.amountLeft("2");
        ConfirmPaymentActivity confirm = toConfirm("500", true);
        assertEquals("500.00元", text(confirm, R.id.tv_investment_amount));

        // A wrong password must show an error toast, leave the balance at 1000 and start no
        // screen.
        pay(confirm, "654321");
        assertEquals("交易密码错误", toast());
        assertEquals("1000", money(server.balance(userId)));
        assertNull(AppRunner.nextStarted());

        payHeldBack(confirm);
        ResultSuccessActivity result = opened(ResultSuccessActivity.class);
        // With the right password the 500 is paid: the balance goes from 1000 to 500. The plan's
        // remaining amount falls by exactly 500, checked with compareTo so a difference in scale
        // does not matter.
        assertEquals("500", money(server.balance(userId)));
        assertEquals(0, left.subtract(new BigDecimal("500")).compareTo(server.amountLeft("2")));
        assertEquals("您已投资成功", text(result, R.id.tv_result_title));

        tap(result, R.id.tv_submit);
        Intent shareIntent = AppRunner.nextStarted();
        assertEquals(ShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        Activity share = AppRunner.open(shareIntent);
        tap(share, R.id.tv_share_weixin);
        assertTrue(share.isFinishing());
        // Robolectric does not pass results between activities by itself, so the share screen's
        // result code is handed to the result screen by hand.
        shadowOf(result).receiveResult(shareIntent, shadowOf(share).getResultCode(), null);
        AppRunner.settle();
        assertEquals("分享成功，加息0.2%", toast());
        // After a successful share the result screen's submit button ends disabled.
        assertFalse(result.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void welfareListsTheCouponsAndACashCouponLowersThePayment() throws Exception {
        String userId = cardUser(server, newMobile());
        MyWelfareActivity welfare = AppRunner.start(MyWelfareActivity.class, new Intent());
        assertTrue(texts(welfare).contains("新手红包"));
        assertTrue(texts(welfare).contains("新手加息券"));
        // With no arguments, click takes the first right_layout on the welfare screen, and that
        // opens the coupon-use list.
        click(welfare, R.id.right_layout, null);
        UseCouponActivity use = opened(UseCouponActivity.class);
        assertTrue(texts(use).contains("速速赚30天"));
        // A second controller for the same intent is recreated to check that the list survives
        // rebuilding, while the first instance stays for the pause and resume below.
        ActivityController<UseCouponActivity> rotated = AppRunner.controller(UseCouponActivity.class, use.getIntent());
        rotated.recreate(); // rebuilt by the system, as after a rotation
        AppRunner.settle();
        assertTrue(texts(rotated.get()).contains("天过期"));

        // The unused-ticket count is taken before paying, so using one coupon can be checked as a
        // drop of exactly one.
        int tickets = server.unusedTickets(userId);
        ConfirmPaymentActivity confirm = toConfirm("1000", false);
        // The coupon row starts the welfare screen for a result. Picking there finishes it, and
        // its result code and intent are passed back to the confirm screen by hand.
        tap(confirm, R.id.principal_coupon_layout);
        Intent pick = AppRunner.nextStarted();
        MyWelfareActivity choose = (MyWelfareActivity) AppRunner.open(pick);
        click(choose, R.id.right_layout, null);
        assertTrue(choose.isFinishing());
        shadowOf(confirm).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // 1000 invested with a cash coupon shows 990.00 to pay; the balance then goes 1000 − 990 =
        // 10, and one ticket is used.
        assertTrue(text(confirm, R.id.tv_pay_moeny).contains("990.00元"));
        pay(confirm, "123456");
        opened(ResultSuccessActivity.class);
        assertEquals("10", money(server.balance(userId)));
        assertEquals(tickets - 1, server.unusedTickets(userId));
        // Pausing and resuming the first coupon screen makes it reload; the plan name must still
        // be listed afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(use);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(use);
        AppRunner.settle();
        assertTrue(texts(use).contains("速速赚30天"));
        DealRecordctivity records = AppRunner.start(DealRecordctivity.class, new Intent());
        // texts ends every cell with '|', so these checks match the record's description and its
        // +10.00 amount as whole cells.
        assertTrue(texts(records).contains("新手红包抵扣投资速速赚30天|"));
        assertTrue(texts(records).contains("|+10.00|"));
    }

    @Test
    public void reserveAHeldInvestmentThenCancelIt() throws Exception {
        String userId = cardUser(server, newMobile());
        // Invests 500 in plan 3 directly on the server, so the investment list has a row offering
        // a reservation.
        server.invest(userId, "3", "500");
        MyInvestmentActivity mine = AppRunner.start(MyInvestmentActivity.class, new Intent());
        click(mine, R.id.iv_financial_item_sold_state, "立即预约");
        ReservationInvestmentActivity reserve = opened(ReservationInvestmentActivity.class);
        assertTrue(texts(reserve).contains("速速赚30天"));
        click(reserve, R.id.reservation_layout, null);
        ConfirmAppointmentActivity appoint = opened(ConfirmAppointmentActivity.class);
        assertTrue(text(appoint, R.id.tv_investment_amount).endsWith("元"));
        // The appointment confirm screen uses the same password dialog, so the loading dialog is
        // checked with the server holding the request here too.
        payHeldBack(appoint);
        assertEquals("您已预约成功", toast());
        mine = opened(MyInvestmentActivity.class);
        assertNotNull(find(mine.getWindow().getDecorView(), R.id.iv_financial_item_sold_state, "已经预约"));

        tap(mine, R.id.id_ll_appointment);
        // the reservation's own amount (500 and its 10.00 earnings) and period
        assertNotNull(find(mine.getWindow().getDecorView(), R.id.tv_financial_item_yield, "510.00"));
        assertNotNull(find(mine.getWindow().getDecorView(), R.id.tv_financial_item_invest_date, "30天"));
        // Cancelling removes the cancel button from the current list at once; a freshly started
        // screen must show the row as reservable again.
        click(mine, R.id.iv_financial_item_sold_state, "取消预约");
        assertNull(find(mine.getWindow().getDecorView(), R.id.iv_financial_item_sold_state, "取消预约"));
        mine = AppRunner.start(MyInvestmentActivity.class, new Intent());
        assertNotNull(find(mine.getWindow().getDecorView(), R.id.iv_financial_item_sold_state, "立即预约"));
    }

    @Test
    public void cancellingAReservationAfterLoadingMoreListsTheRestOnce() throws Exception {
        String userId = cardUser(server, newMobile());
        // Ten investments of 100 make exactly one full first page of ten.
        for (int i = 0; i < 10; i++) {
            server.invest(userId, "3", "100");
        }
        // The user's held investments are read straight from the server's reply, and each one is
        // reserved through the confirm URL, so the screens only show the result.
        JSONArray held = new JSONObject(AppRunner.reply(URLConstants.MY_INVESTMENT_URL + userId + "-0-10-0")).getJSONArray("datas");
        for (int i = 0; i < held.length(); i++) {
            AppRunner.reply(URLConstants.CONFIRM_APPOINTMENT_BTN_URL + userId + "-100-30-" + held.getJSONObject(i).getString("investId") + "&0");
        }
        MyInvestmentActivity mine = AppRunner.start(MyInvestmentActivity.class, new Intent());
        tap(mine, R.id.id_ll_appointment);
        XListView list = null;
        // The appointment list lives in the fragment whose mPosition is 1; the other fragments of
        // the pager are passed over.
        for (android.support.v4.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (((MyInvestmentFragment) f).mPosition == 1) {
                list = (XListView) f.getView().findViewById(R.id.xlv_listview);
            }
        }
        assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Tapping the footer asks for the next page. After it, cancelling one reservation must
        // leave exactly nine data rows, so a reload that appended rows a second time would fail
        // here.
        list.mFooterView.mHintView.performClick();
        AppRunner.settle();
        click(mine, R.id.iv_financial_item_sold_state, "取消预约");
        assertEquals(9, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void aPlanGoneBeforeTheConfirmationLeavesItsCouponRowAndPayAlone() {
        cardUser(server, newMobile());
        // Plan 99 is not one the server knows, so the confirm screen shows an error toast. After
        // that, neither the coupon row nor the pay button may move on: no screen starts and no
        // password dialog opens.
        Intent in = new Intent().putExtra("bid_id", "99").putExtra("investment_amount", "500");
        ConfirmPaymentActivity confirm = AppRunner.start(ConfirmPaymentActivity.class, in);
        assertEquals("投资信息有误", toast());
        tap(confirm, R.id.principal_coupon_layout);
        assertNull(AppRunner.nextStarted());
        tap(confirm, R.id.confirm_pay);
        // The latest dialog may be null or some other dialog; only a CashPwdDialog fails the
        // check.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CashPwdDialog);
    }

    @Test
    public void reservationAndCouponListsStartAgainFromTheFirstPageOnReturn() throws Exception {
        cardUser(server, newMobile());
        List<String> added = new ArrayList<>();
        // The finally block removes the seven added plans even when an assertion fails, so the
        // server's plan list is left as it was found.
        try {
            for (int i = 1; i <= 7; i++) {
                // Adds plans of 15, 25 … 75 days; together with the plans already there, the lists
                // hold eleven rows, one more than a page of ten.
                added.add(server.addPlan("速速赚" + (i * 10 + 5) + "天", "7.00", i * 10 + 5));
            }
            ActivityController<?>[] screens = {
                    AppRunner.controller(ReservationInvestmentActivity.class, new Intent().putExtra("invest_id", "1")),
                    AppRunner.controller(UseCouponActivity.class, new Intent())};
            int[] lists = {R.id.xlv_listview, R.id.xlv_usecoupon_listview};
            for (int k = 0; k < screens.length; k++) {
                XListView list = (XListView) screens[k].get().findViewById(lists[k]);
                assertEquals(10, rows(list));
                list.mFooterView.mHintView.performClick();
                AppRunner.settle();
                assertEquals(11, rows(list));
                // Pausing and resuming must reload from the first page, so the count drops from 11
                // back to 10.
                screens[k].pause().resume();
                AppRunner.settle();
                assertEquals(10, rows(list));
            }
        } finally {
            for (String id : added) {
                server.removePlan(id);
            }
        }
    }

    @Test
    public void myInvestmentProgressBondsAndContract() throws Exception {
        String userId = cardUser(server, newMobile());
        server.invest(userId, "3", "500");
        MyInvestmentActivity mine = AppRunner.start(MyInvestmentActivity.class, new Intent());
        // investment_layout opens the progress screen of the listed investment; plan 3 is shown as
        // the 90-day plan at 8.00%.
        click(mine, R.id.investment_layout, null);
        MyInvestmentProgressActivity progress = opened(MyInvestmentProgressActivity.class);
        assertEquals("速速赚90天", text(progress, R.id.tv_financial_item_name));
        assertEquals("8.00%", text(progress, R.id.tv_financial_item_yield));
        assertTrue(texts(progress).contains("投资成功"));
        tap(progress, R.id.title_bar_other_btn);
        BondsListActivity bonds = opened(BondsListActivity.class);
        assertNotNull(find(bonds.getWindow().getDecorView(), R.id.tv_loan_amount, "元"));

        // Maturing the investment moves it to the redeemed tab, where its row offers the contract.
        server.mature(userId);
        ActivityController<MyInvestmentActivity> rotated = AppRunner.controller(MyInvestmentActivity.class, new Intent());
        rotated.recreate(); // rebuilt by the system, as after a rotation
        AppRunner.settle();
        mine = rotated.get();
        tap(mine, R.id.id_ll_already_redeemed);
        // The contract opens in WebViewActivity, with a web_url under the purchase-agreement path.
        click(mine, R.id.iv_financial_item_sold_state, "查看合同");
        Intent contract = AppRunner.nextStarted();
        assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
        assertTrue(contract.getStringExtra("web_url").contains("/app/aboutPurchase/"));
    }
}
