package com.example.bjeverboxtest.util;

/**
 * 输入格式校验。
 */
public class FormatUtil {

    /** 中国大陆手机号：1 开头、第二位 3-9 的 11 位数字 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
