/*
 * Declares the picture upload pair: PicUploadPresenter extends MvpView typed with PicUploadView,
 * which extends BasePresenter.
 */
package com.allavan.crmclientapp.android.modules.jyfw.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.PicInfo;

import java.util.List;

public interface PicUploadContract {
    interface PicUploadPresenter extends MvpView<PicUploadView> {
        void uploadPic(String unique);
    }

    interface PicUploadView extends BasePresenter {
        /**
         * Receives the pictures as PicInfo entries together with an item code string.
         */
        void showPics(List<PicInfo> picInfos, String itemCode);
    }
}
