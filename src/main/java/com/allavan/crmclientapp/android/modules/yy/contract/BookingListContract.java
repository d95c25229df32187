/*
 * Declares the booking list screen's two sides: BookingListPresenter, an MvpView bound to
 * BookingListView, takes first-page, page, next-page and cancel requests and receives loaded
 * bookings, while BookingListView, a BasePresenter, reports failure, success and completion with a
 * code.
 */
package com.allavan.crmclientapp.android.modules.yy.contract;

import com.allavan.crmclientapp.android.base.BasePresenter;
import com.allavan.crmclientapp.android.base.MvpView;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookInfo;

import java.util.List;

public interface BookingListContract {

    interface BookingListPresenter extends MvpView<BookingListView> {
        void loadFirst();

        void loadPage(String pageIndex, int type);

        void cancel(String id, int type);

        void loadNext();

        void onBookingsLoaded(List<BookInfo> result);
    }

    interface BookingListView extends BasePresenter {

        void onLoadFailure(String msg, int code);

        void onLoadSuccess(String result, int code);

        void onLoadComplete();
    }
}
