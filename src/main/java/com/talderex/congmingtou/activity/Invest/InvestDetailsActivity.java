/*
 * Shows one investment plan and is the starting point for investing in it. The launcher passes a
 * bid id, a product type and a status in the intent. onCreate binds the views and initView applies
 * type-specific labels, registers click handling and requests the plan data. The response fills
 * the figures, places the progress marker and enables or disables the invest button. onClickEvent
 * then routes taps to web pages, the ratio calculator, the investment record, or through login,
 * real-name and pay-password checks to the invest screen. While open, the activity is registered
 * on EventBus, and any EventBusResult closes it.
 */
package com.talderex.congmingtou.activity.Invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.BindCardActivity;
import com.talderex.congmingtou.activity.mine.DealPassWordActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.InvestDetailsBean;
import com.talderex.congmingtou.network.event.EventBusResult;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ScreenUtils;
import com.talderex.congmingtou.util.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each view registered with setOnClickListener(this) is handled in onClickEvent below.
 */
public class InvestDetailsActivity extends BaseActivity {

    @Bind(R.id.pb_progressbar)
    ProgressBar progressBarS;
    @Bind(R.id.bt_commit)
    Button btCommit;

    @Bind(R.id.scale_icon)
    ImageView scale;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.tv_yqsy)
    TextView tvYqsy;

    @Bind(R.id.tv_qtje)
    TextView tvQtje;
    @Bind(R.id.tv_tzqx)
    TextView tvTzqx;
    @Bind(R.id.tv_jxsj)
    TextView tvJxsj;
    @Bind(R.id.tv_dxsj)
    TextView tvDxsj;
    @Bind(R.id.tv_bxdz)
    TextView tvBxdz;
    @Bind(R.id.tv_cphint)
    TextView tvCphint;
    @Bind(R.id.tv_gmrs)
    TextView tvGmrs;
    @Bind(R.id.tv_cpjs)
    TextView tvCpjs;
    @Bind(R.id.tv_cpjs_btn)
    TextView tvCpjsBtn;
    @Bind(R.id.tv_aqbz)
    TextView tvAqbz;

    @Bind(R.id.sc_view)
    ScrollView scView;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.flj_hint)
    TextView fljHint;

    @Bind(R.id.aqbz_hint)
    TextView aqbzHint;

    /**
     * The comment on layoutTzjl means "investment record"; tapping it opens InvestRecordActivity
     * for this bid.
     */
    @Bind(R.id.layout_tzjl)
    RelativeLayout layoutTzjl;   //投资记录



    @Bind(R.id.img_hint)
    ImageView imghint;

    @Bind(R.id.tv_hint)
    TextView tvhint;
    @Bind(R.id.cpjs_layout)
    RelativeLayout cpjsLayout;

    /**
     * The bid id comes from the intent and is used in the request URL and when opening the
     * investment record.
     */
    private String bid;
    /**
     * This value is static, so all instances share it. It is assigned only when a type-0 plan
     * loads, so for other types it keeps whatever an earlier type-0 screen stored.
     */
    public static int maxInvestAmount;//最大投资额
    /**
     * type 0, 1 and 2 select the new-user, 速速赚 and 月月息 texts. Any other value leaves the layout's
     * default texts in place.
     */
    int type;
    /**
     * idb stays null until a response arrives with status "1". The scale and invest handlers check
     * for null before they use it.
     */
    InvestDetailsBean idb = null;


    /**
     * Every screen that opens plan details should go through this method, because initView reads
     * the "status" extra without a null check. A status of "1" draws the button red before the
     * data loads.
     */
    public static void startInvestDetailsActivity(Context context, String bid, int type, String status) {
        Intent intent = new Intent();
        intent.setClass(context, InvestDetailsActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind must come before initView,
        // because initView dereferences the bound fields at once.
        setContentView(R.layout.activity_invest_details);
        // This registration is paired with the unregister in onDestroy, so the screen stops
        // receiving events once it is destroyed.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // status has to be read before initView runs, since initView compares it with "1".
        status = getIntent().getStringExtra("status");
        initView();
    }


    /**
     * The event's contents are ignored; receiving any EventBusResult finishes this screen.
     */
    @Subscribe
    public void onEventMainThread(EventBusResult event) {
        finish();
    }



    private void initView() {


        // When the extra is absent, the default of 0 treats the plan as the new-user product.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                title.setText("新手产品详情");
                tvCpjs.setText("新手福利介绍");
                tvCphint.setText("本产品投资后计息，不支持提前赎回，产品到期后一次性还本付息");
                break;
            case 1:
                title.setText("速速赚详情");
                tvCpjs.setText("速速赚产品介绍");
                tvCphint.setText("本产品投资后计息，不支持提前赎回，产品到期后一次性还本付息");
                break;
            case 2:
                title.setText("月月息详情");
                tvCpjs.setText("月月息产品介绍");
                tvCphint.setText("本产品投资后计息，不支持提前赎回，按月付息，到期返还本金");
                break;
        }
        //点击安全保障
        findViewById(R.id.layout_aqbz_hint).setOnClickListener(this);
        cpjsLayout.setOnClickListener(this);

        goBack.setOnClickListener(this);

        bid = getIntent().getStringExtra("bid");

        btCommit.setOnClickListener(this);

        scale.setOnClickListener(this);

        goBack.setOnClickListener(this);

        layoutTzjl.setOnClickListener(this);

        tvCpjs.setOnClickListener(this);

        // The button colour set here is only provisional; a successful response replaces it
        // according to couldInvestFlag.
        if (status.equals("1")) {
            btCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_red));
        } else {
            btCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
        }

        getdata();
    }

    private void getdata() {
        // The progress dialog opens before the request, and both the error and response callbacks
        // dismiss it first.
        showProgressDialog();
        OkHttpUtils
                .get()
                .url(CMTConstant.findBidInfo + bid + "-" + UserUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jb = new JSONObject(response);
                            // "1" in the response's status field means success. Otherwise the
                            // server's msg is shown and the fields keep their layout defaults.
                            if (jb.getString("status").equals("1")) {
                                idb = gs.fromJson(response, InvestDetailsBean.class);
                                // The server's plan title replaces the type-based title that
                                // initView set.
                                title.setText(idb.getPlan().getPlanTitle() + "详情");
                                tvYqsy.setText(idb.getPlan().getApr());
                                if (type == 0) {
                                    // maxNewInvestAmount must parse as a plain integer.
                                    maxInvestAmount = Integer.parseInt(idb.getPlan().getMaxNewInvestAmount());
                                }
                                tvQtje.setText(idb.getPlan().getLeftAmount());
                                tvTzqx.setText(idb.getPlan().getPeriod());
                                // loanSchedule is read as a whole percentage, and the marker
                                // offset is that percentage of the screen width. For example, a
                                // width of 1080 and a progress of 45 give percentWidth 1080/100 =
                                // 10 (integer division) and a margin of 450.
                                int screenWidth = ScreenUtils.getScreenWidth(InvestDetailsActivity.this);
                                int progress = Integer.parseInt(idb.getPlan().getLoanSchedule());
                                int percentWidth = screenWidth / 100;
                                int margin = progress * percentWidth;
                                // The marker's params are FrameLayout ones and the label's are
                                // LinearLayout ones, so each must match the type of that view's
                                // parent.
                                FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                labelParams.leftMargin = margin;
                                markerParams.leftMargin = margin;
                                imghint.setLayoutParams(markerParams);
                                tvhint.setText(progress + "%");
                                tvhint.setLayoutParams(labelParams);
                                // With the maximum set to the screen width and the progress set to
                                // the same margin, the filled part of the bar ends where the
                                // marker sits. Because of truncation, 100% at width 1080 fills
                                // 1000 of 1080.
                                progressBarS.setMax(screenWidth);
                                progressBarS.setProgress(margin);
                                tvJxsj.setText(idb.getPlan().getStartDate());
                                tvDxsj.setText(idb.getPlan().getEndDate());
                                tvBxdz.setText(idb.getPlan().getBackDate());

                                // A couldInvestFlag of "0" greys out and disables the button even
                                // when the launch status was "1"; any other value enables it.
                                if (idb.getPlan().getCouldInvestFlag().equals("0")) {
                                    btCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
                                    btCommit.setEnabled(false);
                                } else {
                                    btCommit.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_red));
                                    btCommit.setEnabled(true);
                                }


                            } else {
                                InvestDetailsActivity.this.showToast(jb.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged. The dialog has already been
                            // dismissed and no fields are updated.
                            e.printStackTrace();
                        }
                    }
                });


    }

    @Override
    public void onClickEvent(View view) {

        // This id is checked before the switch because it belongs to an unbound layout found in
        // initView.
        if (R.id.layout_aqbz_hint == view.getId()) { //安全保障

            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "安全保障");
            intent.putExtra("url", CMTConstant.anquanbaozhang);
            startActivity(intent);
        }
        else {
            switch (view.getId()) {

                case R.id.go_back:
                    finish();
                    break;

                case R.id.scale_icon:
                    //比例计算
                    Intent intentscale_icon = new Intent(InvestDetailsActivity.this, ScaleInvestActivity.class);
                    // The calculator opens only after the plan period has loaded, and it is
                    // launched with request code 1000.
                    if (idb != null && idb.getPlan() != null && idb.getPlan().getPeriod() != null) {
                        intentscale_icon.putExtra("Period", idb.getPlan().getPeriod());
                        startActivityForResult(intentscale_icon, 1000);
                    }
                    break;

                case R.id.bt_commit:
                    //点击立即投资
                    if (idb == null) {
                        return;
                    }
                    // The checks run in order: logged in, real-name verified, pay password set,
                    // usable user id. The first one that fails redirects to the screen that
                    // resolves it, and only when all pass does the invest screen open.
                    if (!UserUtils.isLogin()) {
                        showToast("请先登录");
                        Intent intent = new Intent();
                        intent.setClass(InvestDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {

                        //判断是否实名认证

                        if (UserUtils.getLogin().getRealNameState().equals("0")) {
                            showToast("请先实名认证");
                            Intent intentsm = new Intent();
                            intentsm.setClass(InvestDetailsActivity.this, BindCardActivity.class);
                            startActivity(intentsm);
                        } else {

                            //判断是否设置支付密码

                            if (UserUtils.getLogin().getPayPasswordState().equals("0")) {
                                showToast("请先设置支付密码");
                                //没有设置交易密码的时候

                                Intent intentdeal = new Intent();
                                intentdeal.putExtra("type", "去设置");
                                intentdeal.setClass(InvestDetailsActivity.this, DealPassWordActivity.class);
                                startActivity(intentdeal);
                            } else {
                                // A null, "000000" or empty user id is treated as not logged in
                                // and sends the user to login.
                                if (UserUtils.getUserId() != null && !UserUtils.getUserId().equals("000000") && !UserUtils.getUserId().equals("")) {
                                    // The bid id passed on comes from the loaded plan, not from
                                    // the launch intent.
                                    MSInvestActivity.startMSInvestActivity(InvestDetailsActivity.this, idb.getPlan().getBidId(), type);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(InvestDetailsActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    break;
                case R.id.layout_tzjl:
                    //投资记录
                    InvestRecordActivity.startInvestRecordActivity(this, bid);
                    break;
                // The layout and its text label share one handler, so a tap on either opens the
                // same product page.
                case R.id.cpjs_layout:
                case R.id.tv_cpjs:

                    //产品介绍

                    Intent intentcpxq = new Intent(InvestDetailsActivity.this, WebViewActivity.class);
                    // The page key does not follow the type number: type 0 uses "3", type 1 uses
                    // "1", and every other type uses "2".
                    if (getIntent().getIntExtra("type", 0) == 0) {
                        intentcpxq.putExtra("url", CMTConstant.chanpinxiang("3"));
                        intentcpxq.putExtra("title", "新手产品详情");

                    } else if ((getIntent().getIntExtra("type", 0) == 1)) {
                        intentcpxq.putExtra("title", "速速赚产品详情");
                        intentcpxq.putExtra("url", CMTConstant.chanpinxiang("1"));
                    } else {
                        intentcpxq.putExtra("title", "月月息产品详情");
                        intentcpxq.putExtra("url", CMTConstant.chanpinxiang("2"));

                    }
                    startActivity(intentcpxq);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);

    }

}
