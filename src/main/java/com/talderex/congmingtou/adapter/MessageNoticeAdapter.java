/*
 * Binds a notice row: an unread red dot, the title, the date and the message body, with each text
 * passed through StringUtil.getContent. The dot depends only on the read flag of the item being
 * bound, and it is set on every bind because rows are recycled.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.MessageNoticeBean;
import com.talderex.congmingtou.util.StringUtil;

import java.util.List;

/**
 * 说明：消息公告
 */

public class MessageNoticeAdapter extends BaseCommonAdapter<MessageNoticeBean.NewsListBean> {


    public MessageNoticeAdapter(Context context, List<MessageNoticeBean.NewsListBean> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(BaseCommonViewHolder helper, MessageNoticeBean.NewsListBean newsListBean, int position) {

        //红点
        ImageView iv_item_message_notice_point = helper.getView(R.id.iv_item_message_notice_point);
        //公告标题
        TextView tv_msg_title = helper.getView(R.id.tv_msg_title);
        //时间
        TextView tv_msg_time = helper.getView(R.id.tv_msg_time);
        //消息内容
        TextView tv_msg_content = helper.getView(R.id.my_welfare_use);
        //"0"未读时显示红点
        if ("0".equals(newsListBean.getRead())) {
            // Only the exact string "0" counts as unread; null or any other value, for example
            // "1", hides the dot.
            iv_item_message_notice_point.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space reserved, so the row's layout does not shift between
            // read and unread items.
            iv_item_message_notice_point.setVisibility(View.INVISIBLE);
        }

        tv_msg_title.setText(StringUtil.getContent(newsListBean.getMsgTitle()));
        tv_msg_time.setText(StringUtil.getContent(newsListBean.getMsgdate()));
        // The message body is shown in the view with id my_welfare_use.
        tv_msg_content.setText(StringUtil.getContent(newsListBean.getMsg()));

    }
}
