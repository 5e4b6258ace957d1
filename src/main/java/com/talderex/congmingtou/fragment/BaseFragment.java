/*
 * Gives fragments two sets of entry points plus shared helpers. onAttach fills both activity
 * fields with the same host. onCreateView resets paging and calls loadViewLayout; only when that
 * returns a view does it run findViewById, setListener and processLogic, in that order.
 * onActivityCreated then calls init once. Subclasses that override onCreateView skip the first set
 * entirely. One loading dialog is created lazily and reused; onDestroyView dismisses it and drops
 * both the dialog and the saved root view.
 */
package com.talderex.congmingtou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.util.CMTDialogUtil;

/**
 * 两代Fragment共用的基类（support Fragment）。
 * 旧一代：重写loadViewLayout/findViewById/setListener/processLogic，使用mActivity、getView(int)、
 * setTitleBarView、showLoadDataAnim/hideLoadDataAnim和分页start/length；
 * 新一代：重写onCreateView和init()，使用m_activity、gs、showToast、showProgressDialog/dismissProgressDialog，
 * 由FactoryFragment通过HideFrag/ShowFrag切换。
 * 所有钩子都有空的默认实现。
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /** 旧一代使用的宿主Activity */
    protected Activity mActivity;
    /** 新一代使用的宿主Activity */
    protected Activity m_activity;
    /**
     * gs is created with each fragment instance, so it is ready before any lifecycle hook runs.
     */
    protected Gson gs = new Gson();

    // 一页显示10条数据
    protected int length = 10;
    /**
     * start is the paging offset. onCreateView sets it back to 0, so a recreated view starts again
     * from the first page.
     */
    protected int start;

    protected View titleBarView;
    protected TextView title_bar_other_btn, title_bar_middle_tv;
    protected ImageView title_bar_back_btn, title_bar_right_iv;

    /** loadViewLayout返回的根布局，供getView(int)在onCreateView期间查找控件 */
    private View rootView;
    private Dialog loadDataDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; when it is, both fields refer to the same object.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            m_activity = mActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        start = 0;
        rootView = loadViewLayout(inflater, container);
        // A null layout, which is the default, skips all three setup hooks. The hooks run before
        // the view is attached, which is why getView(int) searches rootView rather than
        // Fragment.getView.
        if (rootView != null) {
            findViewById();
            setListener();
            processLogic();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after onCreateView has returned, so both the view and the host activity are
        // available here.
        init();
    }

    /**
     * 新一代的初始化钩子，视图创建后由基类调用一次
     */
    public void init() {
    }

    /**
     * 旧一代：加载布局，返回根View
     */
    public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected void findViewById() {
    }

    public void setListener() {
    }

    public void processLogic() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 根据布局ID获取对应的View
     */
    @SuppressWarnings("unchecked")
    public <A extends View> A getView(int res_view_id) {
        // During onCreateView, Fragment.getView is still null, so the saved rootView is tried
        // first. After onDestroyView clears rootView, the fragment's current view is used. With
        // neither available, this returns null.
        View root = rootView != null ? rootView : getView();
        if (root == null) {
            return null;
        }
        return (A) root.findViewById(res_view_id);
    }

    /**
     * 初始化 标题栏
     */
    protected void setTitleBarView(boolean isShowBack, String middleStr,
                                   boolean isRightText, boolean isRightImage) {
        // A title_bar view must be in the layout, or nothing is set; when it exists, all four of
        // its children are assumed present. Hidden controls use INVISIBLE, which keeps their
        // space. Shown controls send clicks to onClick, which does nothing unless a subclass
        // overrides it.
        titleBarView = getView(R.id.title_bar);
        if (titleBarView == null) {
            return;
        }
        title_bar_back_btn = (ImageView) titleBarView.findViewById(R.id.title_bar_back_btn);
        title_bar_middle_tv = (TextView) titleBarView.findViewById(R.id.title_bar_middle_tv);
        title_bar_other_btn = (TextView) titleBarView.findViewById(R.id.title_bar_other_btn);
        title_bar_right_iv = (ImageView) titleBarView.findViewById(R.id.title_bar_right_iv);
        if (isShowBack) {
            title_bar_back_btn.setVisibility(View.VISIBLE);
            title_bar_back_btn.setOnClickListener(this);
        } else {
            title_bar_back_btn.setVisibility(View.INVISIBLE);
        }
        title_bar_middle_tv.setText(middleStr);
        if (isRightText) {
            title_bar_other_btn.setVisibility(View.VISIBLE);
            title_bar_other_btn.setOnClickListener(this);
        } else {
            title_bar_other_btn.setVisibility(View.INVISIBLE);
        }
        if (isRightImage) {
            title_bar_right_iv.setVisibility(View.VISIBLE);
            title_bar_right_iv.setOnClickListener(this);
        } else {
            title_bar_right_iv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示数据加载动画
     */
    public void showLoadDataAnim() {
        Activity act = getActivity();
        if (act == null || act.isFinishing()) {
            return;
        }
        // The first call gets the dialog from CMTDialogUtil using the current activity. Later
        // calls reuse that instance and show it only if it is hidden.
        if (loadDataDialog == null) {
            loadDataDialog = CMTDialogUtil.showLoadDataDialog(act);
        } else if (!loadDataDialog.isShowing()) {
            loadDataDialog.show();
        }
    }

    /**
     * 隐藏数据加载动画
     */
    public void hideLoadDataAnim() {
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * The two pairs of dialog methods are aliases, so either naming style drives the same dialog.
     */
    public void showProgressDialog() {
        showLoadDataAnim();
    }

    public void dismissProgressDialog() {
        hideLoadDataAnim();
    }

    public void showToast(String msg) {
        Activity act = getActivity();
        if (act == null || msg == null) {
            return;
        }
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在事务中隐藏本Fragment
     */
    public void HideFrag(FragmentTransaction transaction) {
        // This only adds the hide to the caller's transaction; nothing changes until the caller
        // commits it.
        transaction.hide(this);
    }

    /**
     * 在事务中显示本Fragment
     */
    public void ShowFrag(FragmentTransaction transaction) {
        transaction.show(this);
    }

    @Override
    public void onDestroyView() {
        hideLoadDataAnim();
        // Clearing rootView and the dialog here means a view created later gets fresh ones instead
        // of reusing views from the destroyed layout.
        loadDataDialog = null;
        rootView = null;
        super.onDestroyView();
    }
}
