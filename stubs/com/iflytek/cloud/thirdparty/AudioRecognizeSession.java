// Stand-in for the iFlytek MSC AudioRecognizeSession: no speech service here, so recognition starts nothing.
package com.iflytek.cloud.thirdparty;

import android.content.Context;

import com.iflytek.cloud.AudioRecognizerListener;

import java.util.HashMap;

public class AudioRecognizeSession {

    public AudioRecognizeSession(Context context, HashMap<String, String> params) {
    }

    public int startRecognition(byte[] data, AudioRecognizerListener listener) {
        return 0;
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
