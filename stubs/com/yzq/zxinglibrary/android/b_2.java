// Stand-in for the yzq ZXingLibrary CaptureActivityHandler (obfuscated android.b_2): no camera frames to decode, it only relays the flash state.
package com.yzq.zxinglibrary.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yzq.zxinglibrary.b.CameraManager;

public class b_2 extends Handler {

    public static final int FLASH_STATE = 1;
    public static final int FLASH_OPEN = 8;
    public static final int FLASH_CLOSE = 9;

    private final CaptureActivity activity;

    public b_2(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == FLASH_STATE) {
            activity.a(message.arg1);
        }
    }

    /** quitSynchronously */
    public void a() {
        removeCallbacksAndMessages(null);
    }
}
