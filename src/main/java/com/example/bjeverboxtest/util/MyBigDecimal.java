/*
 * Wraps double arithmetic in BigDecimal. add, addquzheng, sub and mul start from each double's
 * exact binary value and turn the exact result back into a double; the two add variants then
 * format it as text. div and round start from each double's decimal string and round half up to a
 * given scale.
 */
package com.example.bjeverboxtest.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyBigDecimal {

    /**
     * 加法（保留一位小数）
     */
    public static String add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        double value = b1.add(b2).doubleValue();

        // DecimalFormat rounds half-even by default: add(1.25, 2.0) gives 3.25, formatted as
        // "3.2", not "3.3".
        return new DecimalFormat("0.0").format(value);
    }

    /**
     * 加法（保留整数）
     */
    public static String addquzheng(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        double value = b1.add(b2).doubleValue();

        // With half-even rounding, addquzheng(1.6, 2.0) gives "4", while a sum of exactly 2.5
        // gives "2".
        return new DecimalFormat("0").format(value);
    }

    /**
     * 减法
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.subtract(b2).doubleValue();

    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 四舍五入小数点
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // Example: div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives 0.67; a zero divisor makes
        // divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入到指定的小数位数。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        BigDecimal b = BigDecimal.valueOf(v);
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only applies the scale: round(2.345, 2) gives 2.35, because valueOf
        // reads 2.345 from its decimal string.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
