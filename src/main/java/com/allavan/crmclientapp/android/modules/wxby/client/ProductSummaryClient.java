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
 * Lazily created singleton. Obtain it only through getInstance().
 */
public class ProductSummaryClient implements StringApi {

    private static volatile ProductSummaryClient instance = null;

    private ProductSummaryClient() {
    }

    public static ProductSummaryClient getInstance() {
        // Double-checked locking. The volatile field makes the lazily created instance visible to
        // every thread.
        if (instance == null) {
            synchronized (ProductSummaryClient.class) {
                if (instance == null) {
                    instance = new ProductSummaryClient();
                }
            }
        }

        return instance;
    }

    @Override
    public h_2<CuscResult<String>> queryProductInfo(SortedMap<String, String> map) {
        String toJSONString = com.alibaba.a.e.b(com.alibaba.a.a_2.a(map)).a();
        MediaType Json = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(Json, toJSONString);
        // The call goes through SettingApi.deleteContact, and HttpResponseFunc maps the response.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class,map)
                .deleteContact(body)
                .s(new HttpResponseFunc());
    }
}
