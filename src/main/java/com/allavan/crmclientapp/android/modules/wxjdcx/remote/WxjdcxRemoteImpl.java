/*
 * Process-wide singleton that turns a sorted parameter map into a JSON request body and sends it
 * through WxjdcxService against a fixed base URL.
 */
package com.allavan.crmclientapp.android.modules.wxjdcx.remote;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.api.WxjdcxService;
import com.allavan.crmclientapp.android.modules.wxjdcx.model.entity.WXJDCXVehicleInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class WxjdcxRemoteImpl implements WxjdcxRemote {

    private volatile static WxjdcxRemoteImpl instance;

    private WxjdcxRemoteImpl() {
    }

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance, and the inner check stops two threads that both saw null from creating two.
     */
    public static WxjdcxRemoteImpl getInstance() {
        if (instance == null) {
            synchronized (WxjdcxRemoteImpl.class) {
                if (instance == null) {
                    instance = new WxjdcxRemoteImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<WXJDCXVehicleInfo>>> queryVehicles(SortedMap<String, String> parameterMap) {
        // Round-trips the map through fastjson to get a JSON object string; the empty map
        // WxjdcxPresenter passes becomes {}.
        String jsonObj = JSON.parseObject(JSON.toJSONString(parameterMap)).toJSONString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObj);
        String baseUrl = "https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        return ApiClient.initService(baseUrl, WxjdcxService.class, parameterMap).queryRepairUserId(body).onErrorResumeNext(new HttpResponseFunc());
    }


}
