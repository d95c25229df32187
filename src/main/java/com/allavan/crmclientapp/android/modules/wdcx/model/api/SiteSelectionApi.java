package com.allavan.crmclientapp.android.modules.wdcx.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.WdcxEntity;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.a.o;

public interface SiteSelectionApi {
    /**
     * Posts the body to sites/query-site-selection. The result carries a list of WdcxEntity.
     */
    @o(a = "sites/query-site-selection")
    public Observable<CuscResult<List<WdcxEntity>>> querySiteSelection(@retrofit2.a.a_2 RequestBody requestBody);
}
