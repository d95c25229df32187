package com.allavan.crmclientapp.android.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolKit {

    /**
     * Epoch milliseconds as text, e.g. "1525536000000", to a date such as "2018-05-06".
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * The official-website login sends the user name Base64 encoded.
     */
    public static String websiteBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
