package com.talderex.congmingtou.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;

/**
 * 多点checkbox
 */

public class CheckBoxUtils {

    /**
     * 设置文本点击事件
     * @param str1 非点击文本
     * @param str2 clickableSpan文本
     */
    public static void setCMTStyleCheckBox(CheckBox checkBox, String str1, String str2, final View.OnClickListener onClickListener) {
        // Any null argument leaves the checkbox untouched.
        if (checkBox == null || str1 == null || str2 == null) {
            return;
        }
        SpannableString spannableString1 = new SpannableString(str1);
        // Only str2 is clickable; str1 stays plain text in front of it.
        SpannableString spannableString2 = SpannableStringUtils.getClickString(str2, checkBox, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With a null listener the link is still drawn, but tapping it does nothing.
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text uses the title_bar color, with no underline or shadow.
                ds.setColor(CMTApplication.getInstance().getApplicationContext().getResources().getColor(R.color.title_bar));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        });
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.appendSpan(spannableString1, spannableString2);
        checkBox.setText(spannableStringBuilder);
    }

}
