// Stand-in for a KLog-style logger (obfuscated com.d.b.a_2): writes to android.util.Log while logging is switched on.
package com.d.b;

import android.util.Log;

public class a_2 {

    private static final String DEFAULT_TAG = "KLog";
    private static boolean showLog = true;

    /** init: switches logging on or off */
    public static void a(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void e(Object msg) {
        if (showLog) {
            Log.e(DEFAULT_TAG, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object... msg) {
        if (showLog) {
            Log.e(tag, join(msg));
        }
    }

    /** d */
    public static void b(String tag, Object... msg) {
        if (showLog) {
            Log.d(tag, join(msg));
        }
    }

    private static String join(Object[] msg) {
        StringBuilder sb = new StringBuilder();
        for (Object m : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(m);
        }
        return sb.toString();
    }
}
