package com.talderex.congmingtou.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.activity.Invest.InvestResultActivity;
import com.talderex.congmingtou.activity.Invest.MSInvestActivity;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_invest).performClick();
        AppRunner.settle();
        ListView list = (ListView) main.findViewById(R.id.show_invest);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView day = (TextView) row.findViewById(R.id.tv_day);
            if (day != null && period.equals(day.getText().toString())) {
                row.findViewById(R.id.ll_item).performClick();
                break;
            }
        }
        return (InvestDetailsActivity) started(InvestDetailsActivity.class);
    }

    private Activity started(Class<?> screen) throws Exception {
        for (Intent next = AppRunner.nextStarted(); next != null; next = AppRunner.nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return AppRunner.open(next);
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void typePassword(String digits) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.numbers_gridView);
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, pos, pos);
        }
        AppRunner.settle();
    }

    @Test
    public void buyPlan() throws Exception {
        InvestDetailsActivity details = details("30");
        assertEquals("速速赚30天详情", text(details, R.id.title));
        BigDecimal left = server.amountLeft("2");
        details.findViewById(R.id.bt_commit).performClick();
        MSInvestActivity buy = (MSInvestActivity) started(MSInvestActivity.class);
        assertEquals("5000.00", text(buy, R.id.tv_kyye));
        ((TextView) buy.findViewById(R.id.input_tzje)).setText("1000");
        buy.findViewById(R.id.bt_buy_now).performClick();
        typePassword("123456");
        InvestResultActivity result = (InvestResultActivity) started(InvestResultActivity.class);
        System.out.println(text(result, R.id.rechage_hint));
        assertEquals(0, new BigDecimal("4000").compareTo(server.balance(userId)));
        assertEquals(0, left.subtract(new BigDecimal("1000")).compareTo(server.amountLeft("2")));
    }
}
