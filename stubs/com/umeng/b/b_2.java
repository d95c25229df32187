// Stand-in for Umeng UMConfigure (obfuscated com.umeng.b.b_2): init and log switch do nothing.
package com.umeng.b;

import android.content.Context;

public class b_2 {

    public static void a(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void a(boolean logEnabled) {
    }
}
