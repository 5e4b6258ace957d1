/*
 * Binds coupon rows (percentage and cash coupons, and trial funds) in either a browsing mode or a
 * pay-select mode, switched by setPaySelectCoupon. convert first chooses the unit suffix and the
 * click action, then styles the row by status, and finally in pay-select mode lets the disable
 * flag override the enabled state and icon. In pay-select mode a tap returns the chosen coupon to
 * the calling activity and finishes it. Otherwise, type "14" opens product details and other types
 * open the coupon-use screen. Every bind reads the mode flag, so it should be set before the list
 * is shown.
 */
package com.talderex.congmingtou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.UseCouponActivity;
import com.talderex.congmingtou.activity.product.ConfirmPaymentActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.network.bean.MyWelfareBean;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 红包和加息券  ListView通用适配器
 */
public class MyWelfareAdapter extends BaseCommonAdapter<MyWelfareBean.MyWelfareItemBean> {
    /**
     * Starts false, so rows bind in browsing mode until setPaySelectCoupon(true) is called.
     */
    private boolean isPaySelectCoupon;

    public MyWelfareAdapter(Context context, List<MyWelfareBean.MyWelfareItemBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setPaySelectCoupon(boolean paySelectCoupon) {
        isPaySelectCoupon = paySelectCoupon;
    }

    @Override
    public void convert(BaseCommonViewHolder holder, MyWelfareBean.MyWelfareItemBean item, int position) {

        TextView rate = holder.getView(R.id.my_welfare_rate);
        TextView coupon = holder.getView(R.id.my_welfare_coupon);
        TextView useRule = holder.getView(R.id.my_welfare_use_rule);
        TextView overdue = holder.getView(R.id.my_welfare_overdue);
        TextView validityPeriod = holder.getView(R.id.my_welfare_validity_period);
        TextView use = holder.getView(R.id.my_welfare_use);
        ImageView flag = holder.getView(R.id.my_welfare_flag);
        RelativeLayout right_layout = holder.getView(R.id.right_layout);

        //type 为 0 时显示 %，其余显示 元
        ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();
        // Type "0" appends "%" and every other type appends "元". For example, rate "1.5" with type
        // "0" shows "1.5%", and rate "20" with type "11" shows "20元".
        if ("0".equals(item.type)) {
            textSettingList.add(new SpannableStringUtils.TextSetting(item.rate, 30, 0));
            textSettingList.add(new SpannableStringUtils.TextSetting("%", 18, 0));
            rate.setText(SpannableStringUtils.getSpannableStr(textSettingList));
        } else {
            textSettingList.add(new SpannableStringUtils.TextSetting(item.rate, 30, 0));
            textSettingList.add(new SpannableStringUtils.TextSetting("元", 18, 0));
            rate.setText(SpannableStringUtils.getSpannableStr(textSettingList));
        }

        coupon.setText(item.ticketName);
        //详情
        useRule.setText(item.details);
        validityPeriod.setText(item.endDate);

        /**
         * 初始化字体
         */
        FontsUtils.setCMTFonts(mContext,rate);
        FontsUtils.setCMTFonts(mContext,validityPeriod);

        //支付时选择抵用券的点击事件,点击返回支付页面
        if (isPaySelectCoupon) {
            right_layout.setOnClickListener(new MyPaySelectCouponListener(item));
        } else if ("14".equals(item.type)) {
            /*
            体验金 点击跳转到标的详情页
             */
            right_layout.setOnClickListener(new MyProductDetailsListener(item));
        } else{
            // 使用加息券、红包
            right_layout.setOnClickListener(new MyOnClickListener(item));
        }

        //可用颜色
        int selectBlue = mContext.getResources().getColor(R.color.title_bar);
        int selectBlack = mContext.getResources().getColor(R.color.black_34495e);
        int selectGrey = mContext.getResources().getColor(R.color.gray_8ea1b4);
        int selectOrange = mContext.getResources().getColor(R.color.orange_ff6600);
        //不可用颜色
        int selectGrayHint = mContext.getResources().getColor(R.color.gray_c9d6df);

        // Each status branch sets the same group of texts, colours and enabled state. A status
        // outside these five leaves all of them as the recycled view last had them.
        if ("-1".equals(item.status)) { //"status":-1已过期,0可用,1已经使用,101未激活,102已激活
            // 不可用
            overdue.setText("已过期");
            flag.setImageResource(R.drawable.ic_coupon_no_use);
            use.setText("已过期");
            use.setTextColor(selectGrayHint);
            rate.setTextColor(selectGrey);
            coupon.setTextColor(selectGrey);
            overdue.setTextColor(selectGrayHint);
            validityPeriod.setTextColor(selectGrayHint);
            useRule.setTextColor(selectGrayHint);

            right_layout.setEnabled(false);
        } else if ("0".equals(item.status)) {
            // 可以使用
            overdue.setText("还有"+item.expireDays+"天过期");
            flag.setImageResource(R.drawable.ic_coupon_use);
            use.setText("立即使用");
            use.setTextColor(selectBlue);
            rate.setTextColor(selectBlue);
            coupon.setTextColor(selectBlack);
            overdue.setTextColor(selectOrange);
            validityPeriod.setTextColor(selectGrey);
            useRule.setTextColor(selectGrey);

            right_layout.setEnabled(true);
            //experienceGoldId 为 no 时不可用
            if("no".equals(item.experienceGoldId)){
                flag.setImageResource(R.drawable.ic_coupon_no_use);
                use.setTextColor(selectGrayHint);

                right_layout.setEnabled(false);
            }else{
                flag.setImageResource(R.drawable.ic_coupon_use);
                use.setTextColor(selectBlue);

                right_layout.setEnabled(true);
            }
        } else if("1".equals(item.status)){
            //已使用
            overdue.setText("已使用");
            flag.setImageResource(R.drawable.ic_coupon_no_use);
            use.setText("已使用");
            use.setTextColor(selectGrayHint);
            rate.setTextColor(selectGrey);
            coupon.setTextColor(selectGrey);
            overdue.setTextColor(selectGrayHint);
            validityPeriod.setTextColor(selectGrayHint);
            useRule.setTextColor(selectGrayHint);

            right_layout.setEnabled(false);
        }else if("101".equals(item.status)){
            //未激活使用
            overdue.setText("还有"+item.expireDays+"天过期");
            flag.setImageResource(R.drawable.ic_coupon_use);
            use.setText("未激活");
            use.setTextColor(selectBlue);
            rate.setTextColor(selectBlue);
            coupon.setTextColor(selectBlack);
            overdue.setTextColor(selectOrange);
            validityPeriod.setTextColor(selectGrey);
            useRule.setTextColor(selectGrey);

            // Status "101" keeps the colours of a usable coupon but disables the tap.
            right_layout.setEnabled(false);
        }else if("102".equals(item.status)){
            overdue.setText("已激活");
            flag.setImageResource(R.drawable.ic_coupon_no_use);
            use.setText("已激活");
            use.setTextColor(selectGrayHint);
            rate.setTextColor(selectGrey);
            coupon.setTextColor(selectGrey);
            overdue.setTextColor(selectGrayHint);
            validityPeriod.setTextColor(selectGrayHint);
            useRule.setTextColor(selectGrayHint);

            right_layout.setEnabled(false);
        }

        /*
            支付选择抵用券时按 disable 决定是否可用
         */
        if (isPaySelectCoupon) {
            if ("0".equals(item.disable)) {     //disable:0 红包不可用
                //不可用
                flag.setImageResource(R.drawable.ic_coupon_no_use);
                use.setTextColor(selectGrayHint);

                right_layout.setEnabled(false);
            } else if ("1".equals(item.disable)) {   //disable:1 红包可用
                //可以使用
                flag.setImageResource(R.drawable.ic_coupon_use);
                use.setTextColor(selectBlue);

                right_layout.setEnabled(true);
            }
        }
    }

    /**
     * 我的红包 使用红包
     */
    private class MyOnClickListener implements View.OnClickListener {
        private MyWelfareBean.MyWelfareItemBean itemBean;

        public MyOnClickListener(MyWelfareBean.MyWelfareItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, UseCouponActivity.class);
            // Passes the adapter's row count. coupon_flag is "1" for type "0" and "2" for type
            // "11", and no flag is sent for other types.
            intent.putExtra("Use_Coupon_Length", getCount());
            if ("0".equals(itemBean.type)) {
                intent.putExtra("coupon_flag", "1");
            } else if ("11".equals(itemBean.type)) {
                intent.putExtra("coupon_flag", "2");
            }
            intent.putExtra("coupon_id", itemBean.id);
            mContext.startActivity(intent);
        }
    }

    /**
     * 将所选抵用券返回给ConfirmPaymentActivity
     */
    private class MyPaySelectCouponListener implements View.OnClickListener {
        private MyWelfareBean.MyWelfareItemBean itemBean;

        public MyPaySelectCouponListener(MyWelfareBean.MyWelfareItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View v) {
            // The cast requires the adapter to be built with an Activity context, or it throws
            // ClassCastException. setResult delivers these extras to the activity that started
            // this one, and finish then closes this screen.
            Intent intent = new Intent(mContext, ConfirmPaymentActivity.class);
            intent.putExtra("select_coupon_rate", itemBean.rate);
            intent.putExtra("select_coupon_id", itemBean.id);
            intent.putExtra("describe", itemBean.details);
            intent.putExtra("due_time", itemBean.endDate);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
    }

    /**
     * 跳转到ProductDetailsActivity
     */
    private class MyProductDetailsListener implements View.OnClickListener {
        private MyWelfareBean.MyWelfareItemBean itemBean;

        public MyProductDetailsListener(MyWelfareBean.MyWelfareItemBean item) {
            this.itemBean = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            // The trial fund's experienceGoldId is sent as the product id, together with its
            // status and bid type.
            intent.putExtra("bid_id", itemBean.experienceGoldId);
            intent.putExtra("bid_status", itemBean.experienceGoldStatus);
            intent.putExtra("bid_type", itemBean.bidType);
            mContext.startActivity(intent);
        }
    }
}
