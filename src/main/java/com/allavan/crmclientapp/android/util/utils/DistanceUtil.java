/*
 * Turns a distance in metres into a label rounded to two decimals, switching to kilometres above
 * 1000.
 */
package com.allavan.crmclientapp.android.util.utils;

/**
 * *****************************************************************
 * <p>
 * 文件描述 : 距离计算工具类
 */
public class DistanceUtil {

    public static String formateDistance(float distance) {
        float result;
        String unit;
        if (distance > 1000) {
            // 1500 gives round(150)/100 = 1.5, so "1.5km"; exactly 1000 stays in metres as
            // "1000.0m".
            result = Math.round(distance / 10) / 100f;
            unit = "km";
        } else {
            result = Math.round(distance * 100) / 100f;
            unit = "m";
        }
        return result + unit;
    }
}
