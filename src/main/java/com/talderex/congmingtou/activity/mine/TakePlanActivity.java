/*
 * Shows the collection plan for one investment. startTakePlanActivity launches the screen with the
 * investment id as an extra, and onCreate binds the views and requests the plan. On a successful
 * reply the list is filled with the plan entries and two labels show the planned and already
 * received income. A failed status shows the server message as a toast, and network errors are
 * ignored.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.TakePlanAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.TakePlanBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//收款计划
public class TakePlanActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.tv_dhsy)
    TextView tvDhsy;
    @Bind(R.id.tv_yhsy)
    TextView tvYhsy;
    @Bind(R.id.show_item)
    ListView showItem;

    String investId;
    //开始当前界面所需要的数据
    public static void startTakePlanActivity(Context context, String investId ) {
        // The id travels as the "id" extra that getdata reads back. If it was never set, the null
        // value is concatenated into the URL as the text null.
        Intent intent = new Intent();
        intent.setClass(context, TakePlanActivity.class);
        intent.putExtra("id", investId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_plan);
        ButterKnife.bind(this);
        goBack.setOnClickListener(this);
        // The request is made after ButterKnife.bind because its callback writes to the bound
        // views.
        getdata();
    }

    private void getdata() {
        Log.e("takeplan", CMTConstant.skjh + UserUtils.getUserId() + "-" + getIntent().getStringExtra("id"));
        OkHttpUtils.get().url(CMTConstant.skjh + UserUtils.getUserId() + "-" + getIntent().getStringExtra("id")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jb = new JSONObject(response);
                    if (jb.getString("status").equals("1")) {
                        TakePlanBean takePlanBean = gs.fromJson(response, TakePlanBean.class);
                        // A new adapter is set on every successful response rather than an
                        // existing one being updated.
                        showItem.setAdapter(new TakePlanAdapter(TakePlanActivity.this, takePlanBean.getPlanList()));

                        tvDhsy.setText(takePlanBean.getPlanIncome());
                        tvYhsy.setText(takePlanBean.getAlreadyIncome());
                    } else {
                        showToast(jb.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }
}
