/*
 * Shows one bid's details and runs the first step of investing in it. The bid id, status and type
 * come from the launching intent in loadViewLayout, which must run before findViewById because
 * that method already branches on bidType and status. processLogic requests the bid detail;
 * setData stores it in details and fills the header, the details page and the CashPwdDialog.
 * Tapping the invest button loads the user's bank balance, then opens the dialog; every typed
 * amount is checked in refreshBtnView against the values shared in fields (details,
 * experienceGold, balanceMoney, startInvestmentAmount, checkSelect). Confirming starts
 * ConfirmPaymentActivity and sends a "startInvest" event to Sensors Analytics.
 */
package com.talderex.congmingtou.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.MyWelfareActivity;
import com.talderex.congmingtou.activity.mine.ForgotPasswordActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.dialog.BaseDialog;
import com.talderex.congmingtou.dialog.CashPwdDialog;
import com.talderex.congmingtou.dialog.callback.OnDialogClickListener;
import com.talderex.congmingtou.fragment.InvestmentRecordFragment;
import com.talderex.congmingtou.fragment.ProductDetailsFragment;
import com.talderex.congmingtou.fragment.RiskManagementFragment;
import com.talderex.congmingtou.network.bean.BankInfoBean;
import com.talderex.congmingtou.network.bean.ProductDetailBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.NumberFormatUtils;
import com.talderex.congmingtou.util.PixelUtil;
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
 * 功能：产品详情
 */
public class ProductDetailsActivity extends BaseActivity implements CashPwdDialog.OnDialogInputFinishListener, CashPwdDialog.OnDialogInputChangeListener, CashPwdDialog.OnCheckboxChangeListener {
    private LinearLayout id_ll_detaile;
    private LinearLayout id_ll_risk;
    private LinearLayout id_ll_record;
    private ImageView mTabline;
    private TextView tv_detail;
    private TextView tv_risk;
    private TextView tv_record;
    private ViewPager viewPager;

    /**
     * Page chosen last in onPageSelected; onPageScrolled compares it with the reported position to
     * tell which way the user is swiping.
     */
    private int mCurrentPageIndex;// 当前页面
    /**
     * Width of the tab indicator, which is also the distance it moves for each page.
     */
    private int mScreen1_3;// 屏幕宽度的1/3
    private FragmentPagerAdapter mAdapter;
    private ScrollableLayout mScrollLayout;
    private InvestmentRecordFragment investmentFragment;
    private RelativeLayout coupon_layout;
    /**
     * 立即投资
     */
    private TextView tv_immediate_investment;
    private LinearLayout prodect_title_layout;
    /**
     * 产品编号
     */
    private String bidId;
    /**
     * 产品的状态
     */
    private String status;
    /**
     * Type "0" turns on the coupon row and the experience row in the dialog, plus the extra min,
     * max and experience-fund checks in refreshBtnView.
     */
    private String bidType;
    private TextView tv_product_item_name;
    private TextView tv_financial_item_date;
    private TextView tv_financial_item_yield;
    private TextView tv_financial_item_yield_des;
    private RelativeLayout immediate_investment_layout;
    private ProductDetailsFragment detailsFragment;
    /**
     * "no" is what the detail request sends when nobody is logged in.
     */
    private String userId = "no";//登录用户编号
    /**
     * Null until the first detail response with a non-null bid reaches setData.
     */
    private ProductDetailBean.ProductDetailItemBean details;
    // 体验金额
    double experienceGold;
    //弹出的输入密码框，分为表单和密码
    private CashPwdDialog cashPwdDialog;
    /**
     * Step size for amounts, taken from minInvestAmount; a typed amount is valid only if it is a
     * whole multiple of it.
     */
    private double startInvestmentAmount;//起投额
    /**
     * Stays 0 until the bank-info request succeeds, so until then any positive amount fails the
     * balance check.
     */
    private double balanceMoney; //账户余额

    private TextView tv_project_amount;// 项目金额
    private TextView tv_invest_money;//可投金额
    private TextView product_coupon_count;
    /**
     * Raw text of the latest dialog input, passed on unparsed to the payment screen.
     */
    private String investmentAmount;//投资金额

    private ProgressBar bar;
    private TextView progerss;
    /**
     * Starts true, so the agreement counts as accepted until the user unticks the checkbox.
     */
    private boolean checkSelect = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_product_details);
        setTitleBarView(true, "产品详情", false, false);
        // These extras stay fixed for the life of the screen; setBidStateView and setData both
        // branch on them.
        status = getIntent().getStringExtra("bid_status");
        bidId = getIntent().getStringExtra("bid_id");
        bidType = getIntent().getStringExtra("bid_type");
    }

    @Override
    protected void findViewById() {
        viewPager = getView(R.id.viewpager);
        tv_detail = getView(R.id.id_tv_detaile);
        tv_risk = getView(R.id.id_tv_risk);
        tv_record = getView(R.id.id_tv_record);
        mTabline = getView(R.id.id_iv_tabline);
        id_ll_detaile = getView(R.id.id_ll_detaile);
        id_ll_risk = getView(R.id.id_ll_risk);
        id_ll_record = getView(R.id.id_ll_record);
        coupon_layout = getView(R.id.coupon_layout);
        tv_project_amount = getView(R.id.tv_project_amount);
        tv_invest_money = getView(R.id.tv_invest_money);
        tv_financial_item_yield = getView(R.id.tv_financial_item_yield);
        tv_immediate_investment = getView(R.id.tv_immediate_investment);
        // 设置大按钮样式
        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_immediate_investment);
        product_coupon_count = getView(R.id.product_coupon_count);
        prodect_title_layout = getView(R.id.prodect_title_layout);
        tv_product_item_name = getView(R.id.tv_product_item_name);
        tv_financial_item_date = getView(R.id.tv_financial_item_date);
        tv_financial_item_yield_des = getView(R.id.tv_financial_item_yield_des);
        immediate_investment_layout = getView(R.id.immediate_investment_layout);
        FontsUtils.setCMTFonts(mContext, tv_project_amount);
        FontsUtils.setCMTFonts(mContext, tv_invest_money);
        FontsUtils.setCMTFonts(mContext, tv_financial_item_yield);
        bar = getView(R.id.progressbar);
        progerss = getView(R.id.tv_product_progress);
        //立即投资，弹出框
        cashPwdDialog = new CashPwdDialog(this);
        // Type "0" shows the coupon row, and the dialog shows the experience-interest row in place
        // of the expected-return row.
        if ("0".equals(bidType)) {
            coupon_layout.setVisibility(View.VISIBLE);
            cashPwdDialog.getExpectedReturnLayout().setVisibility(View.GONE);
            cashPwdDialog.getExperienceLayout().setVisibility(View.VISIBLE);
        } else {
            coupon_layout.setVisibility(View.GONE);
            cashPwdDialog.getExpectedReturnLayout().setVisibility(View.VISIBLE);
            cashPwdDialog.getExperienceLayout().setVisibility(View.GONE);
        }
        // The header colour is picked from the intent extras alone, before any server data
        // arrives.
        setBidStateView();
        // 屏幕宽度的1/3
        mScreen1_3 = PixelUtil.getScreenWidth(this) / 3;
        ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
        lp.width = mScreen1_3;
        mTabline.setLayoutParams(lp);
        mScrollLayout = getView(R.id.scrollableLayout);
        initFragmentPager(viewPager, mScrollLayout);
        // 三个页面都保留在内存中
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The colour is cleared on all three tabs first, then only the selected one is
                // highlighted.
                resetTextView();
                switch (position) {
                    case 0:
                        tv_detail.setTextColor(getResources().getColor(R.color.title_bar));
                        break;
                    case 1:
                        tv_risk.setTextColor(getResources().getColor(R.color.title_bar));
                        break;
                    case 2:
                        tv_record.setTextColor(getResources().getColor(R.color.title_bar));
                        break;
                    default:
                        break;
                }
                // 重置最后页码位置
                mCurrentPageIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The cast works only while the indicator's parent is a LinearLayout. Example with
                // 360 px: moving from 0 to 1 at offset 0.5 gives 0.5*360 + 0 = 180. Moving back
                // from 1 to 0, ViewPager reports position 0 with the offset falling from 1 toward
                // 0, so at 0.4 the margin is 360 + (0.4 - 1)*360 = 144.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();
                // Any other pair of index and position leaves the margin where it is.
                if (mCurrentPageIndex == 0 && position == 0) {// 0->1
                    lp.leftMargin = (int) (positionOffset * mScreen1_3 + mCurrentPageIndex * (mScreen1_3));
                } else if (mCurrentPageIndex == 1 && position == 0) {// 1->0
                    lp.leftMargin = (int) (mCurrentPageIndex * (mScreen1_3) + (positionOffset - 1) * mScreen1_3);
                } else if (mCurrentPageIndex == 1 && position == 1) {// 1->2
                    lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_3 + (positionOffset) * mScreen1_3);
                } else if (mCurrentPageIndex == 2 && position == 1) {// 2->1
                    lp.leftMargin = (int) (mCurrentPageIndex * (mScreen1_3) + (positionOffset - 1) * mScreen1_3);
                }
                mTabline.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void setListener() {
        id_ll_detaile.setOnClickListener(this);
        id_ll_risk.setOnClickListener(this);
        id_ll_record.setOnClickListener(this);
        tv_immediate_investment.setOnClickListener(this);
        // Right button confirms payment, left button goes back to amount entry, and the forget
        // button opens password reset.
        cashPwdDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogRightClick(Dialog dialog) {
                //确认支付
                // 关闭键盘
                cashPwdDialog.closeKeybord();
                // The keyboard is closed and the dialog dismissed before the next screen opens, so
                // neither stays over it.
                cashPwdDialog.dismiss();
                Intent intent = new Intent(ProductDetailsActivity.this, ConfirmPaymentActivity.class);
                intent.putExtra("bid_id", bidId);
                intent.putExtra("investment_amount", investmentAmount);
                // The title passed on is the bid title with the bid number appended.
                intent.putExtra("bid_title", details.bidTitle + details.bidNumber);
                // Balance and minimum go as doubles; the amounts from details go as the server's
                // strings.
                intent.putExtra("available_amount", balanceMoney);
                intent.putExtra("amout", details.amount);
                intent.putExtra("ke_tou_amount", details.leftAmount);
                intent.putExtra("minimumAmount", startInvestmentAmount);
                startActivity(intent);
                // Tracking runs after the payment screen is started and uses the same
                // investmentAmount that was passed to it.
                sendToSensorsData();
            }

            @Override
            public void onDialogLeftClick(Dialog dialog) {
                //上一步
                cashPwdDialog.showInvestmentView();
            }

            @Override
            public void onDialogForgetClick(Dialog dialog) {
                cashPwdDialog.closeKeybord();
                cashPwdDialog.dismiss();
                startActivity(new Intent(ProductDetailsActivity.this, ForgotPasswordActivity.class));
            }

        });
        cashPwdDialog.setOnDialogInputFinishListener(this);
        cashPwdDialog.setOnDialogInputChangeListener(this);
        cashPwdDialog.setOnCheckboxChangeListener(this);
    }

    @Override
    protected void processLogic() {

        // Only the detail request starts here; the balance is fetched later, on the invest tap.
        getDetailData();
    }

    /**
     * All three tabs go back to the default colour; each caller then highlights one tab.
     */
    protected void resetTextView() {
        tv_detail.setTextColor(getResources().getColor(R.color.black_34495e));
        tv_risk.setTextColor(getResources().getColor(R.color.black_34495e));
        tv_record.setTextColor(getResources().getColor(R.color.black_34495e));
    }

    /**
     * Page order 0 details, 1 risk, 2 records matches the indexes used in onClick and
     * onPageSelected. The risk page gets no data from this activity, so it is always created new.
     */
    public void initFragmentPager(ViewPager viewPager, ScrollableLayout mScrollLayout) {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // A screen rebuilt by the system gets its pages back under the pager adapter's tags, and
        // shows those: the bid id and setData go to them, not to new pages that are never shown.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        detailsFragment = restored != null ? (ProductDetailsFragment) restored : new ProductDetailsFragment();
        final RiskManagementFragment riskManagementFragment = new RiskManagementFragment();
        restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":2");
        investmentFragment = restored != null ? (InvestmentRecordFragment) restored : new InvestmentRecordFragment();
        // The bid id is set before the adapter is attached, so the record page has it when it is
        // first shown.
        investmentFragment.setBidId(bidId);
        fragments.add(detailsFragment);
        fragments.add(riskManagementFragment);
        fragments.add(investmentFragment);

        // The adapter only hands out the fixed list built above; its size, three, is what the tab
        // indicator maths assumes.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Colours are reset on every click; only the tab cases below highlight one again.
        resetTextView();
        switch (v.getId()) {
            case R.id.coupon_layout:
                Intent intent = new Intent(this, MyWelfareActivity.class);
                startActivity(intent);
                break;
            case R.id.id_ll_detaile:
                tv_detail.setTextColor(getResources().getColor(R.color.title_bar));
                // setCurrentItem with animation also fires onPageSelected, which updates
                // mCurrentPageIndex.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.id_ll_risk:
                tv_risk.setTextColor(getResources().getColor(R.color.title_bar));
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.id_ll_record:
                tv_record.setTextColor(getResources().getColor(R.color.title_bar));
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.tv_immediate_investment:
                // 检测是否实名认证
                User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
                // The bank request goes out only when a user is returned and the real-name check
                // passes; otherwise the tap does nothing here.
                if (user != null && CheckUtils.checkRealNameState(this, user.getRealNameState())) {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入完成
     *
     * @param dialog dialog
     * @param text   输入文本
     */
    @Override
    public void onDialogInputFinish(Dialog dialog, String text) {
        // 关闭键盘
        cashPwdDialog.closeKeybord();
        // Finishing the password input only closes the dialog and shows a toast; it does not move
        // on to payment.
        dialog.dismiss();
        ToastManager.showShortToast(this, "输入密码");
    }

    /**
     * GlobalParams.isAppointment works as a one-shot flag: after the appointment labels and dialog
     * are shown it is cleared, so the next call restores the invest labels.
     */
    public void refreshAppointmentStatus() {
        if (GlobalParams.isAppointment) {
            tv_immediate_investment.setText("立即预约");
            CMTDialogUtil.showProductDetailDialog(this);
            GlobalParams.isAppointment = false;
            tv_record.setText("预约记录");
        } else {
            tv_record.setText("投资记录");
            tv_immediate_investment.setText("立即投资");
        }
        coupon_layout.setEnabled(true);
    }

    /**
     * Greys the yield and coupon texts and disables both the invest button and the coupon row.
     */
    public void refreshSoldOutView() {
        // 产品已售罄
        tv_financial_item_yield.setTextColor(mContext.getResources().getColor(R.color.gray_8ea1b4));
        product_coupon_count.setTextColor(mContext.getResources().getColor(R.color.gray_8ea1b4));
        tv_financial_item_yield_des.setTextColor(mContext.getResources().getColor(R.color.gray_8ea1b4));
        tv_immediate_investment.setEnabled(false);
        tv_immediate_investment.setText("已售罄");
        coupon_layout.setEnabled(false);
        product_coupon_count.setText("不可用");
    }

    /**
     * Example: leftAmount 10000 and cashInvestAmount 3000 leave 7000 investable; with
     * minNewInvestAmount 5000 the button is enabled, with 8000 it is disabled. An empty or "no"
     * cashInvestAmount leaves experienceGold unchanged.
     */
    public void refreshBtnState() {
        if (!TextUtils.isEmpty(details.cashInvestAmount) && !"no".equals(details.cashInvestAmount)) {
            experienceGold = Double.parseDouble(details.cashInvestAmount);
        }
        double leftAmount = Double.parseDouble(details.leftAmount);
        double canInvestAmount = leftAmount - experienceGold;
        double minNewInvestAmount = Double.parseDouble(details.minNewInvestAmount);
        if (canInvestAmount >= minNewInvestAmount) {
            tv_immediate_investment.setEnabled(true);
        } else {
            tv_immediate_investment.setEnabled(false);
        }
    }

    /**
     * 向服务器请求标详情
     */
    private void getDetailData() {

        // A bean status of "1" fills the screen, and any other status shows the server message.
        // Both outcomes, and the error path, hide the loading animation.
        RequestListener<ProductDetailBean> listener = new RequestListener<ProductDetailBean>() {

            @Override
            public void handlerSuccess(ProductDetailBean bean) {
                if (bean.status.equals("1")) {
                    setData(bean.bids);

                } else {
                    ToastManager.showMsgToast(ProductDetailsActivity.this, bean.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(ProductDetailsActivity.this, errorCode);
                hideLoadDataAnim();
            }
        };
        // The user id is read again on each request, so logging in between requests changes what
        // is sent.
        User user = CMTApplication.getInstance().getLoginUser();
        if (user != null) {
            userId = user.getUserId();
        } else {
            userId = "no";
        }

        // Bid id and user id are appended in this order to the detail URL.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.PRODUCT_DETAIL_URL, bidId, userId);

        // The animation starts before the request; each listener path hides it again.
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }


    /**
     * 为界面设置数据
     *
     * @param bids 标详情
     */
    protected void setData(ProductDetailBean.ProductDetailItemBean bids) {
        // A null bid is ignored and the screen keeps whatever it showed before.
        if (bids != null) {
            details = bids;
            // detailsFragment may be the restored page from initFragmentPager, so the data reaches
            // the page that is actually on screen.
            detailsFragment.setProductDetailData(details);
            // 标名称
            tv_product_item_name.setText(bids.bidTitle);
            // 标编号
            tv_financial_item_date.setText(StringUtil.getContent(bids.bidNumber));
            // 年利率
            tv_financial_item_yield.setText(StringUtil.getContent(bids.apr));
            // loanSchedule must be an integer string such as "45", which shows a bar at 45 and the
            // text "45%"; anything else makes parseInt throw.
            int progress = Integer.parseInt(bids.loanSchedule);
            bar.setProgress(progress);
            progerss.setText(progress + "%");

            // Each amount text is two spans: the number at size 18 and the unit at size 12.
            ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();
            // 组装项目金额中的数字
            textSettingList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(bids.amount), 18, 0));
            // 组装项目金额中的单位
            textSettingList.add(new SpannableStringUtils.TextSetting("元", 12, 0));
            tv_project_amount.setText(SpannableStringUtils.getSpannableStr(textSettingList));

            ArrayList<SpannableStringUtils.TextSetting> textSettingList2 = new ArrayList<>();
            // 组装可投金额中的数字
            textSettingList2.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(bids.leftAmount), 18, 0));
            // 组装可投金额中的单位
            textSettingList2.add(new SpannableStringUtils.TextSetting("元", 12, 0));
            tv_invest_money.setText(SpannableStringUtils.getSpannableStr(textSettingList2));

            ArrayList<SpannableStringUtils.TextSetting> textSettingList3 = new ArrayList<>();
            // 组装历史年化收益中的数字
            textSettingList3.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(bids.apr), 36, 0));
            // 组装历史年化收益中的单位
            textSettingList3.add(new SpannableStringUtils.TextSetting("%", 15, 0));
            // This styled text replaces the plain apr text set a few lines above.
            tv_financial_item_yield.setText(SpannableStringUtils.getSpannableStr(textSettingList3));

            // Status "3" or "4" means sold out and "2" means open. Any other status leaves the
            // button as the layout defines it.
            if ("3".equals(status) || "4".equals(status)) {
                refreshSoldOutView();
            } else if ("2".equals(status)) {
                // The button is enabled first; for type "0" refreshBtnState may disable it, and a
                // "no" cashInvestAmount disables it for any type.
                tv_immediate_investment.setEnabled(true);
                if ("0".equals(bidType)) {
                    // 根据可用体验金和剩余可投资额度控制立即投资按钮
                    refreshBtnState();
                }
                if ("no".equals(details.cashInvestAmount)) {
                    product_coupon_count.setText("不可用");
                    product_coupon_count.setTextColor(mContext.getResources().getColor(R.color.gray_8ea1b4));
                    tv_immediate_investment.setEnabled(false);
                } else {
                    product_coupon_count.setText(details.cashInvestAmount + "元");
                }
            }

            // 设置可用金额
            if (!TextUtils.isEmpty(details.leftAmount)) {
                // The dialog shows remaining amount minus experience funds, for example 10000 -
                // 3000 as "7000.00元". experienceGold is set only by refreshBtnState, which runs
                // only for type "0", so other types show leftAmount unchanged.
                double showMoeny = Double.parseDouble(details.leftAmount) - experienceGold;
                cashPwdDialog.getAvailableAmountTextView().setText(String.format("%.2f元", showMoeny));
            }

            // A minInvestAmount of 100 gives the hint "100.00的整数倍".
            startInvestmentAmount = NumberFormatUtils.toDouble(details.minInvestAmount);
            cashPwdDialog.getEditTextView().setHint(String.format("%.2f的整数倍", startInvestmentAmount));
        }
    }

    @Override
    public void onDialogInputChange(Dialog dialog, String text) {
        // The text is stored before the details check, so the confirm handler always sees the
        // latest input.
        investmentAmount = text;
        if (details != null) {
            // 利率详情核心数据
            double apr = Double.parseDouble(details.apr);
            int period = Integer.parseInt(details.period);
            double money = 0d;
            try {
                if (!TextUtils.isEmpty(text)) {
                    // Interest uses a 360-day year: 10000 at apr 8 for period 90 gives
                    // 10000*8/100/360*90 = 200.00. Empty or unparsable text leaves 0.
                    money = Double.parseDouble(text) * apr / 100d / 360d * period;
                }
            } catch (Exception e) {

            }
            // 投资金额和预期收益一样
            cashPwdDialog.getPrincipalTextView().setText(String.format("%.2f元", money));
            // The principal view and the expected-return view both show the same computed interest
            // value.
            cashPwdDialog.getExpectedReturnView().setText(String.format("%.2f元", money));
            refreshBtnView();
        }
    }

    /**
     * Uses the same 360-day formula on the experience funds: 3000 at apr 8 for 90 days gives
     * 60.00. An empty or "no" cashInvestAmount shows 0.00.
     */
    private void experienceRate() {
        if (details != null) {
            // 利率详情核心数据
            double apr = Double.parseDouble(details.apr);
            int period = Integer.parseInt(details.period);
            double money = 0;
            if (!TextUtils.isEmpty(details.cashInvestAmount) && !"no".equals(details.cashInvestAmount)) {
                money = Double.parseDouble(details.cashInvestAmount) * apr / 100d / 360d * period;
            }
            cashPwdDialog.getExperienceTextView().setText(String.format("%.2f元", money));
        }
    }

    /**
     * 向服务器获取用户信息
     */
    private void getData() {

        // Success needs code 1 and both nested objects present; otherwise the server message is
        // shown and the dialog stays closed.
        RequestListener<BankInfoBean> listener = new RequestListener<BankInfoBean>() {

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(ProductDetailsActivity.this
                        .getApplicationContext(), errorCode);
            }

            @Override
            public void handlerSuccess(BankInfoBean bean) {
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getUserBank() != null) {
                    setUserInfoData(bean.getData().getUserBank());
                } else {
                    ToastManager.showMsgToast(mContext, bean.getMessage());
                }
            }
        };

        // Without a user nothing is requested and no dialog opens.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            String urlString = CMTRequestParameters.appendParameters(URLConstants.BANKINFO_URL, user.getUserId());
            Requester.createRequest(urlString, listener);

        }
    }

    /**
     * The dialog is reset to the amount view, its message hidden and the experience interest
     * filled in before it is shown. The balance is set afterwards; a null userBank keeps the
     * previous balanceMoney, which is 0 the first time.
     */
    protected void setUserInfoData(BankInfoBean.BankInfoUserBankBean userBank) {
        cashPwdDialog.showInvestmentView();
        cashPwdDialog.hideMessageView();
        cashPwdDialog.setScaleWidth(1f);
        experienceRate();
        cashPwdDialog.show(BaseDialog.AnimType.bottom2top);
        cashPwdDialog.openKeybordDelay();
        if (userBank != null) {
            // The balance string must parse as a number, or parseDouble throws.
            balanceMoney = Double.parseDouble(userBank.getBalance());
            if (cashPwdDialog != null) {
                cashPwdDialog.getAmountView().setText(String.format("%.2f元", balanceMoney));
            }
        }
    }

    @Override
    public void onCheckboxChange(boolean isSelect) {
        // The checkbox view is kept in step with the stored flag, and the amount is checked again,
        // because the flag is one of the conditions for enabling the button.
        checkSelect = isSelect;
        if (cashPwdDialog != null) {
            cashPwdDialog.getCheckboxView().setSelected(isSelect);
        }
        refreshBtnView();
    }

    /**
     * Empty input counts as 0, disables the button and hides the message. With a step of 0,
     * investMoney % 0 is NaN, so every non-empty amount gets the wrong-amount message.
     */
    private void refreshBtnView() {
        double investMoney = 0;
        if (!TextUtils.isEmpty(investmentAmount)) {
            investMoney = NumberFormatUtils.toDouble(investmentAmount);
        }
        double availableMoney = NumberFormatUtils.toDouble(details.leftAmount);
        if ("0".equals(bidType)) {
            double maxNewInvestAmount = 0;
            if (!TextUtils.isEmpty(details.maxNewInvestAmount)) {
                maxNewInvestAmount = NumberFormatUtils.toDouble(details.maxNewInvestAmount);
            }
            double minInvestAmount = 0;
            if (!TextUtils.isEmpty(details.minInvestAmount)) {
                minInvestAmount = NumberFormatUtils.toDouble(details.minInvestAmount);
            }
            // Type "0" example with step 100, min 100, max 5000, leftAmount 10000, experience 3000
            // and balance 6000: 3000 passes every check and enables the button, while 8000 is over
            // the 7000 remaining.
            if (investMoney % startInvestmentAmount == 0
                    && investMoney <= maxNewInvestAmount
                    && investMoney >= minInvestAmount
                    && investMoney <= availableMoney - experienceGold
                    && investMoney <= balanceMoney
                    && checkSelect
                    && !TextUtils.isEmpty(investmentAmount)
                    && investMoney > 0) {
                cashPwdDialog.getInvestmentBtn().setEnabled(true);
                cashPwdDialog.hideMessageView();
            } else {
                cashPwdDialog.getInvestmentBtn().setEnabled(false);
                if (TextUtils.isEmpty(investmentAmount)) {
                    cashPwdDialog.hideMessageView();
                } else {
                    // The first failing check sets the message. With the figures above, 6500 fails
                    // both the balance and the max checks, but the balance message wins because it
                    // is checked first; 250 gets the wrong-amount message.
                    if (investMoney % startInvestmentAmount != 0
                            || investMoney <= 0
                            || TextUtils.isEmpty(investmentAmount)) {
                        cashPwdDialog.getMessageTextView().setText("请输入正确的投资金额");
                    } else if (investMoney > availableMoney - experienceGold) {
                        cashPwdDialog.getMessageTextView().setText("超过剩余可投金额" + String.format("%.2f元", availableMoney - experienceGold));
                    } else if (investMoney > balanceMoney) {
                        cashPwdDialog.getMessageTextView().setText("输入的金额超过可用余额");
                    } else if (!checkSelect) {
                        cashPwdDialog.getMessageTextView().setText("请勾选投资协议");
                    } else if (investMoney > maxNewInvestAmount) {
                        cashPwdDialog.getMessageTextView().setText("大于最大投资金额" + maxNewInvestAmount + "元");
                    } else if (investMoney < minInvestAmount) {
                        cashPwdDialog.getMessageTextView().setText("小于最小投资金额" + minInvestAmount + "元");
                    }
                    cashPwdDialog.showMessageView();
                }
            }
        } else {
            // Other types skip the min, max and experience checks; only step, remaining amount,
            // balance and checkbox apply.
            if (investMoney % startInvestmentAmount == 0
                    && investMoney <= availableMoney
                    && investMoney <= balanceMoney
                    && checkSelect
                    && !TextUtils.isEmpty(investmentAmount)
                    && investMoney > 0) {
                cashPwdDialog.getInvestmentBtn().setEnabled(true);
                cashPwdDialog.hideMessageView();
            } else {
                cashPwdDialog.getInvestmentBtn().setEnabled(false);
                if (TextUtils.isEmpty(investmentAmount)) {
                    cashPwdDialog.hideMessageView();
                } else {
                    if (investMoney % startInvestmentAmount != 0
                            || investMoney <= 0
                            || TextUtils.isEmpty(investmentAmount)) {
                        cashPwdDialog.getMessageTextView().setText("请输入正确的投资金额");
                    } else if (investMoney > availableMoney) {
                        cashPwdDialog.getMessageTextView().setText("超过剩余可投金额");
                    } else if (investMoney > balanceMoney) {
                        cashPwdDialog.getMessageTextView().setText("可用余额不足");
                    } else if (!checkSelect) {
                        cashPwdDialog.getMessageTextView().setText("请勾选投资协议");
                    }
                    cashPwdDialog.showMessageView();
                }
            }
        }
    }

    /**
     * Status "2" gives red for type "0", yellow for "1" or "2" and blue for any other type; every
     * other status is grey.
     */
    private void setBidStateView() {
        int itemNameBjDrawable;
        if ("2".equals(status)) {
            if ("0".equals(bidType) || "1".equals(bidType) || "2".equals(bidType)) {
                itemNameBjDrawable = R.drawable.bj_yellow;
                if ("0".equals(bidType)) {
                    itemNameBjDrawable = R.drawable.bj_red;
                }
            } else {
                itemNameBjDrawable = R.drawable.bj_bule;
            }
        } else {
            itemNameBjDrawable = R.drawable.bj_gray;
        }
        prodect_title_layout.setBackgroundResource(itemNameBjDrawable);
    }

    /**
     * Sent only when details is set. Period and leftAmount go as numbers and apr as its string; a
     * JSON or SDK data exception is printed and the event is dropped.
     */
    public void sendToSensorsData() {
        JSONObject properties = new JSONObject();
        try {
            if (details != null) {
                properties.put("productID", details.bidId);
                properties.put("productName", details.bidTitle);
                properties.put("investDayLine", Double.parseDouble(details.period));
                properties.put("yearOfReturn", details.apr);
                properties.put("availableAmount", Double.parseDouble(details.leftAmount));
                properties.put("availableUse", balanceMoney);
                properties.put("Amount", Double.parseDouble(investmentAmount));
                SensorsDataAPI.sharedInstance(this).track("startInvest", properties);
            }
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }

}
