// Stand-in for the iFlytek MSC SdkUtility: the SDK is not available here, so it is never initialised.
package com.iflytek.cloud;

public class SdkUtility {

    public static SdkUtility getUtility() {
        return null;
    }
}
