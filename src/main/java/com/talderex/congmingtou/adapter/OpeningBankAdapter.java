/*
 * Fills list rows for opening-bank items, reusing the row view passed in when there is one. Each
 * row shows the bank logo, loaded through PicassoUtils, the bank name, and one line that joins the
 * single-transaction limit and the daily limit. Rows read the inherited itemList and context. The
 * ViewHolder is kept as the row view's tag and holds the three bound child views, so a recycled
 * row skips the lookups.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.OpeningBankBean;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OpeningBankAdapter extends MyBaseAdapter<OpeningBankBean.OpeningBankItemBean> {

    public OpeningBankAdapter(Context context, List<OpeningBankBean.OpeningBankItemBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null view means there is no row to recycle. A new one is inflated, a holder is bound
        // to it, and the holder is stored as the tag that the else branch reads back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_opening_bank, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //设置Logo
        PicassoUtils.setImgage(context, itemList.get(position).getLogo(), viewHolder.ivItemOpeningBankIcon);

        //设置银行名字
        viewHolder.tvItemOpeningBankName.setText(StringUtil.getContent(itemList.get(position).getBankName()));

        //设置描述
        String oneDay = StringUtil.getContent(itemList.get(position).getOneDay());
        // Both limits pass through StringUtil.getContent before they are joined. The line shows
        // the single-transaction limit first, then the daily limit, separated by four spaces.
        String onePen = StringUtil.getContent(itemList.get(position).getOnePen());
        viewHolder.tvItemOpeningBankDes.setText("单笔限额："+onePen+"    单日限额："+oneDay);


        return view;
    }

    static class ViewHolder {

        @Bind(R.id.iv_item_opening_bank_icon)
        CircleImageView ivItemOpeningBankIcon;
        @Bind(R.id.tv_item_opening_bank_name)
        TextView tvItemOpeningBankName;
        @Bind(R.id.tv_item_opening_bank_des)
        TextView tvItemOpeningBankDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
