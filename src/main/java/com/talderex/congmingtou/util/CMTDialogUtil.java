/*
 * Builds the app's dialogs on top of DialogUtil. Each method inflates a layout and gets an already
 * shown dialog from createShowDialog. It then sets the window's size and position, and in some
 * cases its keyboard mode, animation and click handlers. The dialog is returned so the caller can
 * dismiss it.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.CMTInputPassWordView;

/**
 * 应用对话框
 */
public class CMTDialogUtil {

    /**
     * 展示交易密码输入框
     */
    public static Dialog showInputPswDialog(Activity activity, CMTInputPassWordView.OnInputPassWordListener onInputPassWordListener) {
        View dialogView = View.inflate(activity, R.layout.dialog_withdrawal, null);
        // createShowDialog has already called show, so the window settings below change a dialog
        // that is on screen.
        final Dialog dialog = DialogUtil.createShowDialog(activity, dialogView);
        TextView tv_dialog_back = (TextView) dialogView.findViewById(R.id.tv_dialog_back);
        CMTInputPassWordView pwv_input_password = (CMTInputPassWordView) dialogView.findViewById(R.id.pwv_input_password);
        TextView tv_forget_password = (TextView) dialogView.findViewById(R.id.tv_forget_password);
        // While this flag is set, the window's views cannot take the soft keyboard; clearing it
        // lets the password view receive typed input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to open as soon as the dialog gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        tv_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the back text dismisses the dialog here; after password input the caller
                // must dismiss the returned dialog itself.
                dialog.dismiss();
            }
        });
        // The caller's listener receives the typed password; this method does not read it.
        pwv_input_password.setOnInputPassWordListener(onInputPassWordListener);
        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A percent of 1 makes the dialog the full screen width, and its height wraps the content.
        DialogUtil.setDialogWidth(dialog, 1);
        DialogUtil.setDialogGravity(dialog, Gravity.BOTTOM);
        DialogUtil.setDialogAnimations(dialog, R.style.alex_dialog_anim_bottom2top);
        return dialog;
    }

    public static Dialog showProductDetailDialog(Activity activity) {
        View dialogView = View.inflate(activity, R.layout.dialog_reservation, null);
        // The same full-width, bottom-anchored setup as the password dialog, but with no animation
        // and no click handlers.
        Dialog dialog = DialogUtil.createShowDialog(activity, dialogView);
        DialogUtil.setDialogWidth(dialog, 1);
        DialogUtil.setDialogGravity(dialog, Gravity.BOTTOM);
        return dialog;
    }


    /**
     * brief: 数据加载对话框
     */
    public static Dialog showLoadDataDialog(Activity activity) {

        // 得到对话框界面控件并设置相关属性
        ViewGroup dialogView = (ViewGroup) View.inflate(activity, R.layout.activity_load_data, null);
        Dialog loadDataDialog = DialogUtil.createShowDialog(activity, dialogView);
        ImageView loadingImageView = ((ImageView) dialogView.findViewById(R.id.loadingImageView));
        // The cast only works if the layout gives loadingImageView an AnimationDrawable as its
        // background; the animation starts at once.
        AnimationDrawable drawable = (AnimationDrawable) loadingImageView.getBackground();
        drawable.start();
        int loadDataWidth = (int) activity.getResources().getDimension(R.dimen.load_data_width);
        // getDimension returns pixels, and the same value is used for width and height, so the
        // dialog is square.
        DialogUtil.setDialogWidthAndHeight(loadDataDialog, loadDataWidth, loadDataWidth);
        return loadDataDialog;
    }


}
