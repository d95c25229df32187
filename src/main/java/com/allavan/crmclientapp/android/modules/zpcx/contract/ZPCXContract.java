/*
 * Pairs a view that renders one ScanInfo with a presenter that starts a lookup by spare-part label
 * id; ZPCXActivity and ZPCXPresenter implement the two sides.
 */
package com.allavan.crmclientapp.android.modules.zpcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;

public interface ZPCXContract {

    interface View2 extends MvpView<Presenter> {
        void showScanInfo(ScanInfo info);
    }

    interface Presenter extends BasePresenter {
        void queryScanInfo(String sparepart_label_id);
    }
}
