/*
 * Shows the result of an investment from a JSON string passed in the intent. It fills four dated
 * steps and colours the text of the first step. The share button makes two requests in a row, and
 * if both succeed it opens ShareActivity with the share data. UserUtils' share-invest flag is set
 * to true on create, and onResume uses it to decide whether sharing is enabled. The finish button
 * posts a sticky EventBusResult before closing.
 */
package com.talderex.congmingtou.activity.Invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.talderex.congmingtou.network.bean.InvestResultBean;
import com.talderex.congmingtou.network.bean.ShareInfoBean;
import com.talderex.congmingtou.network.event.EventBusResult;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.UserUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestResultActivity extends BaseActivity {
    @Bind(R.id.first_hint)
    TextView firstHint;
    @Bind(R.id.tv_finsh)
    TextView tvFinsh;
    @Bind(R.id.rechage_hint)
    TextView rechageHint;
    @Bind(R.id.first_date)
    TextView firstDate;
    @Bind(R.id.second_date)
    TextView secondDate;
    @Bind(R.id.three_date)
    TextView threeDate;
    @Bind(R.id.four_date)
    TextView fourDate;
    @Bind(R.id.share_result)
    RelativeLayout shareResult;
    private InvestResultBean irb;
    private Dialog loadDataDialog;

    /**
     * The "result" extra must hold JSON for InvestResultBean. "bid" is later sent in the share URL
     * and passed on to ShareActivity.
     */
    public static void startInvestResultActivity(Context context,String result,String bid) {
        Intent intent = new Intent();
        intent.putExtra("result",result);
        intent.putExtra("bid",bid);
        intent.setClass(context, InvestResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_result);
        ButterKnife.bind(this);
        // Sets the flag before onResume runs, so the share button starts out enabled on this
        // screen.
        UserUtils.setShareInvest(true);
        init();
    }

    private void init() {
        shareResult.setOnClickListener(this);
        tvFinsh.setOnClickListener(this);
        // Every display value comes from this bean. The share request and setData read its
        // investId and amount later.
        irb=gs.fromJson(getIntent().getStringExtra("result"),InvestResultBean.class);
        rechageHint.setText(irb.getInvestAmount()+"|"+irb.getPlanName());
        // detailList must hold at least four entries, read at indexes 0 to 3.
        firstDate.setText(irb.getDetailList().get(0).getTime());
        secondDate.setText(irb.getDetailList().get(1).getTime());
        threeDate.setText(irb.getDetailList().get(2).getTime());
        fourDate.setText(irb.getDetailList().get(3).getTime());
        String event=irb.getDetailList().get(0).getEvent();
        // The first event must contain a newline, because lines[1] is read below.
        String[] lines=event.split("\\n");
        SpannableStringBuilder ssb = new SpannableStringBuilder(event);
        if (lines[0].contains("(")) {
            // Each line is measured from the start of event, and the +1 takes in the newline. The
            // pink span runs from the '(' through the end of the first line. For "ab(c)\nde",
            // lines[0] has length 5, so gray covers 0..6 and 0..8, and pink covers 2..6.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_tv_gray)), 0, lines[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_tv_gray)), 0, lines[0].length() + lines[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_pink)), lines[0].indexOf('('), lines[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (lines[1].contains("(")) {
            // Adds the gray spans only if the first branch has not already added them.
            if (!lines[0].contains("(")) {
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_tv_gray)), 0, lines[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_tv_gray)), 0, lines[0].length() + lines[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Adding lines[0].length()+1 moves the index into the second line. For "ab\nc(d)",
            // pink runs from 4 to 7, which is "(d)".
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_pink)), lines[1].indexOf('(') + lines[0].length() + 1, lines[0].length() + lines[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        firstHint.setText(ssb);

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.share_result:
                getShareInfo(UserUtils.getUserId());
                break;
            case R.id.tv_finsh:
                // Posted as sticky, so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new EventBusResult());
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the button's enabled state and colour always
        // follow the stored flag.
        if (UserUtils.getShareInvest()) {
            shareResult.setEnabled(true);
            shareResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_red));
        } else {
            shareResult.setEnabled(false);
            shareResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.big_button_gray));
        }
    }
    /**
     * Two requests in a row. Share content is fetched only when the first reply has status "1".
     * A network error of either request shows "网络异常".
     */
    private void getShareInfo(String userId) {
        Log.e("fenxiang",CMTConstant.shareResult + UserUtils.getUserId()+"-"+UserUtils.getNumber()+"-"+getIntent().getStringExtra("bid")+"-"+irb.getInvestId()+"-"+irb.getInvestAmount());
        OkHttpUtils
                .get()
                .url(CMTConstant.shareResult + UserUtils.getUserId()+"-"+UserUtils.getNumber()+"-"+getIntent().getStringExtra("bid")+"-"+irb.getInvestId()+"-"+irb.getInvestAmount())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String status=jsonObject.getString("status");
                            // Any status other than "1" ends the flow without a message.
                            if (status.equals("1")) {
                                OkHttpUtils
                                        .get()
                                        .url(CMTConstant.fenxiangneiroug + UserUtils.getUserId()+"-"+UserUtils.getNumber())
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                showToast("网络异常");
                                            }
                                            @Override
                                            public void onResponse(String response, int id) {
                                                // The second reply is parsed into ShareInfoBean.
                                                // Share data is passed on only when that reply's own
                                                // status is also "1".
                                                ShareInfoBean shareInfoBean=	gs.fromJson(response,ShareInfoBean.class);
                                                if (shareInfoBean.status.equals("1")) {
                                                    setData(shareInfoBean);
                                                }
                                            }

                                        });
                            }
                        } catch (JSONException e) {
                            // A malformed first reply is only printed, and the user sees nothing.
                            e.printStackTrace();
                        }

                    }

                });


    }
    /**
     * Copies the share fields and the investment ids into ShareActivity's extras. It is started
     * with request code 1 so its result comes back to onActivityResult.
     */
    protected void setData(ShareInfoBean obj) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_title", obj.title);
        intent.putExtra("share_text", obj.desc);
        intent.putExtra("share_url", obj.link);
        intent.putExtra("share_image_url", obj.imgUrl);
        intent.putExtra("from_where", InvestResultActivity.class.getSimpleName());
        intent.putExtra("bid_id",getIntent().getStringExtra("bid"));
        intent.putExtra("invest_id", irb.getInvestId());
        // Concatenating with "" sends the amount as a String extra.
        intent.putExtra("investment_amount", ""+irb.getInvestAmount());
        startActivityForResult(intent,1);
    }
    public void hideLoadDataAnim() {
        // Dismisses the dialog only if it was created and is currently showing. It is safe to call
        // before showLoadDataAnim.
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    public void showLoadDataAnim() {

        // Returns early while the activity is finishing, so no dialog is created or shown then.
        if (isFinishing()) {
            return;
        }
        // Creates the dialog on first use, checked again inside the lock. On later calls it only
        // shows the existing dialog again if it is hidden.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only resultCode and ignores requestCode. Any OK result disables the share button.
        if (resultCode==RESULT_OK) {
            shareResult.setEnabled(false);
        }
    }
}
