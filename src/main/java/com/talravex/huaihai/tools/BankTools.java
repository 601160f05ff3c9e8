/*
 * Formats amounts as text with half-up rounding, two places for money and one for other numbers.
 * The string forms never throw; empty or non-numeric text is shown as 0.00.
 */
package com.talravex.huaihai.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示：一律保留两位小数（四舍五入），例如 12.5 显示为 12.50
 */
public class BankTools {

    public static String showMoney(double money) {
        // Going through Double.toString rounds the written value: 2.675 becomes 2.68, and
        // toPlainString never uses exponent notation.
        return new BigDecimal(Double.toString(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 空串或不是数字的文字按 0 显示
     */
    public static String showMoney(String money) {
        // Empty or null text is shown as 0.00.
        if (TextUtils.isEmpty(money)) return showMoney(0);
        try {
            // Spaces around the number are trimmed before parsing.
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text that is not a number is shown as 0.00 instead of throwing.
            return showMoney(0);
        }
    }

    /**
     * 带人民币符号，例如 ¥12.50
     */
    public static String showRmbMoney(double money) {
        return "¥" + showMoney(money);
    }

    public static String showRmbMoney(String money) {
        return "¥" + showMoney(money);
    }

    /**
     * 保留一位小数，例如折扣 8.25 显示为 8.3
     */
    public static String showNum1(double num) {
        // 8.25 becomes 8.3 and 8.24 becomes 8.2.
        return new BigDecimal(Double.toString(num)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
