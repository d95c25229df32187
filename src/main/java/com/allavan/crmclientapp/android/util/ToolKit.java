package com.allavan.crmclientapp.android.util;

import android.util.Base64;

import com.allavan.crmclientapp.android.util.utils.DateUtils;

import java.nio.charset.StandardCharsets;

public class ToolKit {

    /**
     * Epoch milliseconds as text, e.g. "1525536000000", to a date such as "2018-05-06".
     */
    public static String stampToDate(String stamp) {
        return DateUtils.getTime(Long.parseLong(stamp), "yyyy-MM-dd");
    }

    /**
     * The official-website login sends the user name Base64 encoded.
     */
    public static String websiteBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
