// Stand-in for the yzq ZXingLibrary inactivity timer: finishes the scanner after five minutes without activity.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        a();
    }

    /** onActivity */
    public void a() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    /** onPause */
    public void b() {
        handler.removeCallbacks(finisher);
    }

    /** onResume */
    public void c() {
        a();
    }

    /** shutdown */
    public void d() {
        b();
    }
}
