/*
 * Holds the fixed build values (package id, build type, flavor, version name and code, and the
 * debug and logging switches) as compile-time constants.
 */
package com.allavan.crmclientapp.android;

/**
 * 功能：构建期生成的版本与环境信息
 */
public final class AppBuildInfo {
    public static final String applicationId = "com.allavan.crmclientapp.android";
    public static final String buildType = "release";
    public static final String flavor = "dpadclient";
    public static final String versionName = "2.0.4";
    public static final int versionCode = 26;
    public static final boolean debug = false;
    public static final boolean logEnabled = false;
}
