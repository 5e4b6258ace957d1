/*
 * Builds the home screen as four bottom tabs, each hosting one fragment class and tagged with its
 * label text, and sends every tab tap through onClick so the login check and web-page resets run
 * before the switch. findViewById must create the tab host before setListener attaches the change
 * listener to it. The tag recorded by onTabChanged drives the back key: on the two web-backed tabs
 * it first steps back in the web page, and otherwise a second press within two seconds finishes
 * the activity. A sticky EventBus subscription, registered in processLogic and removed in
 * onDestroy, shows the update dialog for version statuses 2 and 3.
 */
package com.talderex.congmingtou.activity;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.fragment.FinancialFragment;
import com.talderex.congmingtou.fragment.FoundFragment;
import com.talderex.congmingtou.fragment.MineFragment;
import com.talderex.congmingtou.fragment.SecurityFragment;
import com.talderex.congmingtou.fragment.TabFragmentHost;
import com.talderex.congmingtou.fragment.WebViewFragment;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.VersionUpdateBean;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.NumberFormatUtils;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.view.VersionUpdateDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 描述： 导航首页
 */
public class MainTabActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    /**
     * Set in findViewById before the tab loop runs, because getTabItemView inflates each indicator
     * with it.
     */
    private LayoutInflater layoutInflater;

    // 定义数组来存放Fragment界面
    @SuppressWarnings("rawtypes")
    private Class fragmentArray[] = { FinancialFragment.class, SecurityFragment.class, FoundFragment.class, MineFragment.class };

    // 定义数组来存放按钮图片
    private int mImageViewArray[] = { R.drawable.selector_main_tab_financial, R.drawable.selector_main_tab_security, R.drawable.selector_main_tab_found,
            R.drawable.selector_main_tab_mine };

    // Tab选项卡的文字
    private String mTextViewArray[] = { "理财", "保障", "发现", "我的" };

    /**
     * fragmentArray, mImageViewArray and mTextViewArray are parallel: index i gives tab i's
     * fragment class, icon and label, and that same i becomes the indicator view's id.
     */
    private TabFragmentHost mTabHost;
    /**
     * Tag of the shown tab, which is its label text; it stays null until the tab host first
     * reports a change.
     */
    private String tabId;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.main_tab_layout);
    }

    @Override
    protected void findViewById() {
        layoutInflater = LayoutInflater.from(this);
        mTabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);

        // Gives the tab host the fragment manager and the container view id used for the tab
        // fragments.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);

        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

            // 选项卡添加OnClick Listener
            View view = mTabHost.getTabWidget().getChildAt(i);
            // onClick and setButtonSelected read this id back as the tab index 0 to 3.
            view.setId(i); // 设置每一个tabwidget的id
            // This listener takes the place of the widget's own tap handling, so a tap changes tab
            // only through onClick and setCurrentTab.
            view.setOnClickListener(this);
        }
    }

    /**
     * 描述：绑定事件.
     */
    @Override
    protected void setListener() {
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    protected void processLogic() {
        VersionUpdateDialog.getInstance().initialize(this);// 初始化事件
        setStatusBarTintResource(R.color.financial_state_bar);
        // Registering after the dialog is initialized matters, because a VersionUpdateBean that
        // was already posted is delivered at registration and can go straight to showDialog.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 描述：Tab按钮点击处理.
     */
    @Override
    public void onClick(View v) {
        int index = v.getId();
        // The last tab opens only when getLoginUserDoLogin returns a user; on null the current tab
        // stays shown.
        if (index == 3) {
            User user = CMTApplication.getInstance().getLoginUserDoLogin(this);
            if (user != null) { // 已登录才切换
                setCurrentTab(index);
            }
        } else {
            if (index == 1) {// 保障在首页
                // Fragments are found by tag because newTabSpec used the tab text as the tag. The
                // lookup is null until that tab has been created, and its page is null until the tab
                // has shown (a rebuilt screen restores the tab first). The scroll and reset run on
                // every tap, including a tap on the tab already shown.
                SecurityFragment secFragment = (SecurityFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[1]);
                if (secFragment != null && secFragment.getWebViewFragment() != null) {// 保障
                    secFragment.getWebViewFragment().setScrollTop();
                }
            } else if (index == 2) {// 发现在首页
                FoundFragment foundFragment = (FoundFragment) getSupportFragmentManager().findFragmentByTag(mTextViewArray[2]);
                if (foundFragment != null && foundFragment.getWebViewFragment() != null) {// 发现
                    foundFragment.getWebViewFragment().goTopUrl();
                }
            }
            // Tabs 0 to 2 always switch, after any web-page reset above.
            setCurrentTab(index);
        }
    }

    /**
     * 描述：设置Tab选择状态.
     * @param index
     */
    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);

        setButtonSelected(index);

        // Selecting tab 0 leaves the current tint as it is.
        if (index != 0) {
            setStatusBarTintResource(R.color.title_bar);
        }
    }

    /**
     * 描述：切换tab要显示的图片.
     * @param index
     */
    private void setButtonSelected(int index) {
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            View view = mTabHost.getTabWidget().getChildAt(i);
            // Exactly one indicator is marked selected, the one whose id equals index; an index
            // outside 0 to 3 clears them all.
            if (view.getId() == index) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }

        }
    }

    /**
     * 描述：获取Tab自定义View.
     * @param index
     * @return View
     */
    private View getTabItemView(int index) {
        // Inflated without a parent; the tab host attaches it as the indicator when the tab is
        // added.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextViewArray[index]);
        return view;
    }

    /**
     * Runs on the main thread because it drives the dialog UI.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void setVersionInfo(VersionUpdateBean versionInfo) {
        if (versionInfo != null) {
            int versionStatus = -1;
            if (versionInfo.versionStatus != null) {
                // A non-numeric versionStatus reads as 0. Like a null status, which stays -1, it
                // shows no dialog.
                versionStatus = NumberFormatUtils.toInt(versionInfo.versionStatus);
            }
            // Any other value, including -1 for a null status, shows nothing.
            if (versionStatus == 2 || versionStatus == 3) {// 2、3 时弹出升级提示
                String versionUrl = versionInfo.url;
                String versionDesc = versionInfo.versionDesc;
                VersionUpdateDialog.getInstance().showDialog(versionUrl, versionDesc, versionStatus);
            }
        }
    }

    @Override
    public void onBackPressed() {// 改变返回键的规则
        // Calling equals on the label keeps a null tabId safe; it falls through to exitApp.
        if (mTextViewArray[1].equals(tabId)) {// 保障在首页
            SecurityFragment secFragment = (SecurityFragment) getSupportFragmentManager().findFragmentByTag(tabId);
            WebViewFragment webFragment = secFragment.getWebViewFragment();
            if (webFragment.canGoBack()) {
                webFragment.goBack();
            } else {
                exitApp();
            }
        } else if (mTextViewArray[2].equals(tabId)) {// 发现在首页
            FoundFragment foundFragment = (FoundFragment) getSupportFragmentManager().findFragmentByTag(tabId);
            WebViewFragment webFragment = foundFragment.getWebViewFragment();
            if (webFragment.canGoBack()) {
                webFragment.goBack();
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    // 两秒内连按两次返回键退出
    private void exitApp() {
        // Shifts the older press out and stores this one. Example: a press at 10000 ms gives [0,
        // 10000], and 0 is below 8000, so the toast shows. A press at 11500 gives [10000, 11500],
        // and 10000 is at least 9500, so the activity finishes.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
            finish();
            CMTEmptyView.getInstance(getApplicationContext()).unregisterNetStateReceiver();
        } else {
            ToastManager.showShortToast(mContext, "再按一次退出");
        }
    }

    /**
     * Two slots for the times of the last two exit presses; both start at 0.
     */
    long[] mHits = new long[2];

    @Override
    public void onTabChanged(String tabId) {// 记录当前界面所在的Tab
        // Called by the tab host on each change; onBackPressed reads the stored tag.
        this.tabId = tabId;
    }

}
