/*
 * Requests the newest MessageNewsBean list as an RxJava Observable, through a single shared
 * instance. fetchList serializes the sorted parameter map to a JSON body and hands the same map to
 * ApiClient.initService for a SettingApi on a fixed base URL. It then calls getNewMessages and
 * routes failures through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.xxzx.model;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.sz.model.ListApi;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class MessageNewsRepository implements ListApi<MessageNewsBean> {


    /**
     * volatile is what makes the unlocked first read in getInstance see a fully constructed
     * object.
     */
    private static volatile MessageNewsRepository instance = null;

    private MessageNewsRepository() {
    }

    /**
     * The first null check avoids locking on every call; the second, made under the class lock,
     * keeps two racing threads from each creating an instance.
     */
    public static MessageNewsRepository getInstance() {
        if (instance == null) {
            synchronized (MessageNewsRepository.class) {
                if (instance == null) {
                    instance = new MessageNewsRepository();
                }
            }
        }
        return instance;
    }
    @Override
    public Observable<CuscResult<List<MessageNewsBean>>> fetchList(SortedMap<String, String> signParams) {
        String apiBaseUrl = "https://api.crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/";
        // Keys leave the SortedMap in ascending order, so {z=1, k=2} is written as
        // {"k":"2","z":"1"} before being parsed and re-serialized as the body.
        String s = JSON.toJSONString(signParams);
        String body = JSON.parseObject(s).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
        // Errors are not passed straight to subscribers: onErrorResumeNext replaces them with the
        // Observable that HttpResponseFunc returns for the Throwable.
        return ApiClient.initService(apiBaseUrl, SettingApi.class, signParams)
                .getNewMessages(requestBody)
                .onErrorResumeNext(new HttpResponseFunc<>());
    }

}
