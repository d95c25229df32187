// Stand-in for the iFlytek MSC OcrSession: no OCR engine here, so nothing is recognised.
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class OcrSession {

    public OcrSession(Context context, HashMap<String, String> params) {
    }

    public String recognizeBitmap(Bitmap bitmap) {
        return null;
    }

    public String recognizeRawImage(byte[] buffer, int width, int height, int bpp, int channelNum) {
        return null;
    }

    public String analyzeBitmap(Bitmap bitmap) {
        return null;
    }

    public void destroy() {
    }
}
