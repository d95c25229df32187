package com.allavan.crmclientapp.android.modules.wxjdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.entity.WXJDCXVehicleInfo;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface WxjdcxService {
    /**
     * This relative path is resolved against the base URL in WxjdcxRemoteImpl, and the body is
     * sent as given.
     */
    @o(a = "users/query-repair-userid")
    Observable<CuscResult<List<WXJDCXVehicleInfo>>> queryRepairUserId(@retrofit2.a.a_2 RequestBody body);

}
