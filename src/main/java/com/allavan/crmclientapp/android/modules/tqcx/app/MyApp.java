/*
 * Sets up the application-wide static helpers once when the process starts, giving them the
 * application context so that toast and screen-size calls elsewhere work without a context
 * argument.
 */
package com.allavan.crmclientapp.android.modules.tqcx.app;

import android.app.Application;

import com.allavan.crmclientapp.android.modules.tqcx.utils.ScreenUtils;
import com.allavan.crmclientapp.android.modules.tqcx.utils.ToastUtils;

/**
 * Application
 */

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initUtils();
    }

    /**
     * 初始化通用工具
     */
    private void initUtils() {
        ToastUtils.init(this);//初始化吐司工具
        ScreenUtils.init(this);//初始化屏幕适配工具
    }


}
