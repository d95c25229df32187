/*
 * Turns a sorted parameter map into a JSON request body and sends it through ForgetPasswordApi,
 * for both the password reset and the SMS code request. The class is a lazily created singleton.
 * Each call builds its service through ApiClient.initService with the same base path and the
 * params map. Errors go through HttpResponseFunc before the Observable reaches the caller.
 */
package com.allavan.crmclientapp.android.modules.mmgl.b.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.mmgl.b.api.ForgetPasswordApi;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Des：密码相关
 */
public class ForgetPasswordRepository implements PasswordDataSource {

    /**
     * volatile is needed by the double-checked lock in getInstance, so that no thread can see a
     * reference to a partly constructed instance.
     */
    private volatile static ForgetPasswordRepository instance = null;

    private ForgetPasswordRepository() {
    }

    public static ForgetPasswordRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ForgetPasswordRepository.class) {
                if (instance == null) {
                    instance = new ForgetPasswordRepository();
                }
            }
        }
        return instance;
    }


    /**
     * 重置密码
     */
    @Override
    public Observable<CuscResult<String>> resetPassword(SortedMap<String, String> params) {
        // map参数转为JSON字符串

        String jsonStr =JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        // jsonStr is made by serializing the map, parsing it back into a JSON object and
        // serializing that. It is sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        // Retrofit-调用并转换接口类实例
        ForgetPasswordApi api = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/", ForgetPasswordApi.class, params);
        // onErrorResumeNext passes any upstream error to HttpResponseFunc, which supplies the
        // Observable the subscriber continues with.
        return api.resetPassword(body)
                .onErrorResumeNext(new HttpResponseFunc());
    }

    /**
     * 发送短信验证码
     */
    @Override
    public Observable<CuscResult<String>> sendSmsCode(SortedMap<String, String> params) {
        // map参数转为JSON字符串

        String jsonStr =JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        // Retrofit-调用并转换接口类实例
        ForgetPasswordApi api = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/", ForgetPasswordApi.class, params);
        return api.sendSmsCode(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
