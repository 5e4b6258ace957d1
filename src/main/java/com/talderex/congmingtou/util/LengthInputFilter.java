/*
 * Restricts typing in amount fields: it blocks a leading point, a second zero after a lone "0",
 * and decimals beyond decimalDigits. Returning "" drops the typed text, and returning null keeps
 * it.
 */
package com.talderex.congmingtou.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入长度限制
 */

public class LengthInputFilter implements InputFilter {
    //默认输入2位小数
    private int decimalDigits = 2;

    public LengthInputFilter() {
    }

    public LengthInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    //source     新输入的字符串
    //start      新输入的字符串起始下标，一般为0
    //end        新输入的字符串结束下标（不含），一般为source长度
    //dest       输入之前文本框内容
    //dstart     被替换内容在dest中的起始下标
    //dend       被替换内容在dest中的结束下标
    public CharSequence filter(CharSequence source,int start, int end, Spanned dest, int dstart, int dend) {

        // A deletion passes an empty source, so deletions are never blocked.
        if (!"".equals(source.toString())) {
            String targetText = dest.toString();
            //输入的字符为小数点’.’，如果原来的文本框长度为零，则要对用户输入进行屏蔽
            if ("".equals(targetText) && ".".equals(source.toString())) {
                return "";
            }
            //输入的字符为0，并且原内容就是0，则要对用户输入进行屏蔽
            if ("0".equals(targetText) && "0".equals(source.toString())) {
                return "";
            }

            // For example, with dest "12.34" and 2 decimals, a cursor at 5 gives 5 >= 3 and is
            // blocked, while a cursor at 1 is allowed; "12." splits into one part, so the first
            // decimal digit passes.
            String[] targetTextArray = targetText.split("\\.");
            if (targetTextArray.length > 1) {
                //光标的位置在小数点之后
                if (dstart >= (dest.length() - targetTextArray[1].length())) {
                    // Each input is counted as one more decimal character.
                    int targetLength = targetTextArray[1].length() + 1;//小数点后的位数为 当前位数+ 将要输入的位数
                    if (targetLength > decimalDigits) {
                        return "";
                    }
                }
            }
        }

        return null; //不过滤source数据，实际存放内容是source
    }
}
