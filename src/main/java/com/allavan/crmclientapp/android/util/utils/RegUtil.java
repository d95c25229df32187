package com.allavan.crmclientapp.android.util.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the forms.
 */
public class RegUtil {

    /** Mainland mobile number: 11 digits starting 13-19. */
    public static boolean checkMobile(String text) {
        return Pattern.matches("1[3-9]\\d{9}", text);
    }

    /** A mobile number, a landline with area code, or a 400 service number. */
    public static boolean checkPhone(String text) {
        return Pattern.matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4}", text);
    }

    public static boolean checkEmail(String text) {
        return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", text);
    }

    /** 6-digit SMS verification code. */
    public static boolean checkSmsCode(String text) {
        return Pattern.matches("\\d{6}", text);
    }

    /** Password of 6 to 16 letters or digits. */
    public static boolean checkPassWord(String text) {
        return Pattern.matches("[A-Za-z0-9]{6,16}", text);
    }

    /** Name of 2 to 16 Chinese characters, letters or digits. */
    public static boolean checkNickName(String text) {
        return Pattern.matches("[\\u4e00-\\u9fa5A-Za-z0-9]{2,16}", text);
    }

    /** Resident ID card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean checkIdCard(String text) {
        return Pattern.matches("\\d{15}|\\d{17}[\\dXx]", text);
    }
}
