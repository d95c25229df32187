/*
 * Pairs a one-field edit view with a presenter: updateField sends a field name and value, and the
 * view supplies input through getInputText and receives message, success and loading callbacks.
 */
package com.allavan.crmclientapp.android.modules.grzl.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

public interface EditFieldContract {

    interface View2 extends MvpView<Presenter> {

        void showMessage(String msg);

        void onSuccess();

        void dismissLoading();

        String getInputText();

    }

    interface Presenter extends BasePresenter {

        void updateField(String field, String value);

    }

}
