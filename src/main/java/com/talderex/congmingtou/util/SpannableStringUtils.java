/*
 * Builds styled SpannableString values for TextView text: multi-colour and multi-size runs,
 * underline, strikethrough, subscript, superscript, clickable, blur, emboss and horizontal scale.
 * Most single-style helpers clean their arguments and then hand the content and span objects to
 * setContentStyle, which wraps the text and attaches each span across its full length.
 * addContentStyle and addStartEndContentStyle add more spans to an existing string, and appendSpan
 * joins finished pieces into one SpannableStringBuilder. The run-based builders use two passes:
 * first they join all texts, then they place each span using a running end offset.
 */
package com.talderex.congmingtou.util;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 针对TextView的不同文本样式，对其进行区分处理的工具类
 */

public class SpannableStringUtils {

    /**
     * 这是设置一段文本不同部分有着不同的颜色的方法
     * @param textColorMap
     * @return
     */
    public static SpannableString getSpannableString(LinkedHashMap<String, Integer> textColorMap){

        // A null or empty map returns null rather than an empty string, so callers must check
        // before calling setText.
        if(textColorMap == null || textColorMap.size() == 0)
            return null;

        StringBuilder stringBuilder = new StringBuilder();

        Set<Map.Entry<String, Integer>> textColorMapSet = textColorMap.entrySet();

        // Iteration follows the LinkedHashMap's insertion order, so segments appear in the order
        // they were put. Because keys are unique, putting the same text twice keeps one segment at
        // its first position with the later colour.
        for(Map.Entry<String, Integer> entry : textColorMapSet){

            String text = entry.getKey();
            // The one null key a LinkedHashMap allows is skipped here and again in the second
            // pass, so the offsets stay aligned with the joined text.
            if(text == null)
                continue;
            stringBuilder.append(text);
        }
        SpannableString mSpanString = new SpannableString(stringBuilder.toString());

        int currLength = 0;

        for(Map.Entry<String, Integer> entry : textColorMapSet){

            String text = entry.getKey();
            Integer color = entry.getValue();

            if(text == null)
                continue;

            // The offset is advanced before the span is set, so each span covers [currLength -
            // length, currLength). For example, {"Hi"=red, "there"=blue} gives "Hithere" with red
            // on 0..2 and blue on 2..7.
            currLength += text.length();

            // A null colour leaves the segment in the view's default colour, but its length still
            // counts toward the offsets of later segments.
            if(color != null)
                mSpanString.setSpan(new ForegroundColorSpan(color), currLength - text.length(),currLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return mSpanString;
    }

    /**
     * List version of the run builder: unlike the map version it allows repeated texts, and each
     * entry can also set a size. A null or empty list returns null.
     */
    public static SpannableString getSpannableStr(List<TextSetting> textSettingList){
        if(textSettingList == null || textSettingList.size() == 0)
            return null;

        StringBuilder stringBuilder = new StringBuilder();

        for(int i = 0;i < textSettingList.size();i++){
            TextSetting textSetting = textSettingList.get(i);
            String text = textSetting.getText();
            if(text == null)
                continue;

            stringBuilder.append(text);
        }

        SpannableString mSpanString = new SpannableString(stringBuilder.toString());

        int currLength = 0;

        for(int i = 0;i < textSettingList.size();i++){

            TextSetting textSetting = textSettingList.get(i);
            String text = textSetting.getText();
            int color = textSetting.getTextColor();
            int textSize = textSetting.getTextSize();

            if(text == null)
                continue;

            currLength += text.length();

            // Zero means no size span. The size is in dip because the AbsoluteSizeSpan dip flag is
            // true.
            if(textSize != 0){ // 设置的字体的大小
                mSpanString.setSpan(new AbsoluteSizeSpan(textSize,true), currLength - text.length(), currLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Zero means no colour span, so a colour int of 0 cannot be applied through this
            // method.
            if(color != 0){
                mSpanString.setSpan(new ForegroundColorSpan(color), currLength - text.length(),currLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return mSpanString;
    }

    public static SpannableString getUnderLineString(String underLineContent){
        return getUnderLineString(underLineContent,Typeface.NORMAL);
    }

    /**
     *
     * @param underLineContent  加下划线的字符串内容
     * @param style 下划线中的字体样式  正规，粗体，斜体，粗斜体
     * @return
     */
    public static SpannableString getUnderLineString(String underLineContent,int style){

        // Any style outside Typeface.NORMAL through Typeface.BOLD_ITALIC falls back to NORMAL; for
        // example, passing 5 gives plain underlined text.
        if(style < Typeface.NORMAL || style > Typeface.BOLD_ITALIC){
            style = Typeface.NORMAL;
        }

        SpannableString spanStr = setContentStyle(underLineContent,new UnderlineSpan(),new StyleSpan(style));

        return spanStr;
    }

    public static SpannableString getDeleteLineString(String deleteLineContent){
        return getDeleteLineString(deleteLineContent,Typeface.NORMAL);
    }

    public static SpannableString getDeleteLineString(String deleteLineContent,int style){

        // Same clamping as the underline variant: out-of-range styles become NORMAL.
        if(style < Typeface.NORMAL || style > Typeface.BOLD_ITALIC){
            style = Typeface.NORMAL;
        }

        SpannableString spanStr = setContentStyle(deleteLineContent,new StrikethroughSpan(),new StyleSpan(style));

        return spanStr;
    }

    /**
     *
     * @param underLabelContent 创建下标的字符内容
     * @param underLabelTextSize 下标的字体大小
     * @return
     */
    public static SpannableString getUnderLabelString(String underLabelContent,int underLabelTextSize){

        // Sizes below 1 are raised to 1 dip, so 0 or a negative value still gives a visible, tiny
        // subscript rather than an invalid size.
        if(underLabelTextSize < 1){
            underLabelTextSize = 1;
        }

        SpannableString spanStr = setContentStyle(underLabelContent,new SubscriptSpan(),new AbsoluteSizeSpan(underLabelTextSize,true));
        return spanStr;
    }

    /**
     *
     * @param upLabelContent 创建上标的字符内容
     * @param upLabelTextSize 上标的字体大小
     * @return
     */
    public static SpannableString getUpLabelString(String upLabelContent,int upLabelTextSize){

        // Same lower bound of 1 dip as the subscript helper.
        if(upLabelTextSize < 1){
            upLabelTextSize = 1;
        }

        SpannableString spanStr = setContentStyle(upLabelContent,new SuperscriptSpan(),new AbsoluteSizeSpan(upLabelTextSize,true));
        return spanStr;
    }

    /**
     *
     * @param clickContent
     * @param textView
     *            一定要进行设置，否则点击事件不响应
     * @param onClick
     * @return
     */
    public static SpannableString getClickString(String clickContent, TextView textView, ClickableSpan onClick) {
        // Without LinkMovementMethod a ClickableSpan gets no touch events. The transparent
        // highlight hides the tint a TextView draws on a pressed link. With a null view the span
        // is still attached, but the caller must set the movement method.
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }

        SpannableString spanStr = setContentStyle(clickContent, onClick);
        return spanStr;
    }

    /**
     *
     * @param blurContent
     * @param mBlurMaskFilter
     *            可以为空
     * @param otherSpans
     *            其他的spannableString
     * @return
     */
    public static SpannableString getBlurString(String blurContent, BlurMaskFilter mBlurMaskFilter,
                                                Object... otherSpans) {
        // A null filter is replaced by a NORMAL blur of radius 2. The blur span covers the whole
        // text, and otherSpans are laid over the same range.
        if (mBlurMaskFilter == null) {
            mBlurMaskFilter = new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL);
        }

        SpannableString spanStr = setContentStyle(blurContent, new MaskFilterSpan(mBlurMaskFilter));
        return addContentStyle(spanStr, otherSpans);
    }

    /**
     *
     * @param embossContent
     * @param mEmbossMaskFilter
     *            可以为空
     * @param otherSpans
     *            其他的spannableString
     * @return
     */
    public static SpannableString getEmbossString(String embossContent, EmbossMaskFilter mEmbossMaskFilter,
                                                  Object... otherSpans) {
        if (mEmbossMaskFilter == null) {
            // A null filter is replaced by an emboss filter built from the given light direction,
            // ambient, specular and blur radius values.
            mEmbossMaskFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
        }

        SpannableString spanStr = setContentStyle(embossContent, new MaskFilterSpan(mEmbossMaskFilter));
        return addContentStyle(spanStr, otherSpans);
    }

    /**
     *
     * @param scaleXContent
     *            被缩放的内容
     * @param proportion
     *            缩放的比例 小于1为缩小
     * @return
     */
    public static SpannableString getScaleXString(String scaleXContent, float proportion) {

        // The proportion is passed to ScaleXSpan unchecked; values below 1 narrow the glyphs and
        // values above 1 widen them.
        SpannableString spanStr = setContentStyle(scaleXContent, new ScaleXSpan(proportion));
        return spanStr;
    }

    /**
     * 设置文本的样式
     * @param mContent
     * @param spanObject
     * @return
     */
    public static SpannableString setContentStyle(String mContent, Object... spanObject) {
        // Null content becomes an empty string, so the result is never null; spans on empty text
        // cover the range 0..0.
        if (mContent == null) {
            mContent = "";
        }

        SpannableString spanStr = new SpannableString(mContent);

        if (spanObject != null && spanObject.length != 0) {
            for (Object span : spanObject) {
                // Null entries in the varargs are skipped, so callers can pass optional spans
                // without filtering them first.
                if (span != null) {
                    spanStr.setSpan(span, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spanStr;
    }

    /**
     * Adds spans to an existing string in place and returns that same instance; a null spanStr is
     * returned as null.
     */
    public static SpannableString addContentStyle(SpannableString spanStr, Object... mOSpans) {
        if (spanStr != null && mOSpans != null && mOSpans.length != 0) {
            for (Object span : mOSpans) {
                if (span != null) {
                    spanStr.setSpan(span, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanStr;
    }

    public static SpannableString addStartEndContentStyle(SpannableString spanStr, int mStart, int mEnd, Object... mOSpans) {
        // Only start <= end is checked here. Both indices must also fall within 0..length, or
        // SpannableString.setSpan throws.
        if (spanStr != null && mStart <= mEnd && mOSpans != null && mOSpans.length != 0) {
            for (Object span : mOSpans) {
                if (span != null) {
                    spanStr.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanStr;
    }

    /**
     * 用于拼接SpannableString对象
     * @param spannableStrings
     * @return
     */
    public static SpannableStringBuilder appendSpan(SpannableString... spannableStrings){
        // An empty builder is returned for null or empty input, never null. Appending a
        // SpannableString carries its spans along, and null pieces are skipped.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if(spannableStrings == null || spannableStrings.length == 0)
            return sb;

        for (SpannableString spannableString : spannableStrings){
            if (spannableString != null) {
                sb.append(spannableString);
            }
        }
        return sb;
    }

    /**
     * text      存放要设置的文本
     * textSize  文本显示的大小 可以为0
     * textColor 文本显示的颜色 可以为0
     */
    public static class TextSetting{
        /**
         * The fields are public as well as exposed by getters; getSpannableStr reads them through
         * the getters, and a 0 size or colour means no span of that kind.
         */
        public String text;
        public int textSize;
        public int textColor;

        public TextSetting(){

        }

        public TextSetting(String text, int textSize, int textColor) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }
    }

}
