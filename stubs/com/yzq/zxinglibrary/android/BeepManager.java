// Stand-in for the yzq ZXingLibrary beep/vibrate helper: no sound or vibration here, calls return quietly.
package com.yzq.zxinglibrary.android;

import android.app.Activity;

public class BeepManager {

    public BeepManager(Activity activity) {
    }

    /** setPlayBeep */
    public void a(boolean playBeep) {
    }

    /** setVibrate */
    public void b(boolean vibrate) {
    }

    /** updatePrefs */
    public void a() {
    }

    /** playBeepSoundAndVibrate */
    public void b() {
    }

    public void close() {
    }
}
