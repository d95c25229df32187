/*
 * Process-wide singleton that sends the list query: the parameter map becomes a JSON body, which
 * is passed to querySiteSelection on the SiteSelectionApi service that ApiClient builds, and
 * errors in the resulting Observable are routed through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdcx.model.api.SiteSelectionApi;
import com.allavan.crmclientapp.android.modules.wdcx.model.entity.WdcxEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class WdcxDataSourceImpl implements WdcxDataSource {

    /**
     * volatile so that a thread which skips the lock in getInstance still sees a fully constructed
     * instance.
     */
    private static volatile WdcxDataSourceImpl instance;

    private WdcxDataSourceImpl() {
        super();
    }

    public static WdcxDataSourceImpl getInstance() {
        if (instance == null) {
            synchronized (WdcxDataSourceImpl.class) {
                if (instance == null) {
                    instance = new WdcxDataSourceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<WdcxEntity>>> queryWdcxList(SortedMap<String, String> params) {
        // The fastjson round trip yields one JSON object of the params, for example
        // {"cityCode":"C1","lat":"31.2","lng":"121.4"}.
        String paramStr = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramStr);
        // onErrorResumeNext gives a failure to HttpResponseFunc, and the Observable it returns is
        // what the subscriber sees instead of the raw error.
        return ApiClient.initService("https://portal.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SiteSelectionApi.class, params).querySiteSelection(body).onErrorResumeNext(new HttpResponseFunc());

    }
}
