/*
 * Defines how the profile edit screen and its presenter talk: the view sends field saves and image
 * uploads, and the presenter answers through the per-field show methods, showAvatar and
 * onUploadSuccess.
 */
package com.allavan.crmclientapp.android.modules.grzl.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVOupdate;

import java.util.List;
import java.util.SortedMap;

public interface UserInfoUpdateContract {

    interface View2 extends MvpView<Presenter> {

        void showToast(String msg);
        void close();
        void showPhone(String phone);
        void showName(String name);
        void showNickname(String nickname);
        void showSex(String sex);
        void showBirthday(String birthday);
        void showAddress(String address);

        void onUploadSuccess();
        void showAvatar();


    }

    interface Presenter extends BasePresenter {

        /**
         * map holds the request fields, e.g. sex mapped to "1", and field names the change, such
         * as "sex", "birthDay" or "address" in GRZLDetilActivity.
         */
        void saveField(SortedMap<String,String> map,String field);
        /**
         * format is the upload's type label ("img" in GRZLDetilActivity); each entry carries an
         * image type and its data string.
         */
        void uploadImages(String format, List<ImgParamVOupdate> list);

    }

}
