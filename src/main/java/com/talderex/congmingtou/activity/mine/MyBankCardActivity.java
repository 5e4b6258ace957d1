/*
 * Shows the user's linked bank card. onCreate sets the layout, binds the views and registers the
 * back button. It then sends one GET request whose URL joins userRechargeInfo, the user id, a dash
 * and UserUtils.getNumber(). When the JSON reply has status "1", the body is mapped to
 * BeforRechargeBean, whose fields fill the icon, holder name, account, bank name and reminder
 * views.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.BeforRechargeBean;
import com.talderex.congmingtou.network.bean.DrawalMoneyBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_card_number)
    TextView tvCardNumber;
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.tv_gzr)
    TextView tvGzr;
    @Bind(R.id.user_head)
    CircleImageView bankIcon;
    /**
     * Declared but never assigned or read in this class; the card data comes from
     * BeforRechargeBean instead.
     */
    DrawalMoneyBean drawalMoneyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
        ButterKnife.bind(this);
        init();
        getData();

    }

    private void init() {
        goBack.setOnClickListener(this);
    }


    private void getData() {
        OkHttpUtils.get().url(CMTConstant.userRechargeInfo+UserUtils.getUserId()+"-"+UserUtils.getNumber()).build().execute(new StringCallback() {
            // Request failures are ignored, leaving the card views with their layout defaults.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // status is read as a string and compared to "1"; any other value leaves the
                    // views untouched, while a body that is not JSON or lacks status throws
                    // JSONException, which the catch below prints.
                    if(new JSONObject(response).getString("status").equals("1")){
                        BeforRechargeBean brb = gs.fromJson(response, BeforRechargeBean.class);
                        PicassoUtils.setImgage(MyBankCardActivity.this,brb.getBankIconAdress(),bankIcon);
                        tvCardName.setText(brb.getName());
                        tvCardNumber.setText(brb.getDealAccount());
                        tvCardType.setText(brb.getBankName());
                        // The reminder text is shown with a literal "2." in front, so a reminder
                        // of "abc" displays as "2.abc".
                        tvGzr.setText("2."+brb.getReminder());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId())
        {
            case R.id.go_back:
                finish();
                break;
        }
    }

}
