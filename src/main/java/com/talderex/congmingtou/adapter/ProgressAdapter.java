/*
 * Binds one row of a progress timeline for each BidProgressBean. The left text shows the item's
 * time, and the centre icon, right text and the lines above and below the icon depend on the
 * item's state string. State "0" gets a grey icon and grey lines, and state "1" a red icon and
 * orange lines. State "2" adds a background drawable and left padding behind the event text, with
 * an orange header line and a grey bottom line.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.BidDetailProgressBean;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.SysUtils;

import java.util.List;

/**
 * 标的进度
 */
public class ProgressAdapter extends BaseCommonAdapter<BidDetailProgressBean.BidProgressBean> {

    /**
     * The layout given as layoutId must contain every view id that convert looks up.
     */
    public ProgressAdapter(Context context, List<BidDetailProgressBean.BidProgressBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseCommonViewHolder holder, BidDetailProgressBean.BidProgressBean item, int position) {
        TextView left_layout = holder.getView(R.id.item_left_layout);
        ImageView middle_layout = holder.getView(R.id.item_center_layout);
        TextView right_progress_layout = holder.getView(R.id.item_right_progress_layout);
        View bottom_line = holder.getView(R.id.bottom_line);
        View header_line = holder.getView(R.id.header_line);
        LinearLayout view = holder.getView(R.id.progress_layout);
        FontsUtils.setCMTFonts(mContext, left_layout);

        System.out.println("getCount()=" + getCount());
        //默认颜色
        int bottomlineColor = mContext.getResources().getColor(R.color.orange_ff603e);
        int headerlineColor = mContext.getResources().getColor(R.color.orange_ff603e);
        int headerlineColor2 = mContext.getResources().getColor(R.color.mine_line);
        int bottomlineColor2 = mContext.getResources().getColor(R.color.mine_line);

        // States are compared as strings. Any other value, null included, sets no icon, background
        // or line colour in this call, so those views keep what they already had.
        if ("0".equals(item.state)) {
            middle_layout.setImageResource(R.drawable.ic_progress_gary);
            // A transparent colour clears the background drawable that state "2"
            // puts on this view.
            right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            right_progress_layout.setText(StringUtil.getContent(item.event));
            bottom_line.setBackgroundColor(bottomlineColor2);
            header_line.setBackgroundColor(headerlineColor2);

        } else if ("1".equals(item.state)) {
            middle_layout.setImageResource(R.drawable.ic_progress_red);
            right_progress_layout.setBackgroundColor(Color.TRANSPARENT);
            right_progress_layout.setText(StringUtil.getContent(item.event));
            bottom_line.setBackgroundColor(bottomlineColor);
            header_line.setBackgroundColor(headerlineColor);

        } else if ("2".equals(item.state)) {
            // Only this branch sets padding, using SysUtils.dip2px to turn 20 dp into pixels; the
            // other branches leave the padding unchanged.
            right_progress_layout.setBackgroundResource(R.drawable.ic_progress_right);
            middle_layout.setImageResource(R.drawable.ic_progress_red);
            right_progress_layout.setText(StringUtil.getContent(item.event));
            right_progress_layout.setPadding(SysUtils.dip2px(mContext, 20), 0, 0, 0);
            // The header line matches state "1" and the bottom line matches state "0".
            bottom_line.setBackgroundColor(bottomlineColor2);
            header_line.setBackgroundColor(headerlineColor);
        }
        // The time is set after the branches, so it is filled for every state, including unmatched
        // ones.
        left_layout.setText(StringUtil.getContent(item.time));
    }
}
