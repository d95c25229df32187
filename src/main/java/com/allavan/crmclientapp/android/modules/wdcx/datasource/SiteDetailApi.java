/*
 * Builds the site-detail query. The parameter map is encoded into a JSON body and posted through
 * the Retrofit interface that ApiClient.initService builds, and the reply is returned as an
 * Observable.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.SiteDetailDto;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Site detail source the presenters call; posts to sites/query-site-only through model.api.SiteDetailApi.
 */
public class SiteDetailApi implements SiteDetailDataSource {

    /**
     * Created eagerly when the class loads, so no locking is needed to share the one instance.
     */
    private static final SiteDetailApi instance = new SiteDetailApi();

    public static SiteDetailApi getInstance() {
        return instance;
    }

    @Override
    public Observable<CuscResult<SiteDetailDto>> querySiteDetail(SortedMap<String, String> params) {
        String paramStr = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramStr);
        // The interface is named with its full package because it shares this class's simple name.
        // Errors continue with HttpResponseFunc's Observable.
        return ApiClient.initService("https://portal.example/preprod/appportal/appCenter/app-backstage/app-backstages/", com.allavan.crmclientapp.android.modules.wdcx.model.api.SiteDetailApi.class, params).querySiteOnly(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
