/*
 * Declares the site pair: SitePresenter extends MvpView typed with SiteView, which extends
 * BasePresenter.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueVO;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;

import java.util.List;

public interface SiteContract {
    interface SitePresenter extends MvpView<SiteView>{
        void loadSites();
        void showSites(List<Site> sites);

        /**
         * Takes the chosen site as a position string; the view receives site details as name and
         * code strings, or a RescueVO through showRescue.
         */
        void selectSite(String position);
        void refreshSites();
        void loadMoreSites();
        void cancelSiteSelect();
    }

    interface SiteView extends BasePresenter{
        void showSiteInfo(String siteName,String siteCode);
        void showRescue(RescueVO rescue);
        void showEmpty();
    }
}
