/*
 * Posts the order query over HTTP. The parameter map is serialized to a JSON body and sent through
 * OrderApi on the service ApiClient builds for a fixed base address. Any stream error is replaced
 * by what HttpResponseFunc returns. getInstance hands every caller the same lazily created object,
 * which keeps no per-request state.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.data;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.xsddcx.model.api.OrderApi;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class OrderRemoteDataSource implements OrderDataSource {

    /**
     * volatile guarantees that a thread seeing a non-null reference in the unlocked check also
     * sees the finished constructor.
     */
    private volatile static OrderRemoteDataSource instance;

    /**
     * The lock is taken only while instance is still null, so later calls skip synchronization.
     * The inner check prevents a second construction by a thread that waited on the lock.
     */
    public static OrderRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (OrderRemoteDataSource.class) {
                if (instance == null) {
                    instance = new OrderRemoteDataSource();
                }
            }
        }
        return instance;
    }

    private OrderRemoteDataSource() {
    }


    /**
     * OrderPresenterImpl passes an empty TreeMap, so the body here is the empty JSON object {}.
     * Any keys added by a caller would appear as string properties of that object.
     */
    @Override
    public Observable<CuscResult<List<XsddcxDataEntity>>> queryOrders(SortedMap<String, String> params) {
        // serialize the params into the JSON request body
        String jsonStr = JSON.parseObject(JSON.toJSONString(params))
                .toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),jsonStr);
        // The parameter map is passed to initService as well as encoded in the body. Errors from
        // queryOrders are swapped for the stream HttpResponseFunc produces.
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
                OrderApi.class,params)
                .queryOrders(body)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }


}
