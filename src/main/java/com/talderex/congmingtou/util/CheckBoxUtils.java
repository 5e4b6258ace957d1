/*
 * Sets a CheckBox label to plain text followed by a clickable part. The clickable part has no
 * underline, is drawn in the title_bar color and calls the given listener when tapped. The two
 * parts are joined through SpannableStringUtils.
 */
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
     * @param text 非点击文本
     * @param clickableText clickableSpan文本
     */
    public static void setCMTStyleCheckBox(CheckBox checkBox, String text, String clickableText, final View.OnClickListener onClickListener) {
        // If any text argument or the checkbox is null, the label is left unchanged; a null
        // listener only makes the tap do nothing.
        if (checkBox == null || text == null || clickableText == null) {
            return;
        }
        SpannableString textSpan = new SpannableString(text);
        // Only clickableText is clickable; text stays plain text in front of it.
        SpannableString clickableTextSpan = SpannableStringUtils.getClickString(clickableText, checkBox, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The color is read from application resources each time the span is drawn.
                ds.setColor(CMTApplication.getInstance().getApplicationContext().getResources().getColor(R.color.title_bar));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        });
        // The plain text comes first and the clickable text follows it.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.appendSpan(textSpan, clickableTextSpan);
        checkBox.setText(spannableStringBuilder);
    }

}
