/*
 * Base for screens that share one setup. onCreate creates the context alias, the Gson instance and
 * MyPreference. Every View click is forwarded to the abstract onClickEvent. One lazily created
 * loading dialog is reused across showProgressDialog and dismissProgressDialog until onDestroy
 * drops it.
 */
package com.talderex.congmingtou.activity.webview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talderex.congmingtou.util.CMTDialogUtil;
import com.talderex.congmingtou.util.MyPreference;

/**
 * 新一代页面的基类：提供Toast、加载对话框、Gson和偏好存储，
 * 点击事件统一转给onClickEvent。
 * onCreate中不设置布局，子类在super.onCreate之后自己setContentView。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Context context;
    protected Gson gs;
    protected MyPreference m_basepreference;

    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate first, because gs and m_basepreference are null
        // until this runs.
        context = this;
        gs = new Gson();
        m_basepreference = new MyPreference(this);
    }

    @Override
    public void onClick(View v) {
        onClickEvent(v);
    }

    /**
     * 子类处理点击事件
     */
    public abstract void onClickEvent(View v);

    /**
     * 显示短Toast
     */
    public void showToast(String msg) {
        // Toasts are dropped when the message is null or the activity is finishing, so late
        // network callbacks can call this without checks.
        if (msg == null || isFinishing()) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        // The first call gets the dialog from CMTDialogUtil. Later calls reuse it and show it
        // again only if it is hidden, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = CMTDialogUtil.showLoadDataDialog(this);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the window it
        // belongs to.
        dismissProgressDialog();
        progressDialog = null;
        super.onDestroy();
    }
}
