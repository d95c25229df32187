// Stand-in for Umeng analytics MobclickAgent (obfuscated com.umeng.a.d_2): events are dropped quietly.
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public class d_2 {

    public static void a(Context context, String eventId, String label) {
    }

    public static void a(Context context, String eventId, Map<String, String> map) {
    }

    public static void d(boolean enabled) {
    }
}
