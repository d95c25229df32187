/*
 * Process-wide singleton that turns the parameter map into a JSON request body and sends it
 * through a service built by ApiClient. The call comes back as an Observable whose errors are
 * routed through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.wdcx.datasource;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wdcx.model.api.UpdatePhotoApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class AdviserDataSourceImpl implements AdviserDataSource {

    /**
     * volatile so that a thread which skips the lock in the double-checked getInstance never sees
     * a partly built instance.
     */
    private static volatile AdviserDataSourceImpl instance;

    private AdviserDataSourceImpl() {
        super();
    }

    public static AdviserDataSourceImpl getInstance() {
        if (instance == null) {
            synchronized (AdviserDataSourceImpl.class) {
                if (instance == null) {
                    instance = new AdviserDataSourceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<String>> setAdviser(SortedMap<String, String> params) {
        // Serializes the map, parses it back into a JSON object and serializes that again, so the
        // body is one JSON object of the params, for example {"siteNo":"S1","adviserId":"A2"}.
        String paramStr = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramStr);
        return ApiClient.initService("https://portal.example/preprod/appportal/appCenter/app-backstage/app-backstages/", UpdatePhotoApi.class, params).updatePhoto(body).onErrorResumeNext(new HttpResponseFunc());

    }
}
