/*
 * Callback interface with three click hooks (left, forget, right), each handed the Dialog that
 * raised it.
 */
package com.talderex.congmingtou.dialog.callback;

import android.app.Dialog;

public interface OnDialogClickListener {
    public void onDialogLeftClick(Dialog dialog);

    void onDialogForgetClick(Dialog dialog);

    public void onDialogRightClick(Dialog dialog);
}
