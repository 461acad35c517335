/*
 * Small string checks, plus a URL helper that leaves ASCII alone and percent-encodes every other
 * char as UTF-8.
 */
package com.obbero.contractmanagement.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only input such as "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        // matches requires the whole string to fit, so "13800000000" passes, while a 12-digit or
        // "+86" form fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 把地址中的中文等非 ASCII 字符按 UTF-8 编码
     */
    public static String Utf8URLencode(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c < 128) {
                result.append(c);
            } else {
                try {
                    // Each char is encoded on its own, so '中' becomes "%E4%B8%AD".
                    result.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    result.append(c);
                }
            }
        }
        return result.toString();
    }
}
