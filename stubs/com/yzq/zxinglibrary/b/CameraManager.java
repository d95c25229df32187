// Stand-in for the yzq ZXingLibrary CameraManager: no camera here, opening succeeds with a blank preview.
package com.yzq.zxinglibrary.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.yzq.zxinglibrary.a.ZxingConfig;
import com.yzq.zxinglibrary.android.b_2;

import java.io.IOException;

public class CameraManager {

    private boolean open;
    private boolean flashOn;

    public CameraManager(Context context, ZxingConfig config) {
    }

    /** isOpen */
    public boolean a() {
        return open;
    }

    /** openDriver */
    public void a(SurfaceHolder holder) throws IOException {
        open = true;
    }

    /** closeDriver */
    public void b() {
        open = false;
        flashOn = false;
    }

    /** switchFlashLight: reports the new flash state to the capture handler */
    public void a(Handler handler) {
        flashOn = !flashOn;
        if (handler != null) {
            Message.obtain(handler, b_2.FLASH_STATE, flashOn ? b_2.FLASH_OPEN : b_2.FLASH_CLOSE, 0).sendToTarget();
        }
    }
}
