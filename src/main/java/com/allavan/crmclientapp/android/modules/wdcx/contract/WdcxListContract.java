/*
 * Declares the list screen's two sides: WdcxListView, the BasePresenter side asked to load entries
 * for a city code and a lat/lng pair, and WdcxListPresenterContract, the MvpView side handed those
 * entries as maps.
 */
package com.allavan.crmclientapp.android.modules.wdcx.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

import java.util.ArrayList;
import java.util.Map;

public interface WdcxListContract {

    interface WdcxListView extends BasePresenter{
        void loadWdcxList(String cityCode, String lat,String lng);
    }

    interface WdcxListPresenterContract extends MvpView<WdcxListView>{
        void showWdcxList(ArrayList<Map<String, Object>> wdcxMapList);
    }

}
