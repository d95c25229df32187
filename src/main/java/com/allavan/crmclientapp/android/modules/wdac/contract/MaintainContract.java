/*
 * Defines the maintenance screen's view and presenter. The presenter's bindMaintain takes a VIN
 * plus interior and exterior names, and the view receives the resulting MaintainDto list along
 * with loading start and stop.
 */
package com.allavan.crmclientapp.android.modules.wdac.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;

import java.util.List;

public interface MaintainContract {
    interface MaintainView extends MvpView<MaintainPresenter> {
        void showMaintain (List<MaintainDto> list);
        void showLoading();
        void hideLoading();
    }
    interface MaintainPresenter extends BasePresenter {
        void bindMaintain(String vin,String interiorName,String exteriorName);
    }
}
