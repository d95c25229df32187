/*
 * Decides whether the app is in the background by scanning the running processes for a foreground
 * process whose package list holds this app's package name.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtil {

    /**
     * False while one of this app's processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list is treated like an empty one, and the app then counts as in the background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only foreground importance counts, so a process that is visible but not in the
                // foreground still reads as background.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
