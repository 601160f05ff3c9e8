/*
 * Adds, multiplies and divides doubles through BigDecimal built from each value's shortest decimal
 * string, so results match decimal arithmetic before being turned back into double.
 */
package com.talravex.huaihai.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点运算：double 先转成十进制字符串再计算，避免 0.1+0.2 之类的误差
 */
public class Arith {

    /**
     * 加法，例如 add(0.1, 0.2) 得 0.3
     */
    public static double add(double v1, double v2) {
        // Double.toString gives "0.1" rather than the exact binary value, so 0.1 plus 0.2 yields
        // exactly 0.3 before the final conversion.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 除法，结果四舍五入保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // A negative scale is rejected before any division takes place.
            throw new IllegalAccessException("The scale must be a positive integer or zero");
        }
        // Rounds half up to scale places: div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67. A
        // zero divisor makes BigDecimal throw ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
