/*
 * Shows the signed-in user's account summary on the main tab: yesterday's and cumulative earnings,
 * total assets, available balance, and an unread-message marker on the title bar. Each onResume
 * calls getData, which requests a MineBean for the user id. getData passes the result to setData,
 * which redraws every figure; an empty MineBean is passed instead on any failure or when nobody is
 * logged in. The last bean is kept in mineBean so onClick can forward its income figures to the
 * detail screen. Other clicks open account screens, and recharge and withdrawal require login and
 * a real-name check. The host must be a MainTabActivity, since the loading animation and tab
 * switching are called through a cast to it.
 */
package com.talderex.congmingtou.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.MainTabActivity;
import com.talderex.congmingtou.activity.MyInvestmentActivity;
import com.talderex.congmingtou.activity.MyWelfareActivity;
import com.talderex.congmingtou.activity.TransactionRecordActivity;
import com.talderex.congmingtou.activity.mine.IncomeActivity;
import com.talderex.congmingtou.activity.mine.MessageNoticeActivity;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.mine.SettingActivity;
import com.talderex.congmingtou.activity.mine.WithdrawalActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.MineBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的首页
 */
public class MineFragment extends BaseFragment {
    /**
     * 收益明细
     */
    private RelativeLayout rl_mine_returns_detailed;
    /**
     * 昨日收益
     */
    private TextView tv_mine_yesterday_earnings;
    /**
     * 累计收益
     */
    private TextView tv_mine_cumulative_earnings;
    /**
     * 总资产
     */
    private LinearLayout ll_mine_money;
    /**
     * 总资产
     */
    private TextView tv_mine_total_assets;
    /**
     * 可用余额
     */
    private TextView tv_mine_available_balance;
    /**
     * 充值
     */
    private TextView tv_mine_recharge;
    /**
     * 提现
     */
    private TextView tv_mine_withdrawal;
    /**
     * 我的福利
     */
    private RelativeLayout rl_mine_my_welfare;
    /**
     * 我的投资
     */
    private RelativeLayout rl_mine_my_investment;
    /**
     * 交易记录
     */
    private RelativeLayout rl_mine_transaction_records;

    /**
     * Refreshed from CMTApplication on every load and on the login-gated clicks; null when no one
     * is logged in.
     */
    private User user;
    /**
     * Both strings are overwritten on every setData call, including with an empty bean's values.
     */
    private String addUp; //总收益
    private String yesterday; //昨日收益
    /**
     * Starts as an empty bean so a tap on the earnings-detail row before the first response still
     * has an object to read; every setData call replaces it.
     */
    private MineBean mineBean = new MineBean();


    @Override
    public View loadViewLayout(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false, so root only supplies layout parameters and the view is returned
        // unattached.
        View view = inflater.inflate(R.layout.fragment_mine, root, false);
        view.findViewById(R.id.ll_home_mine).setVisibility(View.GONE); // the live Mine tab's rows
        return view;
    }

    @Override
    protected void findViewById() {
        rl_mine_returns_detailed = getView(R.id.rl_mine_returns_detailed);
        tv_mine_yesterday_earnings = getView(R.id.tv_mine_yesterday_earnings);
        tv_mine_cumulative_earnings = getView(R.id.tv_mine_cumulative_earnings);
        ll_mine_money = getView(R.id.ll_mine_money);
        tv_mine_total_assets = getView(R.id.tv_mine_total_assets);
        tv_mine_available_balance = getView(R.id.tv_mine_available_balance);
        tv_mine_recharge = getView(R.id.tv_mine_recharge);
        // The two action buttons get their blue and white shapes right after lookup, before
        // listeners or data are attached.
        CMTDrawableUtils.setCMTButtonShapeBlue(mActivity,tv_mine_recharge);
        tv_mine_withdrawal = getView(R.id.tv_mine_withdrawal);
        CMTDrawableUtils.setCMTButtonShapeWhite(mActivity,tv_mine_withdrawal);
        rl_mine_my_welfare = getView(R.id.rl_mine_my_welfare);
        rl_mine_my_investment = getView(R.id.rl_mine_my_investment);
        rl_mine_transaction_records = getView(R.id.rl_mine_transaction_records);
    }

    @Override
    public void setListener() {
        // The fragment itself is the listener for every view here; onClick dispatches by view id.
        rl_mine_returns_detailed.setOnClickListener(this);
        ll_mine_money.setOnClickListener(this);
        tv_mine_recharge.setOnClickListener(this);
        tv_mine_withdrawal.setOnClickListener(this);
        rl_mine_my_welfare.setOnClickListener(this);
        rl_mine_my_investment.setOnClickListener(this);
        rl_mine_transaction_records.setOnClickListener(this);
    }

    @Override
    public void processLogic() {
        // The left title button gets the message icon and the right one the settings icon; onClick
        // sends their ids to the message and settings screens.
        setTitleBarView(true, "我的", false, true);
        title_bar_back_btn.setImageResource(R.drawable.mine_message);
        title_bar_right_iv.setImageResource(R.drawable.mine_title_right_icon);

        // The four amount views share the app font, so the figures setData writes later render in
        // it.
        FontsUtils.setCMTFonts(mActivity,tv_mine_yesterday_earnings);
        FontsUtils.setCMTFonts(mActivity,tv_mine_cumulative_earnings);
        FontsUtils.setCMTFonts(mActivity,tv_mine_total_assets);
        FontsUtils.setCMTFonts(mActivity,tv_mine_available_balance);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the figures current after returning from recharge,
        // withdrawal or any other screen opened from here.
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        // Both callbacks fall back to an empty MineBean so stale figures are cleared, and both
        // hide the loading animation that the logged-in branch below starts.
        RequestListener<MineBean> listener = new RequestListener<MineBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mActivity, errorCode);
                setData(new MineBean());
                ((MainTabActivity) mActivity).hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(MineBean obj) {
                // Only status "1" counts as success; on any other status the figures are blanked.
                if (obj.getStatus().equals("1")) {
                    setData(obj);
                } else {
                    ToastManager.showMsgToast(mActivity, user.getMsg());
                    setData(new MineBean());
                }
                ((MainTabActivity) mActivity).hideLoadDataAnim();
            }
        };
        // Read fresh on each load so a logout or account switch since the last visit is picked up.
        user = CMTApplication.getInstance().getLoginUser();
        if (user != null) {
            // CMTRequestParameters appends the user id to MINE_URL; the animation is shown before
            // the request so the callbacks have something to hide.
            String urlString = CMTRequestParameters.appendParameters(URLConstants.MINE_URL, user.getUserId());
            ((MainTabActivity) mActivity).showLoadDataAnim();
            Requester.createRequest(urlString, listener);
        } else {
            // With nobody logged in the figures are blanked and the host switches to tab 0,
            // leaving this tab.
            setData(new MineBean());
            ((MainTabActivity) mActivity).setCurrentTab(0);
        }
        //神策分析
        sendToSensorsData(user);
    }

    /**
     * 赋值
     *
     * @param mineBean
     */
    protected void setData(MineBean mineBean) {
        // Stored first so the click handler reads the same bean whose figures are on screen.
        this.mineBean = mineBean;
        //消息
        int newsCount = Integer.parseInt(StringUtil.getContent(mineBean.getNewsCount(), "0"));
        // The news count arrives as text, with "0" given to StringUtil.getContent as the fallback.
        // Any count above zero, e.g. "3", swaps in the red-dot message icon, and 0 restores the
        // plain one. Text that is not an integer makes Integer.parseInt throw.
        if (newsCount > 0){
            title_bar_back_btn.setImageResource(R.drawable.mine_message_has_red_point);
        }else{
            title_bar_back_btn.setImageResource(R.drawable.mine_message);
        }
        //昨日收益
        yesterday = mineBean.getYesterday();
        // Each figure is built the same way: a TextSetting for the amount, then one for the " 元"
        // suffix, joined into one SpannableString. Here the amount uses size 48 in R.color.white
        // and the suffix size 14 in R.color.white_99ffffff.
        ArrayList<SpannableStringUtils.TextSetting> yesterdayEarningsList = new ArrayList<>();
        yesterdayEarningsList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(yesterday), 48, getResources().getColor(R.color.white)));
        yesterdayEarningsList.add(new SpannableStringUtils.TextSetting(" 元", 14, getResources().getColor(R.color.white_99ffffff)));
        SpannableString spannableStr = SpannableStringUtils.getSpannableStr(yesterdayEarningsList);
        tv_mine_yesterday_earnings.setText(spannableStr);
        //累计收益
        addUp = mineBean.getAddUp();
        // Cumulative earnings use the same pattern with the smaller 18/10 size pair.
        ArrayList<SpannableStringUtils.TextSetting> cumulativeEarningsList = new ArrayList<>();
        cumulativeEarningsList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(addUp), 18, getResources().getColor(R.color.white)));
        cumulativeEarningsList.add(new SpannableStringUtils.TextSetting(" 元", 10, getResources().getColor(R.color.white_99ffffff)));
        SpannableString cumulativeEarningsSpan = SpannableStringUtils.getSpannableStr(cumulativeEarningsList);
        tv_mine_cumulative_earnings.setText(cumulativeEarningsSpan);
        //总资产
        ArrayList<SpannableStringUtils.TextSetting> totalAssetsList = new ArrayList<>();
        // Total assets and balance keep the 18/10 sizes but use R.color.black_34495e for both the
        // amount and the suffix.
        totalAssetsList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(mineBean.getTotalAssets()), 18, getResources().getColor(R.color.black_34495e)));
        totalAssetsList.add(new SpannableStringUtils.TextSetting(" 元", 10, getResources().getColor(R.color.black_34495e)));
        SpannableString totalAssetsSpan = SpannableStringUtils.getSpannableStr(totalAssetsList);
        tv_mine_total_assets.setText(totalAssetsSpan);
        //可用余额
        ArrayList<SpannableStringUtils.TextSetting> availableBalanceList = new ArrayList<>();
        availableBalanceList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(mineBean.getBalance()), 18, getResources().getColor(R.color.black_34495e)));
        availableBalanceList.add(new SpannableStringUtils.TextSetting(" 元", 10, getResources().getColor(R.color.black_34495e)));
        SpannableString availableBalanceSpan = SpannableStringUtils.getSpannableStr(availableBalanceList);
        tv_mine_available_balance.setText(availableBalanceSpan);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            //消息
            case R.id.title_bar_back_btn:
                Intent intent = new Intent(mActivity, MessageNoticeActivity.class);
                startActivity(intent);
                break;
            //收益明细
            case R.id.rl_mine_returns_detailed:
                Intent incomeIntent = new Intent(mActivity, IncomeActivity.class);
                // The three income figures come from the last bean shown, so before any response
                // they are whatever an empty MineBean holds.
                incomeIntent.putExtra("wait_income",mineBean.getWaitincome());
                incomeIntent.putExtra("already_income",mineBean.getAlreadyincome());
                incomeIntent.putExtra("total_income",mineBean.getTotalincome());
                startActivity(incomeIntent);
                break;
            //总资产
            case R.id.ll_mine_money:
                // The money actions use getLoginUserDoLogin rather than getLoginUser; when it
                // returns null nothing opens.
                user = CMTApplication.getInstance().getLoginUserDoLogin(mActivity);
                if (user != null) {
                    //总资产子页面
                    String totalAssetsUrl = URLConstants.TOTAL_ASSETS_SUBSIDIARY_URL + user.getUserId() + ".htm";
                    JumpToWebView.getIntance(mActivity).jumpToTotalAssetsSubsidiary(totalAssetsUrl);
                }
                break;
            //充值
            case R.id.tv_mine_recharge:
                user = CMTApplication.getInstance().getLoginUserDoLogin(mActivity);
                if (user != null) {
                    // Recharge opens only if CheckUtils.checkRealNameState accepts the user's
                    // real-name state. The from_where extra carries the string "MineFragment" to
                    // name this fragment as the caller.
                    if (CheckUtils.checkRealNameState(mActivity, user.getRealNameState())) {
                        Intent rechargeIntent = new Intent(mActivity, RechargeActivity.class);
                        rechargeIntent.putExtra("from_where", MineFragment.class.getSimpleName());
                        startActivity(rechargeIntent);
                    }
                }
                break;
            //提现
            case R.id.tv_mine_withdrawal:
                user = CMTApplication.getInstance().getLoginUserDoLogin(mActivity);
                if (user != null) {
                    // Withdrawal applies the same login and real-name checks but passes no extras.
                    if (CheckUtils.checkRealNameState(mActivity, user.getRealNameState())) {
                        startActivity(new Intent(mActivity, WithdrawalActivity.class));
                    }
                }
                break;
            //我的福利
            case R.id.rl_mine_my_welfare:
                // The welfare, investment and transaction-record screens open without any login
                // check here.
                startActivity(new Intent(mActivity, MyWelfareActivity.class));
                break;
            //我的投资
            case R.id.rl_mine_my_investment:
                startActivity(new Intent(mActivity, MyInvestmentActivity.class));
                break;
            //交易记录
            case R.id.rl_mine_transaction_records:
                startActivity(new Intent(mActivity, TransactionRecordActivity.class));
                break;
            //设置
            case R.id.title_bar_right_iv:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
        }
    }

    /**
     * Sends a "people" event to Sensors Data. The phoneNumber property is added only for a
     * non-null user, so a logged-out load sends the event with empty properties.
     */
    public void sendToSensorsData(User user) {
        try {
            JSONObject properties = new JSONObject();
            if (null != user) {
                properties.put("phoneNumber", user.getMobileNo());
            }
            SensorsDataAPI.sharedInstance(mActivity).track("people", properties);
        } catch (InvalidDataException | JSONException e) {
            // Failures building or sending the event are printed and swallowed rather than passed
            // back to getData.
            e.printStackTrace();
        }
    }
}
