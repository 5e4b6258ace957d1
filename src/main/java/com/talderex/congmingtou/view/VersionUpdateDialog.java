/*
 * One shared instance shows the update prompt on whichever home activity last called initialize,
 * holding that activity only weakly. initialize drops any previous dialog. showDialog builds a new
 * dialog on its first call after that and reuses it later, only refreshing the text, buttons and
 * cancelability. The url and status fields always hold the latest showDialog values, which the
 * download button reads when tapped; showDialog does nothing before initialize or once that
 * activity is finishing.
 */
package com.talderex.congmingtou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.talderex.congmingtou.R;

import java.lang.ref.WeakReference;

/**
 * 版本更新提示（两代首页共用这一个实现）。
 * status 2：可选更新，"以后再说" + "立即更新"；status 3：强制更新，只有"立即更新"，不能取消。
 * "立即更新"用浏览器（ACTION_VIEW）打开下载地址。
 */
public class VersionUpdateDialog {

    private static final int STATUS_OPTIONAL = 2;
    private static final int STATUS_FORCED = 3;

    private static final VersionUpdateDialog INSTANCE = new VersionUpdateDialog();

    /**
     * Weak, so the singleton does not keep a closed activity alive.
     */
    private WeakReference<Activity> activityRef;
    private Dialog dialog;
    private TextView tvDesc;
    private View btnLater;
    private View divider;
    private String url;
    private int status;

    private VersionUpdateDialog() {
    }

    public static VersionUpdateDialog getInstance() {
        return INSTANCE;
    }

    /**
     * 绑定显示对话框的首页 Activity（每次首页创建时调用）
     */
    public void initialize(Activity activity) {
        // Dismissing here keeps a dialog tied to the previous activity from being left on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared so the next showDialog builds a dialog for the new activity instead of reusing
        // the old one.
        dialog = null;
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * @param url    新版本下载地址
     * @param desc   服务器给的版本说明
     * @param status 2 可选更新，3 强制更新；其他值不提示
     */
    public void showDialog(String url, String desc, int status) {
        // Any other status, such as 0 or 1, shows nothing and leaves an open dialog as it is.
        if (status != STATUS_OPTIONAL && status != STATUS_FORCED) {
            return;
        }
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Stored before anything is shown, so a tap on the download button uses the newest address
        // and status even while the dialog is already open.
        this.url = url;
        this.status = status;
        if (dialog == null) {
            createDialog(activity);
        }
        boolean forced = status == STATUS_FORCED;
        tvDesc.setText(desc == null ? "" : desc);
        btnLater.setVisibility(forced ? View.GONE : View.VISIBLE);
        divider.setVisibility(forced ? View.GONE : View.VISIBLE);
        // A forced update cannot be dismissed with the back key, and touching outside never
        // dismisses either kind.
        dialog.setCancelable(!forced);
        dialog.setCanceledOnTouchOutside(false);
        // 首页每次 onResume 都会检查更新，已显示时只更新内容
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is set after show, at 80% of the screen width: a 1080 px screen gives
                // 864 px.
                int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Runs once per initialize. The download listener keeps the activity passed here, which is the
     * one initialize bound.
     */
    private void createDialog(final Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_version_update, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvDesc = (TextView) view.findViewById(R.id.version_update_desc);
        btnLater = view.findViewById(R.id.version_update_later);
        divider = view.findViewById(R.id.version_update_divider);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.version_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownload(activity);
            }
        });
    }

    private void openDownload(Activity activity) {
        // A null or empty address only shows a toast; the dialog stays open, forced or not.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the address, the dialog also stays open, so the user can try
            // again.
            Toast.makeText(activity, "没有可以打开下载地址的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // 强制更新时对话框留着，回到应用仍要更新
        if (status != STATUS_FORCED) {
            dialog.dismiss();
        }
    }
}
