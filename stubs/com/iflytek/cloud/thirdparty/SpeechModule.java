// Stand-in for the iFlytek MSC SpeechModule: base of the engines, holding their parameters.
package com.iflytek.cloud.thirdparty;

import java.util.HashMap;

public class SpeechModule {

    protected static final Object syncLock = new Object();

    protected HashMap<String, String> params = new HashMap<>();

    public SpeechModule() {
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public boolean destroy() {
        return true;
    }
}
