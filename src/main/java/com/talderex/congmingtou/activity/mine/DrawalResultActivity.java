/*
 * Shows the result of a withdrawal from a JSON string carried in the Intent that starts the
 * screen. startDrawalResultActivity stores the string under the "result" key. onCreate inflates
 * the layout, binds the views and then calls init, which parses the string into a
 * DrawalResultBean. init then fills the start-time text and the success message. Tapping the
 * finish text closes the screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.network.bean.DrawalResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DrawalResultActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_finsh)
    TextView tvFinsh;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    DrawalResultBean drb;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.cb_gmcg)
    CheckBox cbGmcg;

    @Bind(R.id.first_blue_line)
    View firstBlueLine;
    @Bind(R.id.first_gray_line)
    View firstGrayLine;
    @Bind(R.id.first_date)
    TextView firstDate;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.layout_des)
    LinearLayout layoutDes;
    @Bind(R.id.cb_mongy)
    CheckBox cbMongy;
    @Bind(R.id.second_date)
    TextView secondDate;

    /**
     * The caller supplies the JSON text of a DrawalResultBean, and init reads it back under the
     * same "result" key.
     */
    public static void startDrawalResultActivity(Context context, String result) {
        Intent intent = new Intent();
        intent.putExtra("result",result);
        intent.setClass(context,DrawalResultActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawal_result);
        // Binding has to happen after setContentView and before init, because init writes to
        // tvFinsh, firstDate and tvHint.
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        // The activity itself is the listener, and tv_finsh is the only id that onClickEvent
        // handles.
        tvFinsh.setOnClickListener(this);
        String result = getIntent().getStringExtra("result");
        // drb is parsed with gs, which is not declared in this class.
        drb = gs.fromJson(result,DrawalResultBean.class);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Requires detailList to hold at least one entry. getStartDate of the first entry is read
        // as epoch milliseconds and shown in the device's default time zone.
        Date startDate = new Date(drb.getDetailList().get(0).getStartDate());
        firstDate.setText(format.format(startDate));
        // The message puts the amount and the card's ending digits into a fixed Chinese sentence,
        // exactly as the bean returns them.
        tvHint.setText("成功提现"+drb.getAmount()+"元至您的问尾号"+drb.getBankCardEndNo()+"的银行卡");
    }
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.tv_finsh:
                finish();
                break;
        }
    }
}
