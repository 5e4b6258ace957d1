/*
 * Callback receiving the changed text and the EditText it came from.
 */
package com.talderex.congmingtou.view;

import android.text.Editable;
import android.widget.EditText;

/**
 * 输入框文字变化回调
 * 
 *
 */
public interface ClearEditTextChangeCallBack {
    void textChanged(Editable s,EditText editText);
}
