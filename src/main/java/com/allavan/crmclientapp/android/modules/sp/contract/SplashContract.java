/*
 * Pairs the splash screen's two sides: the interface named Presenter is the view side, which
 * SPActivity implements, and View2 is the logic side, which SplashPresenter implements, with each
 * calling the other through these methods.
 */
package com.allavan.crmclientapp.android.modules.sp.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface SplashContract {
    /**
     * 闪屏页视图接口，由SPActivity实现
     */
    interface Presenter extends MvpView<View2> {

        void start();

        void loadAd(String url,String link);

        void onSplashFinished();

        void onAdClicked(String link);
    }

    /**
     * 闪屏页逻辑接口，由SplashPresenter实现
     */
    interface View2 extends BasePresenter {

        void finishSplash();

        void skipToMain();

        void showAd(String url);
    }
}
