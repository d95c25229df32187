/*
 * Opens driving directions to a latitude and longitude by trying map apps in a fixed order. Two
 * packages are checked by name through isAppInstalled and launched with their own URI formats.
 * Failing those, a generic VIEW intent with a third app's scheme is started if any activity
 * resolves it. Otherwise the user sees a toast and is sent to a store page. Every launch goes
 * through MainApplicaton's application context, so each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.allavan.crmclientapp.android.modules.nearby.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.util.utils.T;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航
 */

public class MapNavigator {


    public void navigateTo(Double latitude, Double longitude){
        // Built up front but started only in the third branch, after both package checks fail.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&" + "to=" + "tvShopName" + "&tocoord=" + latitude + "," + longitude));
        if (isAppInstalled(MainApplicaton.getContext(),"com.autonavi.minimap")){
            Intent intent1 = new Intent();
            intent1.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&lat="+latitude+"&lon="+longitude+"&dev=0&style=2"));
            // Needed because the start comes from the application context rather than an Activity;
            // without a new-task flag the platform throws on startActivity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplicaton.getContext().startActivity(intent1);
        }else if(isAppInstalled(MainApplicaton.getContext(),"com.baidu.BaiduMap")){
            Intent intent1 = null;
            try {
                // Intent.getIntent parses the intent-URI form, where the #Intent;...;end suffix
                // sets the scheme and pins the target package; a malformed string lands in the
                // catch and nothing opens.
                intent1 = Intent.getIntent("intent://map/direction?" +
                        "destination=latlng:"+latitude+","+longitude+"|name:目的地" +
                        "&mode=driving&region=武汉" +
                        "&src=示例应用"+
                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplicaton.getContext().startActivity(intent1);
            }catch (URISyntaxException e){
                Log.e("intent",e.getMessage());
            }
        }else if (intent.resolveActivity(MainApplicaton.getContext().getPackageManager()) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplicaton.getContext().startActivity(intent);
        } else {
            T.showToastSafe("您尚未安装地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainApplicaton.getContext().startActivity(intent2);
        }
    }
    /*
    * 判断应用是否安装
    */
    public static boolean isAppInstalled(Context context, String packagename) {
        // Collects the name of every installed package on each call and checks membership, so a
        // null list gives false; navigateTo can run this scan twice per call.
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packagename);
    }
}
