/*
 * Lists reservable investment items. Each row shows the title, the period in days, the repay type
 * and a yield made of apr plus addRate, and bidType picks its colours. Tapping a row opens
 * ConfirmAppointmentActivity with an adapter-wide investId and the row's period, apr and
 * repayType, then sends the choice as a Sensors Analytics event. The investId is shared by all
 * rows and set through setInverstId.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.ConfirmAppointmentActivity;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationInvestmentAdapter extends BaseCommonAdapter<ReservationInvestmentBean
        .ReservationInvestmentItemBean> {
    /**
     * One value shared by every row. It stays null until setInverstId is called, and then a tap
     * sends a null invest_id.
     */
    private String investId;


    public ReservationInvestmentAdapter(Context context, List<ReservationInvestmentBean
            .ReservationInvestmentItemBean> list, int layoutId) {
        super(context, list, layoutId);

    }

    public void setInverstId(String investId) {
        this.investId = investId;
    }

    @Override
    public void convert(BaseCommonViewHolder holder, ReservationInvestmentBean
            .ReservationInvestmentItemBean item, int position) {
        //当前条目
        LinearLayout reservation_layout = holder.getView(R.id.reservation_layout);
        LinearLayout ll_financial_item_name_bj = holder.getView(R.id.ll_financial_item_name_bj);
        TextView name = holder.getView(R.id.tv_financial_item_name);
        TextView tv_financial_item_invest_date = holder.getView(R.id.tv_financial_item_invest_date);
        TextView tv_financial_item_state_des = holder.getView(R.id.tv_financial_item_state_des);
        TextView yield = holder.getView(R.id.tv_financial_item_yield);
        // A new listener holding this item is created on every bind, so a click uses the item last
        // bound to this view.
        reservation_layout.setOnClickListener(new MyOnClickListener(item));

        name.setText(StringUtil.getContent(item.bidTitle));
        // The period is shown with the 天 suffix; a null period prints as "null天".
        tv_financial_item_invest_date.setText(item.period + "天");
        tv_financial_item_state_des.setText(item.repayType);

        FontsUtils.setCMTFonts(mContext, yield);
        FontsUtils.setCMTFonts(mContext, tv_financial_item_invest_date);

        int yieldColor = mContext.getResources().getColor(R.color.blue_46cbfe);
        ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();

        // The yield is built from four spans: apr and "%" with colour argument 0, then "+addRate"
        // and "%" in yieldColor. For apr "8.5" and addRate "1.2" the text reads "8.5%+1.2%".
        textSettingList.add(new SpannableStringUtils.TextSetting(item.apr, 18, 0));
        textSettingList.add(new SpannableStringUtils.TextSetting("%", 12, 0));
        textSettingList.add(new SpannableStringUtils.TextSetting("+" + item.addRate
                , 16, yieldColor));
        textSettingList.add(new SpannableStringUtils.TextSetting("%", 12, yieldColor));
        yield.setText(SpannableStringUtils.getSpannableStr(textSettingList));

        //按标的类型设置背景和颜色
        int itemNameBjDrawable;
        int stateDesColor;
        int stateDesDrawable;
        // bidType "0" gets bg_red, and "1" or "2" get bg_yellow; all three share the orange tag
        // colour and stroke. Any other value, null included, falls to the blue set. For example,
        // bidType "3" gives bg_blue.
        if ("0".equals(item.bidType) || "1".equals(item.bidType)
                || "2".equals(item.bidType)) {
            itemNameBjDrawable = R.drawable.bg_yellow;
            stateDesColor = mContext.getResources().getColor(R.color.orange_FFA33E);
            stateDesDrawable = R.drawable.shape_rectangle_stroke_orange_ffa33e;
            if ("0".equals(item.bidType)) {
                itemNameBjDrawable = R.drawable.bg_red;
            }

        } else {
            itemNameBjDrawable = R.drawable.bg_blue;
            stateDesColor = mContext.getResources().getColor(R.color.blue_46cbfe);
            stateDesDrawable = R.drawable.shape_rectangle_stroke_blue_46cbfe;
        }
        ll_financial_item_name_bj.setBackgroundResource(itemNameBjDrawable);
        tv_financial_item_state_des.setTextColor(stateDesColor);
        tv_financial_item_state_des.setBackgroundResource(stateDesDrawable);

    }

    /**
     * 发送到神策
     */
    public void sendToSensorsData(ReservationInvestmentBean
                                          .ReservationInvestmentItemBean bean) {
        try {
            JSONObject properties = new JSONObject();
            // investDayLine is sent as a number: an empty or null period gives 0, otherwise
            // parseDouble, so "30" gives 30.0. A non-numeric period throws NumberFormatException,
            // which this catch does not handle.
            properties.put("investDayLine", TextUtils.isEmpty(bean.period) ? 0 : Double
                    .parseDouble(bean.period));
            properties.put("yearOfReturn", bean.apr);
            properties.put("returnType", bean.repayType);
            // The tab property carries repayType, the same value as returnType.
            properties.put("tab", bean.repayType);
            SensorsDataAPI.sharedInstance(mContext).track("reservationInvest_choiceGift", properties);
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * As a non-static inner class it reads investId and mContext when clicked, so a setInverstId
     * call made after binding still applies.
     */
    class MyOnClickListener implements View.OnClickListener {
        private ReservationInvestmentBean.ReservationInvestmentItemBean bean;

        public MyOnClickListener(ReservationInvestmentBean
                                         .ReservationInvestmentItemBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(mContext, ConfirmAppointmentActivity.class);
            intent.putExtra("invest_id", investId);
            intent.putExtra("inverst_deadline", bean.period);
            intent.putExtra("apr", bean.apr);
            intent.putExtra("paymethod", bean.repayType);
            mContext.startActivity(intent);
            //封送数据到神策
            sendToSensorsData(bean);
        }
    }
}
