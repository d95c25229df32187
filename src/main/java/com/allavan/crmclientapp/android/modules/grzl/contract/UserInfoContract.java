/*
 * Declares the two sides of the profile and car info screen: the presenter loads or updates an
 * NtspAppUserinfo, manages update subscriptions and cancels requests, while the view renders user
 * and car data, progress, errors and messages.
 */
package com.allavan.crmclientapp.android.modules.grzl.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;

import io.reactivex.disposables.Disposable;

public interface UserInfoContract {

    interface View2 extends MvpView<Presenter> {

        void showUserInfo(NtspAppUserinfo userInfo);

        void showCarInfo(TCarBean carInfo);

        void showMessage(String msg);

        void showToast(String msg);

        void showProgress();

        void dismissLoading();

        /**
         * Passes an RxJava Disposable from the presenter to the view.
         */
        void addSubscription(Disposable disposable);

        void showError(String http_error);

        void onSuccess();

    }

    interface Presenter extends BasePresenter {

        void loadUserInfo();

        void updateUserInfo(NtspAppUserinfo userInfo);

        void subscribeUpdates();

        void release();

        /**
         * Separate from release, so in-flight requests can be stopped without tearing down the
         * presenter.
         */
        void cancelRequests();

    }

}
