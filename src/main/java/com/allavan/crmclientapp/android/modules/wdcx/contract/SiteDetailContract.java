package com.allavan.crmclientapp.android.modules.wdcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

public interface SiteDetailContract {

    interface SiteDetailView extends BasePresenter{
        void showError(String message);
    }

    /**
     * The screen bound to SiteDetailPresenter must implement this, because attachView casts
     * getView() to it.
     */
    interface SiteDetailPresenterContract extends MvpView<SiteDetailView>{

        void showSiteDetail(SiteDetailDto dto);

        void onAdviserSaved();

        void showProgress();

        void hideProgress();
    }

}
