/*
 * Gives screen sizes and unit conversions through a static application context that init must set
 * first, which MyApp does at startup; every method reads display metrics or resources through that
 * context.
 */
package com.allavan.crmclientapp.android.modules.tqcx.utils;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
    private static Context appContext;//应用上下文，在Application中初始化

    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means an Activity given to
        // init is not held by this static field.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取窗口宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);//获取窗口管理器
        return wm.getDefaultDisplay().getWidth();//获取屏幕宽度
    }

    /**
     * 获取窗口高度
     *
     * @return
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and in that case the
        // method returns 0.
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    public static int dp2px(float dp) {
        final float scale = appContext.getResources().getDisplayMetrics().density; //密度
        // Adding 0.5 before the int cast rounds to nearest: dp 10 at density 2.75 gives 27.5 + 0.5
        // = 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px转换dp
     *
     * @param px
     * @return
     */
    public static int px2dp(float px) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: px 100 at density 3 gives 33.33 + 0.5 = 33.83, cast to 33.
        return (int) (px / scale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param sp
     * @return
     */
    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so the result grows when larger
        // text is chosen.
        final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }
}
