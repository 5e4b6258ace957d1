/*
 * Shows a live countdown in a TextView until an end time given as "yyyy-MM-dd HH:mm:ss". The time
 * is parsed in the default time zone and compared with the device clock. A CountDownTimer rewrites
 * the text once a second. The timer is kept as the view's tag so a later call on the same view can
 * stop it.
 */
package com.talderex.congmingtou.util;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMTDateUtils {

    public static void setFinancialCountDown(final TextView textView, String time) {
        Log.e("time", "" + time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        // A recycled row's TextView may still run the countdown of its earlier plan: it stops here.
        if (textView.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) textView.getTag()).cancel();
        }
        try {
            d = sdf.parse(time);
            long endTime = d.getTime();
            long currentTime = System.currentTimeMillis();
            // The span is measured against System.currentTimeMillis, so changing the device clock
            // shifts the countdown.
            final long millisInFuture = endTime - currentTime;
            CountDownTimer timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 500 rounds to the nearest second. For example, 90061400 ms gives
                    // 90061 s, which splits into 1 day (86400), 1 hour (3600), 1 minute and 1
                    // second and shows "01天 01时 01分 01秒".
                    long second = (millisUntilFinished + 500) / 1000;
                    long day = second / (60 * 60 * 24);
                    long hour = (second - day * 60 * 60 * 24) / (60 * 60);
                    long min = (second - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
                    long s = second - day * 60 * 60 * 24 - hour * 60 * 60 - min * 60;
                    // When the span is under one day, the day field is left out of the text.
                    if (day > 0) {
                        textView.setText(String.format("%02d天 %02d时 %02d分 %02d秒", day, hour, min, s));
                    } else {
                        textView.setText(String.format(" %02d时 %02d分 %02d秒", hour, min, s));
                    }
                }

                @Override
                public void onFinish() {
                }

            };
            timer.start();
            // Storing the timer as the tag is what lets the instanceof check above find and cancel
            // it on the next call for this view.
            textView.setTag(timer);
        } catch (ParseException e) {
            // If the string fails to parse, no timer starts and the view's text is left as it was.
            e.printStackTrace();
        }
    }

}
