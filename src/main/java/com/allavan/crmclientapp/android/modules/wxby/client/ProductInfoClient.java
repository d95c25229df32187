package com.allavan.crmclientapp.android.modules.wxby.client;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.sz.model.StringApi;

import d.h_2;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Lazily created singleton. The constructor is private, so use getInstance().
 */
public class ProductInfoClient implements StringApi {

    private static volatile ProductInfoClient instance = null;

    private ProductInfoClient() {}

    public static ProductInfoClient getInstance() {
        // Double-checked locking. The volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (ProductInfoClient.class) {
                if (instance == null) {
                    instance = new ProductInfoClient();
                }
            }
        }

        return instance;
    }

    @Override
    public h_2<CuscResult<String>> queryProductInfo(SortedMap<String, String> map) {
        // The same map becomes the JSON body and is also passed to initService.
        String toJSONString = com.alibaba.a.e.b(com.alibaba.a.a_2.a(map)).a();
        MediaType Json = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(Json, toJSONString);
        // The call goes through SettingApi.addContact, and HttpResponseFunc handles the response.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class,map)
                .addContact(body).s(new HttpResponseFunc());
    }

}
