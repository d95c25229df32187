/*
 * Builds an androidamap navi URI from the destination's latitude, longitude and name. It sends the
 * URI as a VIEW intent bound to the AMap app's package, so no other app can take it.
 */
package com.allavan.crmclientapp.android.modules.czdh.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.allavan.crmclientapp.android.util.utils.T;

/**
 * Hands a destination of the 3D map to the AMap (高德地图) app for navigation.
 */
public class NavigationLauncher {

    public static void startNavigation(Context context, LatLng destination, String name) {
        // The name goes through Uri.encode, so characters such as spaces or & cannot break the
        // query.
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&poiname=" + Uri.encode(name) + "&lat=" + destination.latitude
                + "&lon=" + destination.longitude + "&dev=0&style=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.autonavi.minimap");
        // Android needs this flag when context is not an Activity, because it refuses to start an
        // activity from such a context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showToastSafe("请先安装高德地图");
        }
    }
}
