// Stand-in for the iFlytek MSC AudioRecognizerResult: the result of an audio recognition.
package com.iflytek.cloud;

public class AudioRecognizerResult {
}
