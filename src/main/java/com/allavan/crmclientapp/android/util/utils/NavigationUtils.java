/*
 * Opens AMap's route planner for the given destination coordinates and name, and shows a toast
 * when AMap is not installed.
 */
package com.allavan.crmclientapp.android.util.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

/**
 * Hands a destination to the AMap (高德地图) app for route planning.
 */
public class NavigationUtils {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    public static void gotoMap(Context context, LatLng destination, String name) {
        // Uri.encode keeps spaces, & or = in the name from breaking the query.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude
                + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Only the AMap package may handle the intent; without it startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(AMAP_PACKAGE);
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showToastSafe("请先安装高德地图");
        }
    }
}
