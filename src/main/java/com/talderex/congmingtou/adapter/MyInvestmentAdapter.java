/*
 * Binds the rows of an investment list for one of three tabs, fixed by the position passed to the
 * constructor. Tab 0 shows active investments with a reserve button, tab 1 shows reservations with
 * a cancel button, and tab 2 shows investments being repaid with a contract button. convert fills
 * the shared row layout and attaches click listeners, and each listener keeps the item it was
 * built with. The host sets the refresh and contract listeners after construction. A successful
 * cancel triggers the refresh listener, and a contract tap hands the item to the contract
 * listener. Reserve and cancel taps also record analytics events.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.MyInvestmentProgressActivity;
import com.talderex.congmingtou.activity.ReservationInvestmentActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.CMTBean;
import com.talderex.congmingtou.network.bean.MyInvestmentBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des 投资中-预约中-回款中
 */

public class MyInvestmentAdapter extends BaseCommonAdapter<MyInvestmentBean.MyInvestmentItemBean> {

    /**
     * Set once in the constructor. It selects which branch of convert runs, and in the progress
     * listener it decides whether "is_not_show" is added. A value other than 0, 1 or 2 sets none
     * of the tab-specific views, so they keep whatever they last showed.
     */
    private int currenPosition;
    private RefreshDataListener dataListener;
    private ReqContractInfoListener contractInfoListener;

    public MyInvestmentAdapter(Context context, List<MyInvestmentBean.MyInvestmentItemBean> data, int layoutId, int currentPosition) {
        super(context, data, layoutId);
        this.currenPosition = currentPosition;
    }

    @Override
    public void convert(BaseCommonViewHolder holder, MyInvestmentBean.MyInvestmentItemBean item, int position) {

        LinearLayout investment_layout = holder.getView(R.id.investment_layout);
        LinearLayout ll_financial_item_name_bj = holder.getView(R.id.ll_financial_item_name_bj);//项目标题背景

        TextView title = holder.getView(R.id.tv_financial_item_name);
        TextView titleDesc = holder.getView(R.id.tv_financial_item_name_des);
        TextView appointment = holder.getView(R.id.iv_financial_item_sold_state);
        TextView tv_financial_item_yield = holder.getView(R.id.tv_financial_item_yield);
        TextView tv_financial_item_invest_date = holder.getView(R.id.tv_financial_item_invest_date);
        TextView tv_financial_item_state_des = holder.getView(R.id.tv_financial_item_state_des); //回款方式
        TextView tv_financial_item_yield_des = holder.getView(R.id.tv_financial_item_yield_des);
        TextView tv_financial_item_invest_date_des = holder.getView(R.id.tv_financial_item_invest_date_des);

        RelativeLayout ll_financial_item_investment = holder.getView(R.id.ll_financial_item_investment); //投资金额、剩余期限、收益率
        RelativeLayout ll_financial_item_gain_income = holder.getView(R.id.ll_financial_item_gain_income); //已获得收益
        TextView tv_financial_item_gain_income = holder.getView(R.id.tv_financial_item_gain_income);

        title.setText(StringUtil.getContent(item.bidTitle));
        titleDesc.setText(StringUtil.getContent(item.bidNumber));
        tv_financial_item_yield.setText(StringUtil.getContent(item.amount));
        tv_financial_item_state_des.setText(StringUtil.getContent(item.repaymentType));

        FontsUtils.setCMTFonts(mContext,tv_financial_item_yield);
        FontsUtils.setCMTFonts(mContext,tv_financial_item_invest_date);
        FontsUtils.setCMTFonts(mContext,tv_financial_item_gain_income);

        // Starts from a blue header, text colour and stroke. bidType "0", "1" and "2" switch to
        // orange, and "0" then changes the header to red. For example, "1" gives a yellow header
        // with orange text, while "5" or null stays blue.
        int colorId = mContext.getResources().getColor(R.color.blue_46cbfe);
        int drawableId = R.drawable.shape_rectangle_stroke_blue_46cbfe;
        int bjDrawableId = R.drawable.bj_bule;
        if ("0".equals(item.bidType) || "1".equals(item.bidType) || "2".equals(item.bidType)) {
            bjDrawableId = R.drawable.bj_yellow;
            colorId = mContext.getResources().getColor(R.color.orange_FFA33E);
            drawableId = R.drawable.shape_rectangle_stroke_orange_ffa33e;
            if ("0".equals(item.bidType)) {
                bjDrawableId = R.drawable.bj_red;
            }
        }
        ll_financial_item_name_bj.setBackgroundResource(bjDrawableId);
        tv_financial_item_state_des.setTextColor(colorId);
        tv_financial_item_state_des.setBackgroundResource(drawableId);

        if (currenPosition == 0) { //投资中
            if ("0".equals(item.bidType)) {
                appointment.setVisibility(View.GONE);
            } else {
                appointment.setVisibility(View.VISIBLE);
            }
            // When preInvestFlag is neither "0" nor "1", the button keeps the text and enabled
            // state of the row this view last showed.
            if ("1".equals(item.preInvestFlag)) {
                appointment.setText("  已经预约  ");
                appointment.setEnabled(false);
            } else if ("0".equals(item.preInvestFlag)) {
                appointment.setText("  立即预约  ");
                appointment.setEnabled(true);
            }
            titleDesc.setVisibility(View.VISIBLE);
            ll_financial_item_investment.setVisibility(View.VISIBLE); //投资金额、剩余期限、收益率
            ll_financial_item_gain_income.setVisibility(View.GONE);
            // The concatenation happens before getContent is called, so a null expireDays arrives
            // as the text "null天".
            tv_financial_item_invest_date.setText(StringUtil.getContent(item.expireDays + "天"));
            appointment.setOnClickListener(new MyOnClcikListener(item));
            tv_financial_item_yield_des.setText("投资金额");
            tv_financial_item_invest_date_des.setText("剩余期限");

            // Type "0" makes the progress screen look the item up by investId, not preInvestId.
            investment_layout.setOnClickListener(new MyProgressOnClcikListener(item, "0"));
        } else if (currenPosition == 1) {
            // Both flag values show the same label and differ only in whether the button is
            // enabled: "1" disables it and "0" enables it.
            if ("1".equals(item.cancelPreInvestFlag)) {
                //1:不可取消预约
                appointment.setText("  取消预约  ");
                appointment.setEnabled(false);
            } else if ("0".equals(item.cancelPreInvestFlag)) {
                //0:可取消预约
                appointment.setText("  取消预约  ");
                appointment.setEnabled(true);
            }
            titleDesc.setVisibility(View.GONE);
            ll_financial_item_investment.setVisibility(View.VISIBLE); //投资金额、剩余期限、收益率
            ll_financial_item_gain_income.setVisibility(View.GONE);
            tv_financial_item_invest_date.setText(StringUtil.getContent(item.period + "天"));
            appointment.setOnClickListener(new MyCancleAppointmentClick(item));
            tv_financial_item_yield_des.setText("预约金额");
            tv_financial_item_invest_date_des.setText("投资期限");

            investment_layout.setOnClickListener(new MyProgressOnClcikListener(item, "1"));
            // Replaces the header drawable chosen above with the bg_* set, using the same bidType
            // mapping: "0" gives red, "1" and "2" give yellow, and anything else gives blue.
            bjDrawableId = R.drawable.bg_blue;
            if ("0".equals(item.bidType) || "1".equals(item.bidType) || "2".equals(item.bidType)) {
                bjDrawableId = R.drawable.bg_yellow;
                if ("0".equals(item.bidType)) {
                    bjDrawableId = R.drawable.bg_red;
                }
            }
            ll_financial_item_name_bj.setBackgroundResource(bjDrawableId);
        } else if (currenPosition == 2) {
            titleDesc.setVisibility(View.VISIBLE); //合同编号显示
            ll_financial_item_investment.setVisibility(View.GONE); //投资金额、剩余期限、收益率
            ll_financial_item_gain_income.setVisibility(View.VISIBLE);
            // The value is set directly, not through StringUtil.getContent as the other texts are.
            tv_financial_item_gain_income.setText(item.receiveInterest);
            appointment.setText("  查看合同  ");
            // This tab leaves the button's visibility and enabled state as the layout or the
            // recycled view had them.
            appointment.setOnClickListener(new SeeContractOnclickListener(item));
            investment_layout.setOnClickListener(new MyProgressOnClcikListener(item, "0"));
        }
    }

    /**
     * Builds the cancel URL from the user and investment ids and sends it. A status of "1" asks
     * the host, if it registered a listener, to reload the list. Any other status shows the
     * server's message, and a transport error shows a toast for the error code.
     */
    private void cancelReservation(String userId, String investId) {
        RequestListener<CMTBean> requestLinstener = new RequestListener<CMTBean>() {

            @Override
            public void handlerSuccess(CMTBean obj) {
                if ("1".equals(obj.getStatus())) { //1:取消成功
                    if (dataListener != null) {
                        dataListener.refreshDataListener();
                    }
                } else { //失败
                    ToastManager.showMsgToast(mContext, obj.getMsg());
                }

            }

            @Override
            public void handlerError(int error) {
                ToastManager.showErrorToast(mContext, error);
            }
        };
        String url = CMTRequestParameters.appendParameters(URLConstants.CANCEL_PREINVEST_URL, userId, investId);
        Requester.createRequest(url, requestLinstener);
    }

    public void setRefreshDataListener(RefreshDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setContractInfoListener(ReqContractInfoListener contractInfoListener) {
        this.contractInfoListener = contractInfoListener;
    }

    class MyOnClcikListener implements View.OnClickListener {

        private MyInvestmentBean.MyInvestmentItemBean itemBean;

        public MyOnClcikListener(MyInvestmentBean.MyInvestmentItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View view) {
            // The reservation screen receives only the investment id. The analytics event is sent
            // after the activity is started.
            Intent intent = new Intent(mContext, ReservationInvestmentActivity.class);
            intent.putExtra("invest_id", itemBean.investId);
            mContext.startActivity(intent);
            sendToSensorsData(itemBean);
        }
    }

    class MyCancleAppointmentClick implements View.OnClickListener {

        private MyInvestmentBean.MyInvestmentItemBean itemBean;

        public MyCancleAppointmentClick(MyInvestmentBean.MyInvestmentItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View view) {
            //判断是否登录
            User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);

            // When no logged-in user comes back, no request is sent and no event is recorded.
            if (user != null) {
                String userId = user.getUserId();
                String investId = itemBean.investId;
                cancelReservation(userId, investId);
                // The event is recorded as soon as the request is issued, before the server's
                // answer arrives.
                sendToSensorsDataCancle(itemBean);
            }
        }
    }

    class MyProgressOnClcikListener implements View.OnClickListener {

        private MyInvestmentBean.MyInvestmentItemBean itemBean;
        /**
         * Either "0" or "1" in convert. It picks which id is sent, and it is also forwarded as
         * "appointment_flag".
         */
        private String type;  //是否有预约和已购买的标志

        public MyProgressOnClcikListener(MyInvestmentBean.MyInvestmentItemBean item, String type) {
            this.itemBean = item;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, MyInvestmentProgressActivity.class);
            intent.putExtra("bid_title", itemBean.bidTitle);
            // Reservation rows pass "1", so the progress screen gets preInvestId and the
            // pre_go_progress_flag extra. Tabs 0 and 2 pass "0" and send investId.
            if ("1".equals(type)) {
                //预约进度使用预约编号
                intent.putExtra("invest_id", itemBean.preInvestId);
                intent.putExtra("pre_go_progress_flag", true);
            } else {
                intent.putExtra("invest_id", itemBean.investId);
            }
            // This depends on the adapter's tab, not on type. Because tab 1 always passes "1",
            // both extras appear together.
            if (currenPosition == 1) { //预约中
                intent.putExtra("is_not_show", true);
            }
            intent.putExtra("appointment_flag", type);
            mContext.startActivity(intent);
        }
    }

    class SeeContractOnclickListener implements View.OnClickListener {

        private MyInvestmentBean.MyInvestmentItemBean itemBean;

        public SeeContractOnclickListener(MyInvestmentBean.MyInvestmentItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View view) {
            // No null check is made, so setContractInfoListener must be called before a row in tab
            // 2 can be tapped.
            contractInfoListener.success(itemBean);
        }
    }

    /**
     * Implemented by the host to reload the list after a reservation is cancelled.
     */
    public interface RefreshDataListener {
        void refreshDataListener();
    }

    /**
     * Implemented by the host to fetch and show the contract for the tapped item.
     */
    public interface ReqContractInfoListener {
        void success(MyInvestmentBean.MyInvestmentItemBean itemBean);
    }

    //统计标的预约
    public void sendToSensorsData(MyInvestmentBean.MyInvestmentItemBean itemBean) {

        // Builds the properties and tracks "reservationInvest_start". The caught exceptions are
        // only printed, so failed tracking never interrupts the click that triggered it.
        try {
            JSONObject properties = new JSONObject();
            properties.put("productName", itemBean.bidTitle);//投资产品名字
            // An empty value becomes 0. A non-numeric value throws NumberFormatException, and the
            // event is not recorded.
            properties.put("investDayUnline", TextUtils.isEmpty(itemBean.daysLeftPreInvest) ? 0 : Double.parseDouble(itemBean.daysLeftPreInvest));//剩余投资日天数
            // Same rule as above: empty becomes 0, and non-numeric text is not recorded.
            properties.put("Amount", TextUtils.isEmpty(itemBean.amount) ? 0 : Double.parseDouble(itemBean.amount));//预约金额
            SensorsDataAPI.sharedInstance(mContext).track("reservationInvest_start", properties);

        } catch (InvalidDataException | JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //统计取消预约
    public void sendToSensorsDataCancle(MyInvestmentBean.MyInvestmentItemBean itemBean) {

        try {
            JSONObject properties = new JSONObject();
            // The parsing rules match the reservation event. returnType is passed through as text
            // without parsing.
            properties.put("investDayUnline", TextUtils.isEmpty(itemBean.daysLeftPreInvest) ? 0 : Double.parseDouble(itemBean.daysLeftPreInvest));//剩余投资日天数
            properties.put("Amount", TextUtils.isEmpty(itemBean.amount) ? 0 : Double.parseDouble(itemBean.amount));//预约金额
            properties.put("returnType", itemBean.repaymentType);//回款类型
            // The event name differs from the reservation event, so the two can be counted apart.
            SensorsDataAPI.sharedInstance(mContext).track("cancelReservation", properties);

        } catch (InvalidDataException | JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
