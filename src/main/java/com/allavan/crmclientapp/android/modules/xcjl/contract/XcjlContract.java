/*
 * Declares view callbacks for driving records: XcjlView adds list and empty-state display to
 * DrivingListView, and ErrorCallback reports an error as a reason code with a message.
 */
package com.allavan.crmclientapp.android.modules.xcjl.contract;

import com.allavan.crmclientapp.android.modules.xcjl.model.entity.DrivingDto;
import com.allavan.crmclientapp.android.modules.xcjl.view.DrivingListView;

import java.util.List;

public interface XcjlContract {

    interface XcjlView extends DrivingListView {

        void showRecords(List<DrivingDto> list);

        void showEmpty();
    }

    interface ErrorCallback {
        void showError(int reason, String message);

    }
}
