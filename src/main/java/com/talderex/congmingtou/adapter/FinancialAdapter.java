/*
 * Renders one investment product row: header background, title, issue number, annual rate, term in
 * days and a repayment-type label. A single branch on status and then bidType first picks every
 * color and drawable. The code after the branch applies them to the views. Rows with status "2"
 * hide the sold-out image and get colored styling. Any other status, null included, shows the
 * image and uses gray. Because rows are recycled, each style is set again on every bind.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.FinancialItemBean;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：投资首页
 */

public class FinancialAdapter extends BaseCommonAdapter<FinancialItemBean> {


    public FinancialAdapter(Context context, List<FinancialItemBean> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(BaseCommonViewHolder helper, FinancialItemBean financialItemBean, int position) {

        LinearLayout ll_financial_item_name_bj = helper.getView(R.id.ll_financial_item_name_bj);//背景
        TextView tv_financial_item_name = helper.getView(R.id.tv_financial_item_name);//标题
        TextView tv_financial_item_name_des = helper.getView(R.id.tv_financial_item_name_des);//期号

        ImageView iv_financial_item_sold_state = helper.getView(R.id.iv_financial_item_sold_state);//售罄状态
        TextView tv_financial_item_yield = helper.getView(R.id.tv_financial_item_yield);//收益率
        TextView tv_financial_item_yield_des = helper.getView(R.id.tv_financial_item_yield_des);//收益率标题

        TextView tv_financial_item_invest_date_des = helper.getView(R.id.tv_financial_item_invest_date_des);//投资期限(天)标题
        TextView tv_financial_item_invest_date = helper.getView(R.id.tv_financial_item_invest_date);//投资期限(天)

        TextView tv_financial_item_state_des = helper.getView(R.id.tv_financial_item_state_des);//借款类型

        //颜色
        int titleColor;
        // titileDesColor tints the two caption labels, moneyColor tints the rate and the term
        // value, and stateColor with stateBack styles the repayment-type label.
        int titileDesColor;
        int moneyColor;
        int stateColor;

        //Bg
        int bj;

        String typeString;

        int stateBack;
        //状态为"2"时隐藏售罄标识，并按还款类型(bidType)显示颜色；其余状态一律显示灰色
        if ("2".equals(financialItemBean.getStatus())) {

            iv_financial_item_sold_state.setVisibility(View.INVISIBLE);

            titleColor = mContext.getResources().getColor(R.color.orange_ff603e);//浅红
            titileDesColor = mContext.getResources().getColor(R.color.black_34495e);//黑色
            moneyColor = titleColor;

            // bidType "0", "1" and "2" all mean repayment at maturity, and any other value, null
            // included, falls to the monthly-interest label. For example, status "2" with bidType
            // "1" gives a yellow header and an orange "到期还本付息" label, while bidType "3" gives a
            // blue header and "按月付息 到期还本".
            if ("0".equals(financialItemBean.getBidType())
                    || "1".equals(financialItemBean.getBidType())
                    || "2".equals(financialItemBean.getBidType())) {

                bj = R.drawable.bj_yellow;//背景

                typeString = "到期还本付息";
                stateColor = mContext.getResources().getColor(R.color.orange_FFA33E);//黄色
                stateBack = R.drawable.shape_rectangle_stroke_orange_ffa33e;//类型背景
                // Only "0" swaps the yellow header for red; its label stays the same orange as "1"
                // and "2".
                if ("0".equals(financialItemBean.getBidType())) {

                    bj = R.drawable.bj_red;//背景
                }
            } else {


                bj = R.drawable.bj_bule;//背景
                typeString = "按月付息 到期还本";
                stateColor = mContext.getResources().getColor(R.color.blue_46cbfe);//兰色
                stateBack = R.drawable.shape_rectangle_stroke_blue_46cbfe;//类型背景
            }

        } else {

            // The image's visibility is set on both paths, so a recycled row never keeps a stale
            // sold-out mark.
            iv_financial_item_sold_state.setVisibility(View.VISIBLE);

            titleColor = mContext.getResources().getColor(R.color.gray_8ea1b4);
            titileDesColor = titleColor;
            moneyColor = titleColor;
            stateColor = titleColor;

            // On the gray path the header and label outline ignore bidType, and only the label
            // text still depends on it.
            bj = R.drawable.bj_gray;//背景

            if ("0".equals(financialItemBean.getBidType())
                    || "1".equals(financialItemBean.getBidType())
                    || "2".equals(financialItemBean.getBidType())) {

                typeString = "到期还本付息";
            } else {

                typeString = "按月付息 到期还本";
            }

            stateBack = R.drawable.shape_rectangle_stroke_gray_8ea1b4;//类型背景
        }

        //背景
        ll_financial_item_name_bj.setBackgroundResource(bj);

        //标题
        String title = StringUtil.getContent(financialItemBean.getBidTitle());
        tv_financial_item_name.setText(title);

        //期数
        tv_financial_item_name_des.setText(StringUtil.getContent(financialItemBean.getBidNumber()));

        //收益率
        List<SpannableStringUtils.TextSetting> list = new ArrayList<>();
        //年利率
        // The rate (size 36) and the " %" unit (size 15) are joined into one spannable and share
        // moneyColor, so sold-out rows gray out both.
        list.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(financialItemBean.getApr()), 36, moneyColor));
        //%单位
        list.add(new SpannableStringUtils.TextSetting(" %", 15, moneyColor));
        // The rate text is built as one span list, so a null apr shows whatever getContent
        // returns, followed by " %".
        tv_financial_item_yield.setText(SpannableStringUtils.getSpannableStr(list));
        // The rate and the term value are the only two views here given the custom font.
        FontsUtils.setCMTFonts(mContext, tv_financial_item_yield);

        //收益率标题
        tv_financial_item_yield_des.setTextColor(titileDesColor);

        //期限
        tv_financial_item_invest_date_des.setTextColor(titileDesColor);
        // The 天 suffix is added after getContent, so it always appears; for example, a period of
        // "30" shows "30天".
        String period = StringUtil.getContent(financialItemBean.getPeriod()) + "天";
        tv_financial_item_invest_date.setTextColor(moneyColor);
        tv_financial_item_invest_date.setText(period);
        FontsUtils.setCMTFonts(mContext, tv_financial_item_invest_date);

        tv_financial_item_state_des.setText(typeString);
        tv_financial_item_state_des.setTextColor(stateColor);
        // Text, color and outline are all reset here, so a label reused from a sold-out row is
        // fully restyled.
        tv_financial_item_state_des.setBackgroundResource(stateBack);//类型背景


    }
}
