package com.talderex.congmingtou.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 浮点数获取正确的字符串等
 */
public class NumberUtil {

    /**
     * 获取正确显示格式的Double 数值
     * 7.000/7 --|--> 7
     * 7.800/7.8 --|--> 7.80
     * 7.880/7.88 --|--> 7.88
     */
    public static String getFormatStr(double rate) {
        String result;
        // Whole values print with no decimals, so 7.0 gives "7".
        if (rate == (int) rate) {
            result = "" + (int) rate;
        } else {
            // DecimalFormat rounds HALF_EVEN by default, so 7.8 gives "7.80".
            DecimalFormat df = new DecimalFormat("#####0.00");
            result = df.format(rate);
        }
        return result;
    }

    /**
     * 将浮点数的，小数点后两位之间的数字保留，其他位置直接舍弃
     * 将double数值的小数点后保留双位数值，然后舍弃第三位后面的所有数字
     * 27.935--|>舍去最后一个数字-->27.93
     */
    public static String getFormatFloorStr(double rate) {
        // 27.935 × 100 = 2793.5, which floors to 2793 and gives "27.93". Negative values floor
        // toward minus infinity, so -27.935 gives "-27.94". The product is taken on the decimal
        // digits, as the double product of 1.13 × 100 is 112.99999999999999.
        double temp = Math.floor(new BigDecimal(String.valueOf(rate)).movePointRight(2).doubleValue());
        //乘以100后向下取整,舍弃小数点后第三位起的数字
        //再除以100还原,得到保留两位小数的值
        DecimalFormat df = new DecimalFormat("#####0.00");
        return df.format(temp / 100);
    }


    // 判断一个字符串是否是数字
    //可以带小数点，空字符串也会匹配
    public static boolean isNumeric(String str) {
        // Every part is optional, so "", "-", "." and "-." also match. Exponent forms such as
        // "1e5" do not.
        Pattern pattern = Pattern.compile("-?[0-9]*\\.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


}
