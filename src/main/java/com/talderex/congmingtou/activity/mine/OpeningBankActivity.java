/*
 * Lets the user pick the bank where an account is opened and returns the choice to the caller.
 * onCreate binds the views, registers the back button and list clicks, then calls getData. getData
 * fetches the bank list and shows a progress dialog until either callback dismisses it. Tapping a
 * row returns result code 1000 with that row's id and bank name. The back button returns 1002 with
 * BANKID "0" and an empty name, so callers can tell the two cases apart by code.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.OpeningBankAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.OpeningBankBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 开户银行页面
 */
public class OpeningBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.showbanklist)
    ListView showbanklist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_bank);
        ButterKnife.bind(this);
        goBack.setOnClickListener(this);
        showbanklist.setOnItemClickListener(this);
        getData();
    }

    /**
     * 处理点击事件
     *
     * @param view
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // Reuses the launching intent as the result data, so any extras it already carried
                // are returned along with the two set here.
                Intent intent = getIntent();
                intent.putExtra("BANKID", "0");
                intent.putExtra("opening_bank_name", "");
                setResult(1002, intent);
                finish();
                break;
        }
    }

    /**
     * 点击 事件，返回所选银行
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object object = showbanklist.getItemAtPosition(position);
        // Guards the cast: a row whose item is not an OpeningBankItemBean is ignored and the
        // screen stays open.
        if(object instanceof OpeningBankBean.OpeningBankItemBean){
            Intent intent=getIntent();
            intent.putExtra("BANKID",((OpeningBankBean.OpeningBankItemBean) object).getId());
            intent.putExtra("opening_bank_name",((OpeningBankBean.OpeningBankItemBean) object).getBankName());
            setResult(1000,intent);
            finish();
        }
    }

    /**
     * 获取开户行信息
     */
    private void getData() {
        showProgressDialog();
        OkHttpUtils.get().url(CMTConstant.bankList).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed on failure as well, but the list then stays without an
                // adapter.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.e("OepnningBankActivity",response);
                // The record list from the parsed body becomes the list's data; item clicks later
                // read these beans back through getItemAtPosition.
                OpeningBankBean obb = gs.fromJson(response,OpeningBankBean.class);
                List<OpeningBankBean.OpeningBankItemBean> recordList = obb.getRecordList();
                showbanklist.setAdapter(new OpeningBankAdapter(OpeningBankActivity.this,recordList));
            }
        });
    }
}
