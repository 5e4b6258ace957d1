/*
 * Starts DrawalResultActivity with a JSON withdrawal reply in its result extra. It checks the hint
 * built from the amount and card tail, the first detail's startDate shown as a date-time, and that
 * the finish button closes the screen.
 */
package com.talderex.congmingtou.screens;

import android.content.Intent;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.DrawalResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DrawalResultActivity, started by its intent with a withdrawal reply in the "result" extra. */
@RunWith(RobolectricTestRunner.class)
public class DrawalResultActivityTest {

    @Test
    public void showsTheWithdrawalFromItsExtraAndFinishes() {
        TimeZone zone = TimeZone.getDefault();
        // The start date is formatted in the default zone, so the zone is fixed to Asia/Shanghai
        // for a stable string and restored in finally so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            Intent intent = new Intent().putExtra("result", "{\"msg\":\"success\",\"amount\":\"1500.00\",\"bankCardEndNo\":\"3445\","
                    + "\"detailList\":[{\"startDate\":1700000000000},{\"startDate\":1700000060000}]}");
            DrawalResultActivity screen = AppRunner.start(DrawalResultActivity.class, intent);
            assertEquals("成功提现1500.00元至您的问尾号3445的银行卡", ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString());
            assertEquals("2023-11-15 06:13:20", ((TextView) screen.findViewById(R.id.first_date)).getText().toString());
            screen.findViewById(R.id.tv_finsh).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
