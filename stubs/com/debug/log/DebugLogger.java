// Stand-in for a debug logging helper: writes to android.util.Log.
package com.debug.log;

import android.util.Log;

public class DebugLogger {

    public static void e(String msg) {
        Log.e("DebugLogger", String.valueOf(msg));
    }
}
