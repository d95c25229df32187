package com.allavan.crmclientapp.android.modules.tjgc.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;

/**
 * Contract for the trade-in form: the view hands over the typed contact details, the user's car,
 * the wanted car and the site.
 */
public interface ContactContract {
    interface ContactView extends MvpView<ContactPresenter> {
        String getName();

        String getPhone();

        /**
         * VIN of the user's current car.
         */
        String getMyCarId();

        /**
         * Vehicle id of the user's current car.
         */
        String getMyCarType();

        /**
         * subTrainLcdv of the wanted car.
         */
        String getExchangeCarId();

        /**
         * carTypeLcdv of the wanted car.
         */
        String getExchangeCarType();

        String getSiteNo();

        void close();
    }

    interface ContactPresenter extends BasePresenter {
        void submitContact(String siteNo);
    }
}
