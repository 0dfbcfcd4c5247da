/*
 * The constructor normalises the number once: it trims it, upper-cases it so that a lower-case x
 * matches, and treats null as empty. isCorrect then runs its checks in order and stops at the
 * first failure, returning 1 for length or form, 2 for the birth date and 3 for the check
 * character. checkBirth writes errMsg itself, and nothing resets it on success.
 */
package com.example.bjeverboxtest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident ID card number (18 characters, or the old 15 digits): its form, its birth
 * date and, for 18 characters, the check character. isCorrect() is 0 when it passes; otherwise
 * getErrMsg() tells why.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idNo;
    private String errMsg = "";

    public IdCardUtil(String idNo) {
        this.idNo = idNo == null ? "" : idNo.trim().toUpperCase();
    }

    public int isCorrect() {
        if (idNo.matches("\\d{15}")) {
            // A 15-digit number holds a six-digit birth date at index 6, read as a 19xx year. It
            // has no check character, so passing the date check returns 0.
            return checkBirth("19" + idNo.substring(6, 12)) ? 0 : 2;
        }
        if (!idNo.matches("\\d{17}[0-9X]")) {
            errMsg = "身份证号码长度或格式错误";
            return 1;
        }
        if (!checkBirth(idNo.substring(6, 14))) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks the
        // expected last character. Example: a sum of 189 gives 189 % 11 = 2, so the number must
        // end in 'X'.
        if (CHECK_CODES[sum % 11] != idNo.charAt(17)) {
            errMsg = "身份证号码校验位错误";
            return 3;
        }
        return 0;
    }

    private boolean checkBirth(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects a date such as 19990230 instead of rolling it over into
        // March.
        format.setLenient(false);
        try {
            Date birth = format.parse(yyyyMMdd);
            // Dates later than today or earlier than 19000101 are refused even when they parse.
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                errMsg = "身份证号码出生日期错误";
                return false;
            }
            return true;
        } catch (ParseException e) {
            errMsg = "身份证号码出生日期错误";
            return false;
        }
    }

    public String getErrMsg() {
        return errMsg;
    }
}
