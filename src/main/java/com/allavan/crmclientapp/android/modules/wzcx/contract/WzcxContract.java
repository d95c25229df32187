/*
 * Pairs the violation-query presenter, which has a single load action, with the view callbacks it
 * reports to: a list of results, a no-car state and a request to close.
 */
package com.allavan.crmclientapp.android.modules.wzcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import java.util.List;

public interface WzcxContract {

    interface Presenter extends BasePresenter {
        void loadViolations();
    }
    interface View2 extends MvpView<Presenter> {
        void showViolations(List<WzcxEntity> wzcxEntities);
        void close();
        void showNoCarView();
    }
}
