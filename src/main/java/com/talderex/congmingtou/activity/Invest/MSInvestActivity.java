/*
 * Shows the confirmation screen for investing in one bid: it loads the bid's balance, remaining
 * amount, step amount, welfare and coupon info, recalculates the expected return as the amount is
 * typed, and submits the investment after a password popup. Loaded data lives in mib and the
 * user's choices in flj, jxqId, jxqbfb and dqhcz. The welfare and coupon screens report back
 * through onActivityResult, which updates those fields and reruns scalNum. The type extra decides
 * which rows show and whether a maximum amount is checked, and EventBus events close the screen or
 * reload its data.
 */
package com.talderex.congmingtou.activity.Invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.JXQ_Activity;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.MSInvestBean;
import com.talderex.congmingtou.network.event.EventBusResult;
import com.talderex.congmingtou.network.event.EventRechage;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.ClearEditText;
import com.talderex.congmingtou.view.passwordview.PassValitationPopwindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MSInvestActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.tv_myfxje)
    TextView tvMyfxje;
    @Bind(R.id.tv_tzqx)
    TextView tvTzqx;
    @Bind(R.id.yyx_layout)
    LinearLayout yyxLayout;
    @Bind(R.id.chose_jxqlayout)
    RelativeLayout choseJXQ;
    @Bind(R.id.tv_syje)
    TextView tvSyje;

    @Bind(R.id.cz_btn)
    TextView czBtn;
    @Bind(R.id.input_tzje)
    ClearEditText inputTzje;
    @Bind(R.id.flj_btn)
    TextView fljBtn;
    @Bind(R.id.chose_jxq)
    TextView choseJxq;
    @Bind(R.id.tv_yqsy)
    TextView tvYqsy;
    @Bind(R.id.dqhcaz_tv)
    TextView dqhcazTv;
    @Bind(R.id.bt_buy_now)
    Button btBuyNow;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.tv_kyye)
    TextView tvKyye;
    @Bind(R.id.flj_layout)
    RelativeLayout rlflj;
    @Bind(R.id.layout_dqhcz)
    RelativeLayout rldqhcz;

    /**
     * Stays null until the first load returns; the buy handler and afterTextChanged both test it
     * before use.
     */
    private MSInvestBean mib = null;
    /**
     * Takes 1, 2 or 3 from the popup options, starts on the option showPopupWindow highlights
     * first, and is sent unchanged in the invest URL.
     */
    private int dqhcz = 1;//到期后本息转余额
    /**
     * Stays "0" until the welfare screen returns an amount; scalNum treats "0" as no welfare and
     * otherwise adds it to the principal, and the invest URL always carries it.
     */
    String flj = "0";//福利金额
    String tzje = "0";//投资金额
    /**
     * Read from the launch intent in init: 2 and 1 pick which optional row shows, and 0 also turns
     * on the maximum-amount check when buying.
     */
    int type;
    //加息券的id
    String jxqId = "-1";
    //加息券相关的字段记录
    String jxqbfb;
    //福利
    String fuLiJin;
    /**
     * Step amount with its decimal part removed, set on each load; buy validation requires the
     * typed amount to be a whole multiple of it.
     */
    private String minAmount;
    /**
     * Coupon count from the last load, reused to restore the coupon label when the chooser returns
     * no coupon.
     */
    private String myInterestCount;
    /**
     * Period from the last load, handed to the coupon chooser.
     */
    private String bidPre;

    /**
     * init reads type with a default of 0, so a caller passing any value other than 1 or 2 gets
     * both optional rows hidden.
     */
    public static void startMSInvestActivity(Context context, String bid, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MSInvestActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("type", type);//为2时隐藏一些信息。1的显示到期后复投
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msinvest);
        // Binding must come before init, because the view fields stay null until ButterKnife.bind
        // fills them.
        ButterKnife.bind(this);
        // Registration lets the two onEventMainThread handlers receive events; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        btBuyNow.setOnClickListener(this);
        init();
    }


    private void init() {
        type = getIntent().getIntExtra("type", 0);
        Log.e("收到TYPe", type + "");
        if (type == 2) {
            yyxLayout.setVisibility(View.VISIBLE);
            rldqhcz.setVisibility(View.GONE);
        } else if (type == 1) {
            yyxLayout.setVisibility(View.GONE);
            rldqhcz.setVisibility(View.VISIBLE);
        } else {
            yyxLayout.setVisibility(View.GONE);
            rldqhcz.setVisibility(View.GONE);
        }
        goBack.setOnClickListener(this);
        inputTzje.addTextChangedListener(this);
        rlflj.setOnClickListener(this);
        rldqhcz.setOnClickListener(this);
        czBtn.setOnClickListener(this);
        choseJXQ.setOnClickListener(this);
        // Loading starts only after every listener is in place.
        getData();
    }

    /**
     * Any EventBusResult closes this screen.
     */
    @Subscribe
    public void onEventMainThread(EventBusResult event) {
        finish();
    }

    /**
     * After a recharge event the whole bid is reloaded, refreshing the balance along with the
     * other shown values.
     */
    @Subscribe
    public void onEventMainThread(EventRechage event) {
        getData();//重新获取余额
    }

    private void getData() {
        // The bid id is read from the launch intent each time, so a reload always fetches the same
        // bid.
        String bid = getIntent().getStringExtra("bid");
        showProgressDialog();
        // The path joins the bid id and the user id with a hyphen; the progress dialog shown above
        // is dismissed in both callbacks.
        OkHttpUtils.get().url(CMTConstant.makesureBuy + bid + "-" + UserUtils.getUserId()).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        // Each successful response replaces mib as a whole, so later calculations
                        // and the invest request use the latest rates and token.
                        mib = gs.fromJson(response, MSInvestBean.class);
                        tvKyye.setText(mib.getConfirmMap().getBalance());
                        fljBtn.setText(mib.getConfirmMap().getWelfareDescription());
                        fuLiJin = mib.getConfirmMap().getWelfareDescription();//给fuli赋值

                        myInterestCount = mib.getConfirmMap().getMyInterestCount();
                        choseJxq.setText(myInterestCount+"张可用");
                        //剩余金额
                        tvSyje.setText("" + mib.getConfirmMap().getLeftAmount());
                        tvKyye.setText(mib.getConfirmMap().getBalance());
                        //输入框内容
                        String minInvestAmount = mib.getConfirmMap().getMinInvestAmount();
                        // Keeps the text before the first dot, e.g. "100.00" becomes "100"; the
                        // value has to contain a dot for substring to succeed.
                        minAmount = minInvestAmount.substring(0, minInvestAmount.indexOf("."));
                        inputTzje.setHint(minAmount+"元起投,"+minAmount+"的倍数递增");
                        bidPre=mib.getConfirmMap().getPeriod();
                        // Only type 2 sets the period label, "180" giving the six-month text and
                        // any other period the twelve-month one; other types leave tvTzqx as the
                        // layout has it.
                        if (type == 2) {
                            //投资期限
                            if (mib.getConfirmMap().getPeriod().equals("180")) {
                                tvTzqx.setText("6个月");
                            } else {
                                tvTzqx.setText("12个月");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.cz_btn:
                Intent intentRecharge = new Intent(this, RechargeActivity.class);
                startActivity(intentRecharge);
                break;
            case R.id.flj_layout:
                // The check uses the welfare description stored at load time, not the button text,
                // and fuLiJin is still null before the first load, so the row does nothing then.
                // An empty or "0" amount shows a toast instead; the welfare screen's answer
                // arrives in onActivityResult under resultCode 1000.
                if (("使用福利金").equals(fuLiJin)) {
                    tzje = inputTzje.getText().toString();
                    if (!tzje.equals("0") && !tzje.isEmpty()) {
                        Intent intent = new Intent(context, welfareActivity.class);
                        intent.putExtra("investMoney", inputTzje.getText().toString().trim());
                        intent.putExtra("bid", mib.getConfirmMap().getBidId() + "");
                        intent.putExtra("radio",mib.getConfirmMap().getRatio());
                        startActivityForResult(intent, 1000);
                    } else showToast("请输入投资金额");
                }
                break;
            case R.id.chose_jxqlayout:
                String investAmount;
                // An empty amount is sent as the literal "no", and the current jxqId is passed so
                // the chooser knows what is selected; its answer arrives in onActivityResult under
                // resultCode 1001.
                if (TextUtils.isEmpty(inputTzje.getText().toString())) {
                    investAmount = "no";
                } else {
                    investAmount = inputTzje.getText().toString();
                }
                Intent intent = new Intent();
                intent.putExtra("jiaXi", "invest");
                intent.putExtra("bidPre", bidPre);
                intent.putExtra("investAmount", investAmount);
                intent.putExtra("jxqId", jxqId);
                intent.setClass(MSInvestActivity.this, JXQ_Activity.class);
                startActivityForResult(intent, 1001);
            break;
            case R.id.layout_dqhcz:
                // The popup opens below dqhcazTv and writes the chosen option into dqhcz.
                showPopupWindow(dqhcazTv);
                break;
            case R.id.bt_buy_now:
                // Nothing is bought before the bid data, and with it the step, has loaded.
                if (mib == null) {
                    return;
                }
                tzje = inputTzje.getText().toString();
                if (!tzje.equals("0") && !tzje.isEmpty()) {
                    // Both values are parsed as int, and an amount that is not a whole number is no
                    // multiple. For example, with a step of 100, 250 and 100.5 are rejected and 300
                    // passes.
                    if (!TextUtils.isDigitsOnly(tzje) || Integer.parseInt(tzje)%Integer.parseInt(minAmount)!=0) {
                        showToast("投资金额应为" + minAmount + "的整数倍");
                    } else if (type == 0)
                    {
                        // Only this type 0 branch compares the amount with
                        // InvestDetailsActivity.maxInvestAmount; other types reach the password
                        // popup in the else branch with no cap.
                        int amount = Integer.parseInt(tzje);
                        if (amount > InvestDetailsActivity.maxInvestAmount) {
                            showToast("投资金额过大");
                        } else {
                            // The investment request is sent only from onSuccess, once the
                            // password popup accepts input; the code it receives is not used in
                            // the URL.
                            new PassValitationPopwindow(MSInvestActivity.this,
                                    1,
                                    findViewById(R.id.go_back),
                                    new PassValitationPopwindow.OnInputNumberCodeCallback() {

                                        @Override
                                        public void onSuccess(String code) {
                                            showProgressDialog();
                                            // The path carries bid id, public params, the typed
                                            // amount and flj joined by hyphens, then "&", then
                                            // jxqId, dqhcz and the token from the last load. The
                                            // amount is read from the input again at send time
                                            // rather than taken from tzje.
                                            OkHttpUtils.get().url(CMTConstant.investBid + mib.getConfirmMap().getBidId() + "-"
                                                    + CMTApplication.getInstance().getPublicParams()
                                                    + "-" + inputTzje.getText().toString()
                                                    + "-" + flj + "&"
                                                    + jxqId + "-" + dqhcz + "-" + mib.getConfirmMap().getInvestToken()).build().execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    dismissProgressDialog();
                                                    showToast("网络异常");
                                                }

                                                @Override
                                                public void onResponse(final String response, int id) {
                                                    dismissProgressDialog();
                                                    try {
                                                        JSONObject jb = new JSONObject(response);
                                                        // Status "1" opens the result screen with the raw
                                                        // response; any other status shows the server's msg,
                                                        // and a body that is not JSON or lacks these keys is
                                                        // only logged.
                                                        if (jb.getString("status").equals("1")) {
                                                            InvestResultActivity.startInvestResultActivity(MSInvestActivity.this,
                                                                    response,
                                                                    mib.getConfirmMap().getBidId());
                                                        } else {
                                                            showToast(jb.getString("msg"));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    },
                                    0,
                                    null, true);
                        }
                    }else{
                        // Same request and response handling as the type 0 branch, without the
                        // cap.
                        new PassValitationPopwindow(MSInvestActivity.this,
                                1,
                                findViewById(R.id.go_back),
                                new PassValitationPopwindow.OnInputNumberCodeCallback() {

                                    @Override
                                    public void onSuccess(String code) {
                                        showProgressDialog();
                                        OkHttpUtils.get().url(CMTConstant.investBid + mib.getConfirmMap().getBidId() + "-"
                                                + CMTApplication.getInstance().getPublicParams()
                                                + "-" + inputTzje.getText().toString()
                                                + "-" + flj + "&"
                                                + jxqId + "-" + dqhcz + "-" + mib.getConfirmMap().getInvestToken()).build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                dismissProgressDialog();
                                                showToast("网络异常");
                                            }

                                            @Override
                                            public void onResponse(final String response, int id) {
                                                dismissProgressDialog();
                                                try {
                                                    JSONObject jb = new JSONObject(response);
                                                    if (jb.getString("status").equals("1")) {
                                                        InvestResultActivity.startInvestResultActivity(MSInvestActivity.this,
                                                                response,
                                                                mib.getConfirmMap().getBidId());
                                                    } else {
                                                        showToast(jb.getString("msg"));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                },
                                0,
                                null, true);
                    }
                } else {
                    // Reached for an empty amount or exactly "0".
                    showToast("请输入投资金额");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recalculates only once mib is loaded and the text parses to a positive number; clearing
        // the field leaves the last shown return in place.
        if (mib != null && !TextUtils.isEmpty(editable) && Double.parseDouble(editable.toString()) > 0) scalNum(editable.toString());
    }

    /**
     * Expected return is period days times daily income, where daily income is (amount + flj)
     * times rate divided by 360, and rate is apr/100 plus jxqbfb/100 when a coupon is chosen. For
     * example, amount 10000, no welfare, apr "9", no coupon, period 180: 10000 × 0.09 = 900, 900 /
     * 360 = 2.5, and 180 × 2.5 shows 450.00.
     */
    private void scalNum(String amount) {

        double jxqjx = 0.0;
        // jxqId "-1" means no coupon; any other id needs jxqbfb to hold a number, which
        // onActivityResult sets together with jxqId.
        if (!jxqId.equals("-1")) {
            jxqjx = Double.parseDouble(jxqbfb) / 100;//加息券收益
        }

        double fljd = 0;
        if (!flj.equals("0")) {
            fljd = Double.parseDouble(flj);
        }
        double principal = Double.parseDouble(amount) + fljd;//本金+
        double rate = Double.parseDouble(mib.getConfirmMap().getApr()) / 100 + jxqjx;//产品加加息券利率
        int day = Integer.parseInt(mib.getConfirmMap().getPeriod());//天数
        DecimalFormat df = new DecimalFormat("#0.######");
        DecimalFormat df1 = new DecimalFormat("#0.00");
        //日收益
        double dailyIncome = Double.parseDouble(df.format(Double.parseDouble(df.format(principal * rate)) / 360));

        tvYqsy.setText(df1.format(day * dailyIncome));
        // For type 2 the 30-day share is derived from the displayed two-decimal return, so it
        // inherits that rounding: 450.00 over 180 days gives 75.00.
        if (type == 2) {
            double ze = Double.parseDouble(tvYqsy.getText().toString());
            double monthlyIncome = ze / Double.parseDouble(mib.getConfirmMap().getPeriod()) * 30;
            tvMyfxje.setText(df1.format(monthlyIncome));
        }
    }

    /**
     * Dims the activity window to alpha 0.7 while the popup is open and restores 1 on dismiss; the
     * last constructor argument makes the popup focusable.
     */
    private void showPopupWindow(View anchor) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_windos, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //false时 pop无软键盘
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.color.transparent));
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(anchor);
        final ImageView s1 = (ImageView) view.findViewById(R.id.img_s1);
        final ImageView s2 = (ImageView) view.findViewById(R.id.img_s2);
        final ImageView s3 = (ImageView) view.findViewById(R.id.img_s3);
        final TextView ts1 = (TextView) view.findViewById(R.id.tv_s1);
        final TextView ts2 = (TextView) view.findViewById(R.id.tv_s2);
        final TextView ts3 = (TextView) view.findViewById(R.id.tv_s3);
        final LinearLayout ls1 = (LinearLayout) view.findViewById(R.id.layout_s1);
        final LinearLayout ls2 = (LinearLayout) view.findViewById(R.id.layout_s2);
        final LinearLayout ls3 = (LinearLayout) view.findViewById(R.id.layout_s3);
        // At open, only the option matching the current dqhcz gets highlighted; the others keep
        // their state from the layout.
        switch (dqhcz) {
            case 1:
                s1.setVisibility(View.VISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_pink));
                break;
            case 2:
                s2.setVisibility(View.VISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_pink));
                break;
            case 3:
                s3.setVisibility(View.VISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_pink));
                break;
        }
        // Each option resets all three indicators, dismisses the popup, then stores its number in
        // dqhcz and sets the text shown in the row.
        ls1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.VISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_pink));
                s2.setVisibility(View.INVISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s3.setVisibility(View.INVISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                popupWindow.dismiss();
                dqhcz = 1;
                dqhcazTv.setText("本金收益转余额");
            }
        });
        ls2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.INVISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s2.setVisibility(View.VISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_pink));
                s3.setVisibility(View.INVISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_tv_gray));
                popupWindow.dismiss();
                dqhcz = 2;
                dqhcazTv.setText("本金复投");
            }
        });
        ls3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s1.setVisibility(View.INVISIBLE);
                ts1.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s2.setVisibility(View.INVISIBLE);
                ts2.setTextColor(getResources().getColor(R.color.app_tv_gray));
                s3.setVisibility(View.VISIBLE);
                ts3.setTextColor(getResources().getColor(R.color.app_pink));
                popupWindow.dismiss();
                dqhcz = 3;
                dqhcazTv.setText("本金收益复投");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("接收MSINvest", "");
        // Results are told apart by resultCode, not requestCode: 1000 carries the welfare amount
        // and 1001 the coupon, and data has to be non-null for either.
        if (resultCode == 1000) {
            flj = data.getStringExtra("flj");
            // The label drops the fraction, e.g. "50.8" shows as 50, while flj keeps "50.8" for
            // scalNum and the invest URL.
            int welfareAmount = (int) Double.parseDouble(flj);
            fljBtn.setText("已使用" + welfareAmount);
            Log.e("接收到福利金", flj);
            scalNum(inputTzje.getText().toString());
        }
        if (resultCode == 1001) {
            // jxqId and jxqbfb are replaced together so that scalNum sees each chosen id with its
            // percentage; an id of "-1" clears the coupon and restores the count label.
            jxqId = data.getStringExtra("jxqid");
            jxqbfb = data.getStringExtra("jxqje");//比例的百分数
            if (!jxqId.equals("-1")) {
                choseJxq.setText("已使用+" + jxqbfb+"%");
                choseJxq.setTextColor(getResources().getColor(R.color.app_pink));
            }else{
                choseJxq.setText(myInterestCount+"张可用");
                choseJxq.setTextColor(getResources().getColor(R.color.app_tv_gray));
            }
            Log.e("接收到加息券", jxqbfb);
            // Recalculates only when an amount has been typed.
            if(!TextUtils.isEmpty(inputTzje.getText().toString()))
            scalNum(inputTzje.getText().toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
