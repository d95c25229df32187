// Stand-in for the iFlytek MSC AudioRecognizerListener: callbacks of an audio recognition session.
package com.iflytek.cloud;

import android.os.Bundle;

public interface AudioRecognizerListener {

    void onEvent(int eventType, Bundle params);

    void onResult(AudioRecognizerResult result);

    void onAudioData(byte[] data);
}
