/*
 * Holds the permission string used by the push service.
 */
package com.allavan.crmclientapp.android;

/**
 * 功能：个推推送相关常量
 */
public final class PushConstants {
    public static final class PermissionNames {
        public static final String getuiPermission = "getui.permission.GetuiService.com.dpad.crmclientapp.android";
    }
}
