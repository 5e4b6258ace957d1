package com.talderex.congmingtou.activity.Invest;

import android.content.Context;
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
     * The extra keys here must match the ones read back in init().
     */
    public static void startWelFareActivity(Context context,String radio,String investMoney,String bid){
        Intent intent = new Intent(context, welfareActivity.class);
        intent.putExtra("investMoney",investMoney);
        intent.putExtra("bid",bid);
        intent.putExtra("radio",radio);
        context.startActivity(intent);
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

            }

            @Override
            public void onResponse(String response, int id) {
                // The progress dialog is dismissed only on a response.
                dismissProgressDialog();
                WelfareBean wb = gs.fromJson(response,WelfareBean.class);
                tvKyflj.setText(wb.getWelfareAmountTotal());
                // afterTextChanged later parses this text as an int, so the limit must be a whole
                // number.
                tvZgky.setText(wb.getTimeWelfareLimit());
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
                // Both values start at 0 and change only on non-empty input. Confirming without
                // typing returns "0".
                if (usedAmount>welfareLimit){
                    showToast("当前最高可使用"+welfareLimit+"元福利金！");
                    return;
                }
                Intent intent = new Intent();
                // Here "flj" is a String; onBackPressed puts an int under the same key.
                intent.putExtra("flj",usedAmount+"");
                setResult(1000,intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.putExtra("flj",0);
        setResult(1000,intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the field keeps the last parsed amount and limit.
        if (!editable.toString().trim().isEmpty()){
            usedAmount = Integer.valueOf(editable.toString().trim());
            welfareLimit = Integer.valueOf(tvZgky.getText().toString().trim());
        }
    }
}
