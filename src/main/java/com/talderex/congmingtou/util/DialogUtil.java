/*
 * Creates a dialog and shapes its window. createShowDialog shows the dialog before adding content.
 * The other helpers then change gravity, animation, background and size on that window.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talderex.congmingtou.app.CMTApplication;

/**
 * 对话框的工具类
 */
public class DialogUtil {
    public static Dialog createShowDialog(Activity context, View view) {
        Dialog alertDialog = new AlertDialog.Builder(context).create();
        // AlertDialog builds its own layout when it is first shown, so the content view must be
        // set after show or it would be replaced.
        alertDialog.show();
        alertDialog.setContentView(view);
        return alertDialog;
    }

    public static void setDialogAnimations(Dialog dialog, int res) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(res);
    }

    public static void setDialogGravity(Dialog dialog, final int gravity) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    /**
     * 设置dialog的宽度，高度自适应内容
     *
     * @param percent 占可用屏幕宽度的百分比  (0-1]
     */
    public static void setDialogWidth(Dialog dialog, double percent) {
        // If screenWidth is still 0, the dialog keeps its default size.
        if (CMTApplication.getInstance().screenWidth == 0) {
            return;
        }
        // For example, a screen 1080 px wide with a percent of 0.9 gives a width of 972 px.
        setDialogWidthAndHeight(dialog, (int) (CMTApplication.getInstance().screenWidth * percent),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void setDialogWidthAndHeight(Dialog dialog, int w, int h) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Removing the background also removes the default frame and its padding, so the
            // content fills the size that is set.
            window.setBackgroundDrawable(null);
            window.setLayout(w, h);
        }
    }
}
