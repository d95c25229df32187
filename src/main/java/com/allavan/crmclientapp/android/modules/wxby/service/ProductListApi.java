/*
 * Fetches the products of one type. getProductList turns the string map into a JSON body, builds a
 * SettingApi service through ApiClient from the same map, and returns the call's Observable. Its
 * result is typed as a list of the nested ProductpramVOSBean, not of whole ProductsBean items.
 */
package com.allavan.crmclientapp.android.modules.wxby.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Lazily created singleton. Obtain it only through getInstance().
 */
public class ProductListApi {

    /**
     * Set once inside the synchronized block and read without the lock afterwards.
     */
    private static volatile ProductListApi instance = null;

    private ProductListApi() {}

    public static ProductListApi getInstance() {
        // Double-checked locking. Without volatile, another thread could see a partly built
        // instance.
        if (instance == null) {
            synchronized (ProductListApi.class) {
                if (instance == null) {
                    instance = new ProductListApi();
                }
            }
        }

        return instance;
    }

    /**
     * The body comes from serializing the map, parsing that JSON into a JSONObject and serializing
     * again, so the text sent is fastjson's rendering of the parsed object rather than of the map
     * itself.
     */
    public Observable<CuscResult<List<ProductsBean.ProductpramVOSBean>>> getProductList(SortedMap<String, String> map) {
        // 将TreeMap转换为字符串
        String toJSONString = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        MediaType Json = MediaType.parse("application/json;charset=UTF-8");
        // UTF-8 in the media type sets how OkHttp encodes the string.
        RequestBody body = RequestBody.create(Json, toJSONString);
        // The call goes through SettingApi.getProductsByType, and HttpResponseFunc maps the
        // response.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class,map)
                .getProductsByType(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
