/*
 * Shows the outcome of a recharge or withdrawal request, using the JSON passed in the launching
 * intent. init reads the "type" and "json" extras and parses the JSON into RechargeResultBean. It
 * picks recharge wording when type is 1 and withdrawal wording for any other value. It then fills
 * the time and the two step lines from the first two detail entries. Tapping the finish view
 * closes the screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.network.bean.RechargeResultBean;

public class RechargeResultActivity extends BaseActivity {
    @Bind(R.id.tv_finsh)
    TextView tvFinsh;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.first_date)
    TextView firstDate;
    @Bind(R.id.second_date)
    TextView secondDate;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_hint)
    TextView titleHint;


    RechargeResultBean rrb;
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The default of 0 means an intent without "type" gets the withdrawal wording.
        type = getIntent().getIntExtra("type", 0);
        rrb = gs.fromJson(getIntent().getStringExtra("json"), RechargeResultBean.class);
        if (type == 1) {
            title.setText("结果详情");
            titleHint.setText("充值申请成功!");
            tvHint.setText("充值金额" + rrb.getAmount() + "元");
        } else {
            title.setText("提现详情");
            titleHint.setText("提现申请成功!");
            tvHint.setText("提现金额" + rrb.getAmount() + "元");
        }

        tvFinsh.setOnClickListener(this);

        // The first detail entry supplies the time and the first description. The second entry
        // supplies only its end description, and when that is null the layout's own text stays.
        tvTime.setText(rrb.getDetailList().get(0).getStartDate());
        firstDate.setText(rrb.getDetailList().get(0).getStartDescription());
        if (rrb.getDetailList().get(1).getEndDescription() != null) {
            secondDate.setText(rrb.getDetailList().get(1).getEndDescription());
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_finsh:
                finish();
                break;
        }
    }
}
