/*
 * Screen-size helpers: getContentHeight subtracts the system status bar height from the display
 * height, and dpToPx converts density-independent pixels to rounded physical pixels.
 */
package com.allavan.crmclientapp.android.modules.nearby.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    public static int getContentHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statusBar = 0;
        //获取status_bar_height资源的ID
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBar = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // For example, a 1920 px display with a 72 px status bar gives 1848; if the
        // status_bar_height resource is absent the id is 0 and the full height is returned.
        return dm.heightPixels - statusBar;
    }


    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative results: 5 dp at density 1.5 is 7.5,
        // plus 0.5 is 8.0, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
