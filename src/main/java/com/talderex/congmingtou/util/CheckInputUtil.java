/*
 * Validates bank-binding input: a card number is checked for length and a Luhn checksum, and a
 * phone number is handed to CheckUtils.
 */
package com.talderex.congmingtou.util;

import android.text.TextUtils;

/**
 * 绑卡输入校验
 */
public class CheckInputUtil {

    /**
     * 银行卡号:16 到 19 位数字,并通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        // Spaces are removed first, so grouped input such as "4111 1111 1111 1111" still reaches
        // the digit check.
        String card = cardNumber.replace(" ", "");
        if (!card.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the last digit leftwards and doubles every second digit; a doubled value over
        // 9 loses 9, e.g. 7 becomes 14 and then 5. For 4111111111111111 the undoubled ones sum to
        // 8 and the doubled digits to 14 + 8, giving 30, which passes.
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * 手机号,规则同 CheckUtils.checkPhotoNumber
     */
    public static boolean checkPhone(String phone) {
        return CheckUtils.checkPhotoNumber(phone);
    }
}
