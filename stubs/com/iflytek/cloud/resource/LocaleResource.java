// Stand-in for the iFlytek MSC LocaleResource: keeps the language of the SDK's messages.
package com.iflytek.cloud.resource;

import java.util.Locale;

public class LocaleResource {

    private static Locale locale = Locale.CHINA;

    public static void setLocale(Locale value) {
        locale = value;
    }
}
