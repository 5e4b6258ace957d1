/*
 * Shows a seven-day sign-in streak screen and lets the user sign in once per day. The streak
 * length comes in as a string extra and is stored in time. init paints the streak, marking days 1
 * through time and writing the "n/7" counter. checkSign then asks the server whether today is
 * already signed and sets the sign button's state and reward label. A successful sign() request
 * adds one to time and calls init again, so the shared time field is what keeps the counter and
 * the marked days in step.
 */
package com.talderex.congmingtou.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.CheckSignBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;

    @Bind(R.id.tv_qdts)
    TextView tvQdts;// 连续签到天数
    @Bind(R.id.sign_layout)
    LinearLayout signLayout;

    @Bind(R.id.cb_day1)
    CheckBox cbDay1;
    @Bind(R.id.cb_day2)
    CheckBox cbDay2;
    @Bind(R.id.cb_day3)
    CheckBox cbDay3;
    @Bind(R.id.cb_day4)
    CheckBox cbDay4;
    @Bind(R.id.cb_day5)
    CheckBox cbDay5;
    @Bind(R.id.cb_day6)
    CheckBox cbDay6;
    @Bind(R.id.cb_day7)
    CheckBox cbDay7;

    @Bind(R.id.tv_day1)
    TextView tvDay1;
    @Bind(R.id.tv_day2)
    TextView tvDay2;
    @Bind(R.id.tv_day3)
    TextView tvDay3;
    @Bind(R.id.tv_day4)
    TextView tvDay4;
    @Bind(R.id.tv_day5)
    TextView tvDay5;
    @Bind(R.id.tv_day6)
    TextView tvDay6;
    @Bind(R.id.tv_day7)
    TextView tvDay7;

    @Bind(R.id.bt_sign)
    Button qd;

    @Bind(R.id.tvh1)
    TextView tvh1;
    @Bind(R.id.tvh2)
    TextView tvh2;
    @Bind(R.id.tvh3)
    TextView tvh3;
    @Bind(R.id.tvh4)
    TextView tvh4;
    @Bind(R.id.tvh5)
    TextView tvh5;
    @Bind(R.id.tvh6)
    TextView tvh6;
    @Bind(R.id.tvh7)
    TextView tvh7;
    /**
     * Count of consecutive sign-in days, parsed from the launch extra. Both init and the button
     * label rules read it, and sign() adds one to it after a successful sign-in.
     */
    int time;

    /**
     * Passes the streak as a String under the key "time". onCreate parses it with
     * Integer.parseInt, so the value must be a decimal integer string.
     */
    public static void startSignActivity(Context context, String time) {
        Intent intent = new Intent();
        intent.setClass(context, SignActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // The parse runs before init and checkSign because both read time to decide what to show.
        time = Integer.parseInt(getIntent().getStringExtra("time")); //签到天数
        init();
        checkSign();
    }

    /**
     * Looks up today's sign-in state for the current user by appending the user id to the check
     * URL. The response callback runs after onCreate has returned, so init has already painted the
     * streak when the button is updated.
     */
    private void checkSign() {
        OkHttpUtils
                .get()
                .url(CMTConstant.checkSign + UserUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CheckSignBean csb = gs.fromJson(response, CheckSignBean.class);
                        // An isSign value of "0" disables the button with the already-signed text.
                        // Any other value enables it and picks a label from time.
                        if (csb.getIsSign().equals("0")) {
                            qd
                                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                            qd.setEnabled(false);
                            qd.setText("今日已签到");
                        } else {
                            qd
                                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_red));
                            qd.setEnabled(true);
                            qd.setText("签到");
                            // Reward label rule, for example: time 3 gives "+100" and time 6 gives
                            // "+300". When time is 7 or more, neither branch matches and the plain
                            // text set just above stays.
                            if (time < 6) {
                                qd.setText("签到+100");
                            }
                            if (time == 6) {
                                qd.setText("签到+300");
                            }
                        }
                    }
                });
    }

    private void init() {
        qd.setOnClickListener(this);
        goBack.setOnClickListener(this);
        // For time 3 this shows the streak as 3 days and the counter as "(3/7)".
        tvQdts.setText("连续签到" + time + "天" + "(" + time + "/" + "7)");
        // The checks add up, so time 3 marks days 1 to 3 and leaves 4 to 7 as they are. Nothing
        // here clears a day, so calling init again with a larger time only adds marks. Only day 1
        // also gets the date background drawable.
        if (time >= 1) {
            tvDay1.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.qp_qd_days_bg)); // 日期背景
            tvDay1.setVisibility(View.VISIBLE);// 显示日期
            cbDay1.setChecked(true);// 显示正确图标
            tvh1.setTextColor(getResources().getColor(R.color.app_pink));
        }
        if (time >= 2) {
            tvDay2.setVisibility(View.VISIBLE);
            cbDay2.setChecked(true);
            tvh2.setTextColor(getResources().getColor(R.color.app_pink));
        }
        if (time >= 3) {
            tvDay3.setVisibility(View.VISIBLE);
            cbDay3.setChecked(true);
            tvh3.setTextColor(getResources().getColor(R.color.app_pink));
        }
        if (time >= 4) {
            tvDay4.setVisibility(View.VISIBLE);
            cbDay4.setChecked(true);
            tvh4.setTextColor(getResources().getColor(R.color.app_pink));
        }
        if (time >= 5) {
            tvDay5.setVisibility(View.VISIBLE);
            cbDay5.setChecked(true);
            tvh5.setTextColor(getResources().getColor(R.color.app_pink));
        }
        if (time >= 6) {
            tvDay6.setVisibility(View.VISIBLE);
            tvh6.setTextColor(getResources().getColor(R.color.app_pink));
            cbDay6.setChecked(true);
        }
        if (time >= 7) {
            tvDay7.setVisibility(View.VISIBLE);
            cbDay7.setChecked(true);
            tvh7.setTextColor(getResources().getColor(R.color.app_pink));
        }
    }


    /**
     * Both clickable views were given this activity as their listener in init, so clicks arrive
     * here through the base class.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.bt_sign:
                sign();
                break;
        }
    }

    /**
     * Sends the sign-in request with the application's public parameters appended to the URL, with
     * no explicit user id.
     */
    private void sign() {
        OkHttpUtils
                .get()
                .url(CMTConstant.sign + CMTApplication.getInstance().getPublicParams())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // A status of "0" shows the server's msg text and leaves the button
                            // and streak unchanged. Any other status is treated as success and
                            // shows the getWelfare text.
                            if (jb.getString("status").equals("0")) {
                                showToast(jb.getString("msg"));
                            } else {
                                showToast(jb.getString("getWelfare"));
                                qd.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                qd.setEnabled(false);
                                qd.setText("今日已签到");
                                // Adding one to time and running init again marks the newly earned
                                // day and updates the counter, for example from (3/7) to (4/7). It
                                // also sets the same click listeners again, which replaces them
                                // with this activity.
                                time = time + 1;
                                init();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
