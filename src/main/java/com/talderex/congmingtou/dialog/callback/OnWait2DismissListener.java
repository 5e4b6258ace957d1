/*
 * Single-method callback that receives a Dialog plus an int type code when it is dismissed.
 */
package com.talderex.congmingtou.dialog.callback;

import android.app.Dialog;

public interface OnWait2DismissListener {
    void onDismiss(Dialog dialog, int type);
}
