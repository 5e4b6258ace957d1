/*
 * Shows the cardholder name and masked ID number passed in by the starter method, and offers
 * finish or share. Share fetches share data by user id and number, and on status "1" opens
 * ShareActivity with it. The finish button, the back key and an EventShareSuccess received on the
 * main thread all post EventBindCard and EventLogin, then finish, so other screens can refresh.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.talderex.congmingtou.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewFragment;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.ShareInfoBean;
import com.talderex.congmingtou.network.event.EventBindCard;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.event.EventShareSuccess;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.UserUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;

public class BindCardResultActivity extends BaseActivity {
    private Dialog loadDataDialog;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_id)
    TextView userId;
    @Bind(R.id.share_result)
    RelativeLayout shareResult;
    String name;
    String userCardId;

    /**
     * The extras "name" and "userCardId" set here are the keys onCreate reads back into the two
     * text views.
     */
    public static void startBindCardResultActivity(Context from, String name, String userCardId) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("userCardId", userCardId);
        intent.setClass(from, BindCardResultActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_result);
        ButterKnife.bind(this);
        // Registration is needed to receive EventShareSuccess; onDestroy removes it.
        EventBus.getDefault().register(this);
        init();
        userName.setText(getIntent().getStringExtra("name"));
        userId.setText(getIntent().getStringExtra("userCardId"));


    }

    private void init() {
        shareResult.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // Posts both events before finish; onEventMainThread and onBackPressed repeat the
                // same pair, so each exit path informs listeners in the same way.
                EventBus.getDefault().post(new EventBindCard());
                EventBus.getDefault().post(new EventLogin());
                finish();
                break;
            case R.id.share_result:
                getShareInfo(UserUtils.getUserId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventShareSuccess event) {
        EventBus.getDefault().post(new EventBindCard());
        EventBus.getDefault().post(new EventLogin());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventBindCard());
        EventBus.getDefault().post(new EventLogin());
        finish();
    }

    //获取分享信息
    private void getShareInfo(String userId) {

        Log.e("fenxiang", CMTConstant.share_bindCard + userId + "-" + UserUtils.getNumber());
        // Builds the URL from the share_bindCard prefix, the user id, "-" and
        // UserUtils.getNumber(); a failed request is ignored.
        OkHttpUtils.get().url(CMTConstant.share_bindCard + userId + "-" + UserUtils.getNumber())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                ShareInfoBean shareInfoBean = gs.fromJson(response, ShareInfoBean.class);
                // Only status "1" opens the share screen; any other status does nothing.
                if (shareInfoBean.status.equals("1")) {
                    setData(shareInfoBean);

                }
            }
        });
    }

    protected void setData(ShareInfoBean obj) {
        // Maps the bean's title, desc, link and imgUrl to the share extras, and sends this class's
        // simple name as "from_where" so ShareActivity knows which screen opened it.
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_title", obj.title);
        intent.putExtra("share_text", obj.desc);
        intent.putExtra("share_url", obj.link);
        intent.putExtra("share_image_url", obj.imgUrl);
        intent.putExtra("from_where", BindCardResultActivity.class.getSimpleName());
        startActivityForResult(intent, 1);
    }


    /**
     * 隐藏提示数据正在加载的对话框
     */
    public void hideLoadDataAnim() {
        // Dismisses only a dialog that exists and is showing, so calling this before any show is
        // harmless.
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * 显示提示数据正在加载的对话框
     */
    public void showLoadDataAnim() {
        // Does nothing while the activity is finishing. It creates the dialog once through
        // CMTDialogUtil, and after that only shows the same dialog again if it is hidden.
        if (!isFinishing()) {
            if (loadDataDialog == null) {
                synchronized (WebViewFragment.class) {
                    if (loadDataDialog == null) {
                        loadDataDialog = CMTDialogUtil.showLoadDataDialog(this);
                    }
                }
            } else if (!loadDataDialog.isShowing()) {
                loadDataDialog.show();
            }
        }
    }

}
