package com.talderex.congmingtou.activity.Invest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.WelfareBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.ClearEditText;

import okhttp3.Call;

/**
 * Lets the user choose a welfare amount for an investment. The amount goes back with result code
 * 1000 in the extra "flj".
 */
public class welfareActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.yqsy_hint)
    TextView yqsyHint;
    @Bind(R.id.tv_kyflj)
    TextView tvKyflj;
    @Bind(R.id.tzje_hint)
    TextView tzjeHint;
    @Bind(R.id.input_syflj)
    ClearEditText inputSyflj;
    @Bind(R.id.tv_zgky)
    TextView tvZgky;
    @Bind(R.id.bt_ok)
    Button btOk;

    String investMoney = "0";
    String bid;
    String radio;
    int usedAmount = 0;
    int welfareLimit = 0;

    /**
     * The extra keys here must match the ones read back in init(). Started for request 1000, so
     * the caller's onActivityResult gets the amount.
     */
    public static void startWelFareActivity(Activity context,String radio,String investMoney,String bid){
        Intent intent = new Intent(context, welfareActivity.class);
        intent.putExtra("investMoney",investMoney);
        intent.putExtra("bid",bid);
        intent.putExtra("radio",radio);
        context.startActivityForResult(intent, 1000);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btOk.setOnClickListener(this);
        goBack.setOnClickListener(this);
        bid = getIntent().getStringExtra("bid");
        investMoney = getIntent().getStringExtra("investMoney");
        radio = getIntent().getStringExtra("radio");
        inputSyflj.addTextChangedListener(this);
        getData();
    }

    private void getData() {
        showProgressDialog();
        // The request path ends with userId, investMoney and bid joined by "-".
        OkHttpUtils.get().url(CMTConstant.getMyWelfare+UserUtils.getUserId()+"-"+investMoney+"-"+bid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                // The progress dialog is dismissed here and in onError.
                dismissProgressDialog();
                WelfareBean wb = gs.fromJson(response,WelfareBean.class);
                tvKyflj.setText(wb.getWelfareAmountTotal());
                // The limit is read as an int here and in afterTextChanged, so it must be a whole
                // number; an amount typed before this response is checked against it too.
                tvZgky.setText(wb.getTimeWelfareLimit());
                welfareLimit = StringUtil.string2Int(wb.getTimeWelfareLimit(), 0);
            }
        });
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.bt_ok:
                // Both values start at 0; clearing the field sets the amount back to 0. Confirming
                // without typing returns "0".
                if (usedAmount>welfareLimit){
                    showToast("当前最高可使用"+welfareLimit+"元福利金！");
                    return;
                }
                Intent intent = new Intent();
                // "flj" is a String here and in onBackPressed; the caller reads it with
                // getStringExtra.
                intent.putExtra("flj",usedAmount+"");
                setResult(1000,intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("flj","0");
        // Set before super.onBackPressed() finishes the screen, or the result is lost.
        setResult(1000,intent);
        super.onBackPressed();
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the field sets the amount to 0 and keeps the limit. An amount beyond int range
        // is more than any limit; a limit not loaded yet counts as 0.
        if (!editable.toString().trim().isEmpty()){
            usedAmount = StringUtil.string2Int(editable, Integer.MAX_VALUE);
            welfareLimit = StringUtil.string2Int(tvZgky.getText(), 0);
        } else {
            usedAmount = 0;
        }
    }
}
