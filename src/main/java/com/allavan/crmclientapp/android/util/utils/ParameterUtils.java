package com.allavan.crmclientapp.android.util.utils;

import com.allavan.crmclientapp.android.AppInfo;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Turns a request's sorted parameters into its headers and its JSON body. The headers are a JSON
 * object: the app id and the login token.
 */
public class ParameterUtils {

    private static final Gson GSON = new Gson();

    public static String getHeaser(SortedMap<String, Object> map) {
        SortedMap<String, String> headers = new TreeMap<>();
        headers.put("appId", AppInfo.appId);
        headers.put("token", MainApplicaton.loginResult.getToken());
        return GSON.toJson(headers);
    }

    public static String getJsonBody(SortedMap<String, Object> map) {
        return GSON.toJson(map);
    }
}
