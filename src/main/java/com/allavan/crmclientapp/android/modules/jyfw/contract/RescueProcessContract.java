/*
 * Declares the rescue process pair: RescueProcessPresenter extends MvpView typed with
 * RescueProcessView, which extends BasePresenter.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;

import java.util.List;

public interface RescueProcessContract {
    interface RescueProcessPresenter extends MvpView<RescueProcessView> {
        void loadProcessList();
        /**
         * Lists arrive here as RescueInfo entries, while the view's showProcessPics takes PicInfo
         * entries plus an item code string.
         */
        void showProcessList(List<RescueInfo> list);
        void submitProcessNote(String msg);
        void onNoteSaved();
    }

    interface RescueProcessView extends BasePresenter {
        void showProcessPics(List<PicInfo> picInfos,String itemCode);
        void showProcessDone();
    }
}
