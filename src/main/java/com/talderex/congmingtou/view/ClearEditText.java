/*
 * The field watches its own text. Text changes and focus changes both decide whether the right
 * compound drawable is shown, by the same rule: the field has focus and its text is not empty. A
 * tap released over that drawable clears the text, which runs the watcher again to hide the icon
 * and notify the callback; the left, top and bottom drawables are left untouched.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击图标清空内容。
 * 每次内容变化后回调 {@link ClearEditTextChangeCallBack}。
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable mClearDrawable;
    private ClearEditTextChangeCallBack callBack;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing android.R.attr.editTextStyle keeps the normal EditText look when only attrs are
        // given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 布局里给了右侧图标就用它，否则用系统的清除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized from the text: 40 px text gives a 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // The icon starts hidden, even when the layout supplied one; it appears once the field has
        // both focus and text.
        setClearIconVisible(false);
        // Registered only after mClearDrawable is set, so text-change callbacks from here on can
        // always show the icon.
        addTextChangedListener(this);
    }

    public void setTextChangedCallBack(ClearEditTextChangeCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 抬起的位置落在清除图标上时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A right drawable is present only while the icon is visible, so taps in that spot do
        // nothing while it is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the right compound area to the inner edge of the
            // right padding. E.g. width 600, paddingRight 20 and total right padding 78 accept x
            // between 522 and 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still goes to EditText, so focus and cursor handling happen as usual, even
        // after clearing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 构造过程中 setText 也会走到这里，此时 mClearDrawable 还没有准备好
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callBack != null) {
            // Passes this view too, so one callback can serve several fields.
            callBack.textChanged(s, this);
        }
    }
}
