/*
 * Shows the user's monthly invite-reward status, a QR image and a share button, and reloads the
 * status from the server every time the screen resumes. Pressing share fetches share content and
 * opens ShareActivity with it. When ShareActivity reports a successful share through the listener
 * registered in setListener, a second call goes to the same invite endpoint with flag "1", while
 * the status load uses "0". Each request needs the login user and closes the screen when there is
 * none. A loading animation shown before a request is hidden in both the success and the error
 * callback.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.InviteFriendsBean;
import com.talderex.congmingtou.network.bean.ShareInfoBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

import java.util.ArrayList;

public class InviteFriendsActivity extends BaseActivity {

    private TextView tv_share_title;
    private TextView tv_times;
    private LinearLayout ll_flag;
    private TextView tv_money;
    private TextView tv_immediate_share;
    private ImageView iv_twoCodePath;
    private ImageView iv_flag;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invite_friends);
        setTitleBarView(true, "邀请好友", false, false);
        // The status bar is set to the same red in findViewById.
        titleBarView.setBackgroundColor(getResources().getColor(R.color.red_d13d4b));
    }

    @Override
    protected void findViewById() {
        setStatusBarTintResource(R.color.red_d13d4b);
        tv_share_title = getView(R.id.share_title);
        tv_times = getView(R.id.tv_times);
        ll_flag = getView(R.id.ll_flag);
        tv_money = getView(R.id.tv_money);
        tv_immediate_share = getView(R.id.tv_immediate_share);
        iv_twoCodePath = getView(R.id.iv_twoCodePath);

        CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_immediate_share);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not just once, so the counts are fetched again after returning
        // from ShareActivity.
        super.onResume();
        getInviteFriendsData();
    }

    @Override
    protected void setListener() {
        tv_immediate_share.setOnClickListener(this);

        // Registered through a static setter on ShareActivity, so it receives the share-success
        // callback from the screen that setShareInfo launches.
        ShareActivity.setOnShareSuccessListener(new ShareActivity.OnShareSuccessListener() {
            @Override
            public void onShareSuccess() {
                getShareSuccess();
            }
        });
    }

    /**
     * 分享成功返回接口调用
     */
    private void getShareSuccess() {
        // Both callbacks are empty. The outcome of this report is ignored, and no loading
        // animation is shown or hidden for it.
        RequestListener<InviteFriendsBean> listener = new RequestListener<InviteFriendsBean>() {
            @Override
            public void handlerSuccess(InviteFriendsBean obj) {

            }

            @Override
            public void handlerError(int errorCode) {

            }
        };

        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);

        if (user != null) {

            // Flag "1" marks this as the share-success report; getInviteFriendsData uses "0" on
            // the same URL to read the status.
            String urlString = CMTRequestParameters.appendParameters(
                    URLConstants.INVITE_FRIENDS_URL, user.getUserId(), "1");

            Requester.createRequest(urlString, listener);
        } else {
            finish();
        }
    }

    @Override
    protected void processLogic() {
        // All three segments share one color; the middle "1" uses size 24 against 15 for the text
        // around it.
        ArrayList<SpannableStringUtils.TextSetting> mlist_titleSettings = new ArrayList<>();
        mlist_titleSettings.add(new SpannableStringUtils.TextSetting("尊享每月", 15, getResources().getColor(R.color.yellow_ffdc73)));
        mlist_titleSettings.add(new SpannableStringUtils.TextSetting("1", 24, getResources().getColor(R.color.yellow_ffdc73)));
        mlist_titleSettings.add(new SpannableStringUtils.TextSetting("次领取红包机会", 15, getResources().getColor(R.color.yellow_ffdc73)));
        tv_share_title.setText(SpannableStringUtils.getSpannableStr(mlist_titleSettings));
    }

    /**
     * 得到好友邀请数据
     */
    private void getInviteFriendsData() {
        RequestListener<InviteFriendsBean> listener = new RequestListener<InviteFriendsBean>() {

            @Override
            public void handlerSuccess(InviteFriendsBean obj) {
                // Only status "1" is treated as success. Anything else shows the message and
                // leaves the previously shown values in place.
                if ("1".equals(obj.getStatus())) {
                    setData(obj);
                } else {
                    ToastManager.showMsgToast(mContext, obj.getMsg());
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getApplicationContext(), errorCode);
                hideLoadDataAnim();
            }
        };

        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);

        if (user != null) {

            String urlString = CMTRequestParameters.appendParameters(
                    URLConstants.INVITE_FRIENDS_URL, user.getUserId(), "0");

            showLoadDataAnim();
            Requester.createRequest(urlString, listener);
        } else {
            finish();
        }
    }

    protected void setData(InviteFriendsBean obj) {
        // The remaining count goes through StringUtil.getContent before it is formatted into the
        // sentence.
        tv_times.setText(String.format("本月剩余领取红包机会%s次", StringUtil.getContent(obj.getShareNum())));
        // An amtStatus of "1" switches to the money background and shows the amount followed by a
        // smaller 元 unit. Any other value, including null, uses the plain background and removes
        // the amount from the layout with GONE.
        if ("1".equals(obj.getAmtStatus())) {
            ll_flag.setBackgroundResource(R.drawable.ic_friends_money);
            tv_money.setVisibility(View.VISIBLE);
            ArrayList<SpannableStringUtils.TextSetting> mlist_moneySettings = new ArrayList<>();
            mlist_moneySettings.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(obj.getShareAmt()), 12, getResources().getColor(R.color.brown_612424)));
            mlist_moneySettings.add(new SpannableStringUtils.TextSetting("元", 9, getResources().getColor(R.color.brown_612424)));
            tv_money.setText(SpannableStringUtils.getSpannableStr(mlist_moneySettings));
        } else {
            ll_flag.setBackgroundResource(R.drawable.ic_friends);
            tv_money.setVisibility(View.GONE);
        }

        //二维码
        PicassoUtils.setImgage(mContext, obj.getTwoCodePath(), iv_twoCodePath);
    }

    /**
     * 分享数据接口调用
     */
    private void getShareInfo() {
        RequestListener<ShareInfoBean> listener = new RequestListener<ShareInfoBean>() {

            @Override
            public void handlerSuccess(ShareInfoBean obj) {
                // This bean exposes status and msg as public fields rather than getters, but the
                // same "1" success rule applies.
                if ("1".equals(obj.status)) {
                    setShareInfo(obj);
                } else {
                    ToastManager.showMsgToast(mContext, obj.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mContext, errorCode);
                hideLoadDataAnim();
            }
        };

        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);

        if (user != null) {

            String urlString = CMTRequestParameters.appendParameters(
                    URLConstants.SHARE_INFO_URL, user.getUserId());

            showLoadDataAnim();
            Requester.createRequest(urlString, listener);
        } else {
            finish();
        }
    }

    /**
     * The four share fields become ShareActivity extras. The is_from_invitation_friend flag marks
     * the launch as coming from this screen.
     */
    protected void setShareInfo(ShareInfoBean obj) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_title", obj.title);
        intent.putExtra("share_text", obj.desc);
        intent.putExtra("share_url", obj.link);
        intent.putExtra("share_image_url", obj.imgUrl);
        intent.putExtra("is_from_invitation_friend", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Share content is fetched again on every tap rather than cached, so the loading
            // animation appears each time.
            case R.id.tv_immediate_share:
                getShareInfo();
                break;
        }
    }


}
