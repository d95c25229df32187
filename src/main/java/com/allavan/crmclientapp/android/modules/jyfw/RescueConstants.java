/*
 * One key string for a rescue order number and six short type code strings, all exposed as public
 * static final constants.
 */
package com.allavan.crmclientapp.android.modules.jyfw;

/**
 * 救援服务的常量
 */

public class RescueConstants {

    //救援单编号  key
    public static final String rescueIdKey = "RESCUE_ID";

    public static final String typeQ = "Q";

    public static final String typeH = "H";

    public static final String typeCm = "CM";

    public static final String typePzd = "PZD";

    public static final String typeSchj = "SCHJ";

    public static final String typeClw = "CLW";
}
