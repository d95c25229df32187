/*
 * Declares the two sides of a site screen: SiteInfoView, the BasePresenter side that loads a
 * site's detail by number or sets its adviser, and SiteInfoPresenterContract, the MvpView side
 * that receives a SiteDetailDto.
 */
package com.allavan.crmclientapp.android.modules.wdcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

public interface SiteInfoContract {

    interface SiteInfoView extends BasePresenter{
        void loadSiteDetail(String siteNo);

        void setAdviser(String siteNo, String adviserId);
    }

    interface SiteInfoPresenterContract extends MvpView<SiteInfoView>{
        void showSiteDetail(SiteDetailDto dto);
    }

}
