/*
 * Hosts four bottom tabs and routes each tab selection to a fragment through the shared
 * FactoryFragment, opening the mine tab only for a logged-in user. onCreate binds views, registers
 * with EventBus and with a broadcast receiver, and selects the home tab; onDestroy undoes those
 * registrations. Each resume asks the server about a newer app version and may show a one-time
 * dialog flagged in preferences. A logout event resets the stored user, opens LoginActivity and
 * sends BROADCAST_ACTION, which the inner receiver turns back into a click on the home tab.
 */
package com.talderex.congmingtou.activity.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.FactoryFragment;
import com.talderex.congmingtou.network.bean.CheckVersionBean;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.event.EventLogin;
import com.talderex.congmingtou.network.event.EventLogout;
import com.talderex.congmingtou.network.event.EventToDiscover;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.NumberFormatUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.VersionUpdateDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Obtained in onCreate and given this activity before the first tab switch uses it.
     */
    public FactoryFragment factoryFragment;
    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.all_framlayout)
    FrameLayout allFramlayout;
    @Bind(R.id.home_main)
    RadioButton homeMain;
    @Bind(R.id.home_invest)
    RadioButton homeInvest;
    @Bind(R.id.home_discover)
    RadioButton homeDiscover;
    @Bind(R.id.home_mine)
    RadioButton homeMine;
    @Bind(R.id.home_radio_group)
    RadioGroup homeRadioGroup;
    /**
     * Registered in onCreate for BROADCAST_ACTION only, and unregistered in onDestroy.
     */
    MyBroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        factoryFragment = FactoryFragment.getInstacne();
        factoryFragment.setFragmentActivity(this);
        // The listener is set before homeMain is checked, so the initial check goes through
        // onCheckedChanged and shows the home page fragment.
        homeRadioGroup.setOnCheckedChangeListener(this);
        homeMain.setChecked(true);
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        this.registerReceiver(mBroadcastReceiver, intentFilter);
        // Initialized here so the dialog is ready before the version check in onResume can call
        // showDialog.
        VersionUpdateDialog.getInstance().initialize(this);

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false when the key is absent, so the dialog appears only after some
        // code has stored true.
        boolean showDialog = m_basepreference.get("home_page_dialog", false);
        checkUpDate();
        Log.e("show_dialog", showDialog + "");
        if (showDialog) {
            // The dialog opens 200 ms later. The flag is reset only inside this runnable, so the
            // dialog is shown once each time the flag is raised.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.view_registersuccess_layout, null);
                    final Dialog dialog = new AlertDialog.Builder(MainActivity.this).setView(dialogView).create();
                    dialogView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    m_basepreference.put("home_page_dialog", false);
                }
            }, 200);
        }
    }

    private void checkUpDate() {

        PackageManager manager = getPackageManager();

        try {
            manager.getPackageInfo(getPackageName(), 0);
            // The URL is CMTConstant.genxin followed by the version name and the literal "&1". A
            // failed request is ignored in onError.
            OkHttpUtils.get()
                    .url(CMTConstant.genxin + ChannelNumberUtils.getVersionName(MainActivity.this) + "&1")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }


                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("检查更新", response);
                            CheckVersionBean obj = gs.fromJson(response, CheckVersionBean.class);
                            // Starts at -1, so a missing status never matches 2 or 3.
                            int status =  -1;
                            if (obj != null && obj.getVersion() != null) {
                                if (obj.getVersion().getVersionStatus()!=null){
                                    // A non-numeric status reads as 0, which never matches 2 or 3 either.
                                    status = NumberFormatUtils.toInt(obj.getVersion().getVersionStatus());
                                }

                                // Only statuses 2 and 3 open the update dialog, and the status
                                // itself is passed along. For example, versionStatus "2" shows the
                                // dialog with the url and description, while "1" does nothing.
                                if (status == 2 || status == 3) {
                                    VersionUpdateDialog.getInstance().showDialog(obj.getVersion().getUrl(), obj.getVersion().getVersionDesc(), status);
                                }
                            }
                        }
                    });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The home and invest tabs switch fragments first and then post EventLogin; discover posts
        // EventToDiscover before switching.
        switch (checkedId) {
            case R.id.home_main:
                factoryFragment.changeToFragment(FactoryFragment.FRAG_TYPE.FRAG_HOME_PAGE);
                EventBus.getDefault().post(new EventLogin());
                break;
            case R.id.home_invest:
                factoryFragment.changeToFragment(FactoryFragment.FRAG_TYPE.FRAG_HOME_INVEST);
                EventBus.getDefault().post(new EventLogin());
                break;
            case R.id.home_discover:
                EventBus.getDefault().post(new EventToDiscover());
                factoryFragment.changeToFragment(FactoryFragment.FRAG_TYPE.FRAG_HOME_DISCOVER);
                break;
            case R.id.home_mine:
                // Without a login, LoginActivity is started and the home tab is checked again,
                // which re-enters this method through the home_main case.
                if (UserUtils.isLogin()) {
                    EventBus.getDefault().post(new EventLogin());
                    factoryFragment.changeToFragment(FactoryFragment.FRAG_TYPE.FRAG_HOME_MINE);
                } else {
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                    homeMain.setChecked(true);

                }
                break;
        }

    }

    @Subscribe
    public void onEventMainThread(EventLogout eventLogout) {
        LoginBean loginbean = new LoginBean();
        // The stored user is replaced by a bean with a fixed id, and the login preference is
        // emptied.
        loginbean.setUserId("000000");
        UserUtils.serLogin(loginbean);
        m_basepreference.put("login", "");
        Intent intentlogout = new Intent();
        intentlogout.putExtra("msg", eventLogout.getMsg());
        intentlogout.setClass(MainActivity.this, LoginActivity.class);
        startActivity(intentlogout);
        // This broadcast is caught by this activity's own MyBroadcastReceiver, which moves the
        // tabs back to home.
        Intent broadcast = new Intent();
        broadcast.setAction(BROADCAST_ACTION);
        sendBroadcast(broadcast);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        public static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("接收到广播", "jieshoudaoguangbo");
            // The click is posted to the UI thread. Clicking an already checked radio button does
            // not change the check, so in that case onCheckedChanged is not called.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    homeMain.performClick();
                }
            });
        }


    }

    @Override
    protected void onDestroy() {
        // Fragments are cleaned up before the activity's own teardown; the two unregistrations
        // pair with the registrations made in onCreate.
        factoryFragment.cleanFrament();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Shared by the intent filter in onCreate and by the broadcast sent on logout, so both use
     * this one string.
     */
    public static final String BROADCAST_ACTION = "com.example.use";


}
