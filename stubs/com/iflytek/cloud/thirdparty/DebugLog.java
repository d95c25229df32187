// Stand-in for the iFlytek MSC DebugLog: the SDK's log switch and level, writing to android.util.Log.
package com.iflytek.cloud.thirdparty;

import android.util.Log;

public class DebugLog {

    public enum LogLevel {
        all, detail, normal, low, none
    }

    private static boolean showLog = false;
    private static LogLevel logLevel = LogLevel.normal;

    public static void logD(String message) {
        if (showLog) {
            Log.d("MscSpeechLog", message);
        }
    }

    public static void logException(Throwable e) {
        if (showLog) {
            Log.w("MscSpeechLog", e);
        }
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
