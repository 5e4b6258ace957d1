/*
 * Shows one investment's progress: the bid summary on top and a timeline of progress steps below,
 * requested again from the server each time the screen resumes. loadViewLayout reads the intent
 * extras, processLogic attaches a header and a footer view to the list and binds an empty adapter,
 * and onResume calls getDetailData. On success, setData fills the summary and setProgress fills
 * the timeline. The first step of the timeline is drawn in the header, the last in the footer, and
 * only the steps between them go through the adapter. The BidDetail kept in detail feeds the click
 * targets and the contract request.
 */
package com.talderex.congmingtou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.product.BondsListActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.adapter.ProgressAdapter;
import com.talderex.congmingtou.network.bean.BidDetailProgressBean;
import com.talderex.congmingtou.network.bean.BidDetailProgressBean.BidDetail;
import com.talderex.congmingtou.network.bean.BidDetailProgressBean.BidProgressBean;
import com.talderex.congmingtou.network.bean.ContractBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.SysUtils;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资进度
 *
 */
public class MyInvestmentProgressActivity extends BaseActivity {
    /**
     * The header and footer widgets are looked up in processLogic, not in findViewById, because
     * they live in separately inflated layouts rather than in the content view.
     */
    private TextView tv_financial_item_name, tv_financial_item_name_des, tv_financial_item_yield,
                    tv_financial_item_invest_date, tv_financial_item_state_des, tv_contract, right_arrow,
                    left_layout, right_progress_layout, bottom_left_layout, bottom_right_progress_layout;
    private ImageView middle_layout, bottom_middle_layout;
    private LinearLayout ll_root_content;
    private ListView progress_layout_listview;
    /**
     * investId and type come from the intent and are sent with every detail request; bidTitle is
     * used only as the title bar text.
     */
    private String investId, type, bidTitle;
    /**
     * Holds only the middle timeline steps, because the first and last steps are shown by the
     * header and footer views.
     */
    private List<BidProgressBean> list;
    private ProgressAdapter adapter;
    private View header_line, bottom_line;
    /**
     * Set in setFootViewData and read only there, to tint the footer line for a last step in state
     * "2".
     */
    private int headerlineColor;
    private boolean hideDetail = false;// 为true时隐藏详情箭头和合同入口

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_investment_progress);
        bidTitle = getIntent().getStringExtra("bid_title");
        boolean isNotShow = getIntent().getBooleanExtra("is_not_show", false);
        // When is_not_show is false, the title bar's extra button is shown and labelled as the
        // bond list; onClick opens BondsListActivity from it with detail's period and bid number.
        if (isNotShow)
            setTitleBarView(true, bidTitle, false, false);
        else {
            setTitleBarView(true, bidTitle, true, false);
            title_bar_other_btn.setText("债权列表");
        }
        investId = getIntent().getStringExtra("invest_id");
        type = getIntent().getStringExtra("appointment_flag");
        // When pre_go_progress_flag is true, processLogic hides the detail arrow and the contract
        // link, but the summary area still opens product details on click.
        hideDetail = getIntent().getBooleanExtra("pre_go_progress_flag", false);
    }

    @Override
    protected void findViewById() {
        tv_financial_item_name = getView(R.id.tv_financial_item_name);
        tv_financial_item_name_des = getView(R.id.tv_financial_item_name_des);
        tv_financial_item_yield = getView(R.id.tv_financial_item_yield);
        right_arrow = getView(R.id.right_arrow);
        progress_layout_listview = getView(R.id.progress_layout_listview);
        tv_financial_item_invest_date = getView(R.id.tv_financial_item_invest_date);
        tv_financial_item_state_des = getView(R.id.tv_financial_item_state_des);
        tv_contract = getView(R.id.tv_contract);
        ll_root_content = getView(R.id.ll_root_content);
    }

    @Override
    protected void setListener() {
        tv_contract.setOnClickListener(this);
        ll_root_content.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        if (hideDetail) {
            right_arrow.setVisibility(View.GONE);
            tv_contract.setVisibility(View.GONE);
        } else {
            right_arrow.setVisibility(View.VISIBLE);
            tv_contract.setVisibility(View.VISIBLE);
        }

        // The header and footer are added before setAdapter, which older ListView versions
        // require. They stay in the list even when only one step exists, and in that case the
        // footer is not filled.
        View headerView = View.inflate(this, R.layout.header_progress_layout, null);
        left_layout = (TextView) headerView.findViewById(R.id.left_layout);
        middle_layout = (ImageView) headerView.findViewById(R.id.center_layout);
        right_progress_layout = (TextView) headerView.findViewById(R.id.right_progress_layout);
        header_line = headerView.findViewById(R.id.header_line);
        progress_layout_listview.addHeaderView(headerView);
        FontsUtils.setCMTFonts(mContext, left_layout);

        View bottomView = View.inflate(this, R.layout.bottom_progress_layout, null);
        bottom_left_layout = (TextView) bottomView.findViewById(R.id.bottom_left_layout);
        bottom_middle_layout = (ImageView) bottomView.findViewById(R.id.bottom_center_layout);
        bottom_right_progress_layout = (TextView) bottomView.findViewById(R.id.bottom_right_progress_layout);
        bottom_line = bottomView.findViewById(R.id.bottom_line);
        FontsUtils.setCMTFonts(mContext, bottom_left_layout);
        progress_layout_listview.addFooterView(bottomView);

        list = new ArrayList<BidProgressBean>();
        adapter = new ProgressAdapter(mContext, list, R.layout.item_progress_layout);
        progress_layout_listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three branches read detail, which until the first successful load is the empty
        // BidDetail created with the field rather than server data.
        if (R.id.ll_root_content == v.getId()) {
            Intent intent = new Intent(this, ProductDetailsActivity.class);
            intent.putExtra("bid_id", detail.bidId);
            intent.putExtra("bid_type", detail.bidType);
            intent.putExtra("bid_status", detail.status);
            startActivity(intent);
        } else if (R.id.tv_contract == v.getId()) {
            getContractData();
        } else if (R.id.title_bar_other_btn == v.getId()) {
            Intent intent = new Intent(this, BondsListActivity.class);
            intent.putExtra("bid_period", detail.period);
            intent.putExtra("bid_no", detail.bidNo);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends a new request; setProgress
        // clears list first, so repeated loads do not pile up rows.
        getDetailData();
    }

    /**
     * setData replaces this only when the server returns a non-null bid, so a response without one
     * leaves the previous value in place.
     */
    BidDetail detail = new BidDetail();

    /**
     * 获取详情数据
     */
    private void getDetailData() {
        RequestListener<BidDetailProgressBean> listener = new RequestListener<BidDetailProgressBean>() {
            @Override
            public void handlerSuccess(BidDetailProgressBean obj) {
                // Status "1" marks success; any other status shows the server's msg and leaves the
                // screen as it was. The loading animation is hidden on both paths and on error.
                if ("1".equals(obj.status)) {
                    setData(obj.bids);
                    setProgress(obj.investDetails);
                } else {
                    ToastManager.showMsgToast(MyInvestmentProgressActivity.this, obj.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(MyInvestmentProgressActivity.this, errorCode);
                hideLoadDataAnim();
            }
        };
        // The request carries investId and the appointment flag read from the intent.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.BID_DESC_PROGRESS_URL, investId, type);
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    /**
     * Splits the steps across header, adapter and footer. One step fills only the header and two
     * fill header and footer. With more, the first step goes to the header, the last to the footer
     * and the rest to the adapter: for example, 5 steps give header step 0, footer step 4 and
     * adapter rows 1 to 3. The list passed in is changed in place by the removals.
     */
    protected void setProgress(List<BidProgressBean> investDetails) {
        list.clear();
        // An empty step list hides the whole list, header and footer included, and leaves the
        // adapter unnotified.
        if (investDetails.size() <= 0) {
            progress_layout_listview.setVisibility(View.GONE);
        } else {
            progress_layout_listview.setVisibility(View.VISIBLE);
            if (investDetails.size() == 1) {
                setHeaderViewData(investDetails.get(0));
            } else if (investDetails.size() == 2) {
                setHeaderViewData(investDetails.get(0));
                setFootViewData(investDetails.get(investDetails.size() - 1));
            } else {
                setHeaderViewData(investDetails.get(0));
                setFootViewData(investDetails.get(investDetails.size() - 1));
                // Removing the tail before the head keeps size() - 1 pointing at the original last
                // step; after both removals only the middle steps remain.
                investDetails.remove(investDetails.size() - 1);
                investDetails.remove(0);
                list.addAll(investDetails);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing for a null bid, so the old summary and detail stay as they were.
     */
    protected void setData(BidDetail bids) {
        if (bids != null) {
            detail = bids;
            tv_financial_item_name.setText(StringUtil.getContent(bids.bidTitle));
            tv_financial_item_name_des.setText(StringUtil.getContent(bids.bidNumber));
            int yieldColor = mContext.getResources().getColor(R.color.blue_46cbfe);

            // Builds the yield from styled pieces: the base rate at size 36 and a size-15 percent
            // sign, then, unless the extra rate is exactly the string "0.00", a plus-prefixed
            // extra rate and percent sign in blue. For example, apr "8.00" with totalAddApr "1.50"
            // gives "8.00%+1.50%", while totalAddApr "0.00" gives just "8.00%".
            ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<SpannableStringUtils.TextSetting>();
            textSettingList.add(new SpannableStringUtils.TextSetting(bids.apr, 36, 0));
            textSettingList.add(new SpannableStringUtils.TextSetting("%", 15, 0));
            if (!"0.00".equals(bids.totalAddApr)) {
                textSettingList.add(new SpannableStringUtils.TextSetting("+" + bids.totalAddApr, 16, yieldColor));
                textSettingList.add(new SpannableStringUtils.TextSetting("%", 12, yieldColor));
            }
            tv_financial_item_yield.setText(SpannableStringUtils.getSpannableStr(textSettingList));

            // The day suffix is appended to period before display, so period 30 shows as 30天.
            tv_financial_item_invest_date.setText(StringUtil.getContent(bids.period + "天"));
            tv_financial_item_state_des.setText(StringUtil.getContent(bids.repayType));

            FontsUtils.setCMTFonts(mContext, tv_financial_item_invest_date);
            FontsUtils.setCMTFonts(mContext, tv_financial_item_yield);
        }
    }

    /**
     * Draws the first step according to its state. "0" gives a grey dot and plain text, and "1"
     * gives a red dot, plain text and an orange header line. "2" gives a red dot, the event on the
     * arrow background padded 20dp from the left, and a hidden header line. Any other state sets
     * only the time.
     */
    private void setHeaderViewData(BidProgressBean bidProgressBean) {
        if ("0".equals(bidProgressBean.state)) {
            middle_layout.setImageResource(R.drawable.ic_progress_gary);
            right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
        } else if ("1".equals(bidProgressBean.state)) {
            middle_layout.setImageResource(R.drawable.ic_progress_red);
            right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
            header_line.setBackgroundColor(mContext.getResources().getColor(R.color.orange_ff603e));
        } else if ("2".equals(bidProgressBean.state)) {
            middle_layout.setImageResource(R.drawable.ic_progress_red);
            right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
            right_progress_layout.setBackgroundResource(R.drawable.ic_progress_right);
            right_progress_layout.setPadding(SysUtils.dip2px(mContext, 20), 0, 0, 0);
            header_line.setVisibility(View.GONE);
        }
        left_layout.setText(StringUtil.getContent(bidProgressBean.time));
    }

    /**
     * Draws the last step in the same way as the header: "0" is grey, "1" is red, and "2" is red
     * with the arrow background, 20dp padding and the bottom line shown in orange. State "2" here
     * also sets the header's dot to red.
     */
    private void setFootViewData(BidProgressBean bidProgressBean) {
        headerlineColor = mContext.getResources().getColor(R.color.orange_ff603e);
        if ("0".equals(bidProgressBean.state)) {
            bottom_middle_layout.setImageResource(R.drawable.ic_progress_gary);
            bottom_right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            bottom_right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
        } else if ("1".equals(bidProgressBean.state)) {
            bottom_middle_layout.setImageResource(R.drawable.ic_progress_red);
            bottom_right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            bottom_right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
        } else if ("2".equals(bidProgressBean.state)) {
            bottom_middle_layout.setImageResource(R.drawable.ic_progress_red);
            bottom_right_progress_layout.setText(StringUtil.getContent(bidProgressBean.event));
            bottom_right_progress_layout.setBackgroundResource(R.drawable.ic_progress_right);
            middle_layout.setImageResource(R.drawable.ic_progress_red);
            bottom_right_progress_layout.setPadding(SysUtils.dip2px(mContext, 20), 0, 0, 0);
            bottom_line.setVisibility(View.VISIBLE);
            bottom_line.setBackgroundColor(headerlineColor);
        }
        bottom_left_layout.setText(StringUtil.getContent(bidProgressBean.time));
    }

    /**
     * 查看合同
     */
    private void getContractData() {
        RequestListener<ContractBean> listener = new RequestListener<ContractBean>() {
            @Override
            public void handlerSuccess(ContractBean obj) {
                // On success the reply's msg is taken as the contract address and opened in the
                // web view; an empty msg shows a busy, try-again-later toast instead.
                if (!TextUtils.isEmpty(obj.msg)) {
                    JumpToWebView.getIntance(mContext).jumpToReqSeeContract(obj.msg);
                } else
                    ToastManager.showMsgToast(mContext, "系统忙，请稍后再试!");
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mContext, errorCode);
                hideLoadDataAnim();
            }
        };

        // The path ends with the bid period plus ".htm". detail.period comes from the last
        // setData, so a tap before the details load sends the empty BidDetail's period.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.CONTRACT_URL, investId, detail.period + ".htm");
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }
}
