/*
 * Inverts a fixed planar coordinate shift by iteration, starting from a preset deviation. Each of
 * two passes subtracts the current deviation from the input, runs the forward shift on that guess,
 * and corrects the guess by the mismatch. Results are rounded to eight decimals and returned as
 * [longitude, latitude].
 */
package com.allavan.crmclientapp.android.modules.wdcx.util;

import java.math.BigDecimal;

public class CoordinateOffsetUtil {
    private static double PI = 3.14159265358979324;

 

    /**
     * 经纬度两轮迭代纠偏, 计算出错时返回原坐标
     */
    public static  double[] offsetCoordinates(double myLon,double myLat) {
        // A zero on either axis skips correction and returns the input as a new array, so an unset
        // coordinate stays zero.
        if (myLon == 0 || myLat == 0) {
            return new double[]{myLon, myLat};
        }
        double[] convert = null;
        //经纬度微小误差调整
        double deviationLat=0.0064010620;
        double deviationLon=0.0060424805;
        for (int i = 0; i < 2; i++) {
            try {
                convert = new double[2];

                double latTemp = myLat - deviationLat;
                double lonTemp = myLon - deviationLon;

                double lonTempData[]=new double[2];
                double squaredDistance = latTemp * latTemp + lonTemp * lonTemp;
                // This is the forward shift of the guess: the polar radius and angle are each
                // nudged by a small sinusoid of one axis, then converted back and offset by fixed
                // amounts.
                lonTempData[1] = roundToEightDecimals(Math.cos(yOffset(latTemp) + Math.atan2(lonTemp, latTemp)) * (xOffset(lonTemp) + Math.sqrt(squaredDistance)) + 0.0065);
                lonTempData[0] = roundToEightDecimals(Math.sin(yOffset(latTemp) + Math.atan2(lonTemp, latTemp)) * (xOffset(lonTemp) + Math.sqrt(squaredDistance)) + 0.006);

                // Adding the guess and subtracting its forward image moves the guess by the
                // mismatch, and the new deviation then feeds the second pass.
                convert[1] = roundToEightDecimals(myLat + latTemp - lonTempData[1]);//专用于微调计算
                convert[0] = roundToEightDecimals(myLon + lonTemp - lonTempData[0]);


                deviationLat=myLat-convert[1];
                deviationLon=myLon-convert[0];

            }catch (Throwable e){

                // Any throwable aborts and yields the uncorrected input.
                return new double[]{myLon, myLat};
            }
        }
        return convert;
    }

 

    private static double xOffset(double lon) {
        return 0.00002 * Math.sin(lon * 3000.0 * (PI / 180.0));
    }


    private static double yOffset(double lat) {
        return 0.000003 * Math.cos(lat * 3000.0 * (PI / 180.0));
    }


    private static double roundToEightDecimals(double cor) {
        BigDecimal d = new BigDecimal(cor);
        return d.setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
