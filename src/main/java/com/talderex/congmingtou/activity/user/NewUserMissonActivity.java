/*
 * Lists the user's new-user tasks. onCreate binds NewsMissonAdapter to the list field once. Every
 * onResume calls getData, which requests the task list for the current user id; on status 1 it
 * replaces the list's contents in place and notifies the adapter. A loading dialog covers each
 * request and is dismissed on both error and response.
 */
package com.talderex.congmingtou.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.NewsMissonAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.NewsMissonBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 新手任务（从福利金页FLJDetailsActivity打开）：任务列表，每个任务"去完成"/"已完成"。
 * 每次回到本页都重新请求，完成任务后状态随之更新。
 */
public class NewUserMissonActivity extends BaseActivity {

    private TextView goBack;
    /**
     * The list is final and shared with the adapter, so a refresh must clear and refill this same
     * list, not assign a new one, and then call notifyDataSetChanged.
     */
    private final List<NewsMissonBean.ResultListBean> list = new ArrayList<>();
    private NewsMissonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_misson);
        goBack = (TextView) findViewById(R.id.new_user_misson_back);
        ListView listView = (ListView) findViewById(R.id.new_user_misson_list);
        goBack.setOnClickListener(this);
        adapter = new NewsMissonAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate makes the list reload every time the user comes
        // back, for example after finishing a task on another screen.
        getData();
    }

    private void getData() {
        showProgressDialog();
        // The user id is the only parameter and is appended straight after the newsMisson/ path
        // segment.
        OkHttpUtils.get()
                .url(CMTConstant.newsMisson + UserUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject jb = new JSONObject(response);
                            // status is compared as the string "1"; any other value shows the
                            // server's msg and leaves the current list unchanged. A response that
                            // is not JSON, or that lacks these keys, lands in the catch, which
                            // only prints a stack trace; the dialog has already been dismissed by
                            // then.
                            if (jb.getString("status").equals("1")) {
                                NewsMissonBean bean = gs.fromJson(response, NewsMissonBean.class);
                                list.clear();
                                // A null resultList leaves the list empty after the clear, so the
                                // screen shows no tasks instead of failing.
                                if (bean.getResultList() != null) {
                                    list.addAll(bean.getResultList());
                                }
                                adapter.notifyDataSetChanged();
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
    public void onClickEvent(View v) {
        if (v == goBack) {
            finish();
        }
    }
}
