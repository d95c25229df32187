/*
 * Pairs the two sides of the booking detail screen: BookingDetailPresenter, an MvpView, receives
 * the detail, the loading state and the cancel message, while BookingDetailView, a BasePresenter,
 * takes load and cancel requests by booking id.
 */
package com.allavan.crmclientapp.android.modules.yy.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;

public interface BookingDetailContract {

    interface BookingDetailPresenter extends MvpView<BookingDetailView> {

        void showDetail(BookDetailInfo result);

        void showLoading();

        void onCancelResult(String message);

        void hideLoading();
    }

    interface BookingDetailView extends BasePresenter {

        void loadDetail(String id);

        void cancelBooking(String id);

    }
}
