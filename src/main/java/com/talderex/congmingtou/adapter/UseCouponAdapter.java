/*
 * Lists investment items while a coupon is being chosen. The yield text depends on a coupon list
 * and a coupon type supplied through setters. Type "1" adds the selected coupon's rate after the
 * apr, and type "2" shows the apr alone. currentPosition picks one coupon for every row.
 * setCurrentPosition refreshes the list, but setCouponList and setCouponType do not, so they must
 * be called before it or before rows bind. Tapping a row opens ProductDetailsActivity for that
 * item.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean;
import com.talderex.congmingtou.network.bean.UseCouponBean;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UseCouponAdapter extends BaseCommonAdapter<ReservationInvestmentBean
        .ReservationInvestmentItemBean> {
    /**
     * An index into useCouponList, not into the adapter's rows. It defaults to 0, and the same
     * coupon applies to every row.
     */
    private int currentPosition;//当前选择的位置
    private List<UseCouponBean
            .UseCouponItemBean> useCouponList;
    /**
     * Compared as the strings "1" and "2". Any other value leaves the yield text unset.
     */
    private String type; //1 加息券 2体验金

    public UseCouponAdapter(Context context, List<ReservationInvestmentBean
            .ReservationInvestmentItemBean> list, int layoutId) {
        super(context, list, layoutId);

    }


    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        // Refreshes every row so that each yield reflects the newly selected coupon.
        notifyDataSetChanged();
    }

    public void setCouponList(List<UseCouponBean
            .UseCouponItemBean> useCouponList) {
        // Only stores the reference; rows update on the next refresh.
        this.useCouponList = useCouponList;
    }

    public void setCouponType(String type) {
        this.type = type;
    }

    @Override
    public void convert(BaseCommonViewHolder holder, ReservationInvestmentBean
            .ReservationInvestmentItemBean item, int position) {
        //当前条目
        LinearLayout reservation_layout = holder.getView(R.id.reservation_layout);
        LinearLayout ll_financial_item_name_bj = holder.getView(R.id.ll_financial_item_name_bj);
        TextView name = holder.getView(R.id.tv_financial_item_name);
        TextView date = holder.getView(R.id.tv_financial_item_name_des);
        TextView tv_financial_item_invest_date = holder.getView(R.id.tv_financial_item_invest_date);
        TextView tv_financial_item_state_des = holder.getView(R.id.tv_financial_item_state_des);
        TextView yield = holder.getView(R.id.tv_financial_item_yield);

        int yieldColor = mContext.getResources().getColor(R.color.blue_46cbfe);
        reservation_layout.setOnClickListener(new MyOnClickListener(item));

        ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();
        // With no coupon list or an empty one, the yield text is never set. With a list,
        // currentPosition must be a valid index into it.
        if (useCouponList != null && !useCouponList.isEmpty()) {
            // For example, with currentPosition 2 and a list of two coupons, get throws
            // IndexOutOfBoundsException.
            UseCouponBean.UseCouponItemBean couponBean = useCouponList
                    .get(currentPosition);
            //加息券
            if ("1".equals(type)) {
                textSettingList.add(new SpannableStringUtils.TextSetting(item.apr, 18, 0));
                textSettingList.add(new SpannableStringUtils.TextSetting("%", 12, 0));
                // The coupon's rate and a "%" follow the apr in yieldColor; the apr keeps colour
                // argument 0.
                textSettingList.add(new SpannableStringUtils.TextSetting(couponBean
                        .rate, 16, yieldColor));
                textSettingList.add(new SpannableStringUtils.TextSetting("%", 12,
                        yieldColor));
                yield.setText(SpannableStringUtils.getSpannableStr(textSettingList));
            } else if ("2".equals(type)) {
                //体验金
                textSettingList.add(new SpannableStringUtils.TextSetting(item.apr, 18, 0));
                textSettingList.add(new SpannableStringUtils.TextSetting("%", 12, 0));
                yield.setText(SpannableStringUtils.getSpannableStr(textSettingList));
            }
        }

        name.setText(StringUtil.getContent(item.bidTitle));
        date.setText(StringUtil.getContent(item.bidNumber));
        // A null period shows as "null天", the same as in the reservation list.
        tv_financial_item_invest_date.setText(item.period + "天");
        tv_financial_item_state_des.setText(item.repayType);

        FontsUtils.setCMTFonts(mContext, yield);
        FontsUtils.setCMTFonts(mContext, tv_financial_item_invest_date);

        //按标的类型设置背景和颜色
        int itemNameBjDrawable;
        int stateDesColor;
        int stateDesDrawable;
        // The same bidType rules as the reservation list apply, but with the bj_ drawables: "0"
        // gives bj_red, "1" and "2" give bj_yellow, and anything else gives bj_bule.
        if ("0".equals(item.bidType) || "1".equals(item.bidType)
                || "2".equals(item.bidType)) {
            itemNameBjDrawable = R.drawable.bj_yellow;
            stateDesColor = mContext.getResources().getColor(R.color.orange_FFA33E);
            stateDesDrawable = R.drawable.shape_rectangle_stroke_orange_ffa33e;
            if ("0".equals(item.bidType)) {
                itemNameBjDrawable = R.drawable.bj_red;
            }

        } else {
            itemNameBjDrawable = R.drawable.bj_bule;
            stateDesColor = mContext.getResources().getColor(R.color.blue_46cbfe);
            stateDesDrawable = R.drawable.shape_rectangle_stroke_blue_46cbfe;
        }
        ll_financial_item_name_bj.setBackgroundResource(itemNameBjDrawable);
        tv_financial_item_state_des.setTextColor(stateDesColor);
        tv_financial_item_state_des.setBackgroundResource(stateDesDrawable);

    }

    /**
     * Holds the item bound to this row. The click sends its status, id and type, and sends no
     * analytics event.
     */
    class MyOnClickListener implements View.OnClickListener {
        private ReservationInvestmentBean.ReservationInvestmentItemBean bean;

        public MyOnClickListener(ReservationInvestmentBean
                                         .ReservationInvestmentItemBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("bid_status", bean.status);
            intent.putExtra("bid_id", bean.bidId);
            intent.putExtra("bid_type", bean.bidType);
            mContext.startActivity(intent);
        }
    }
}
