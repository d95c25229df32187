/*
 * Singleton repository that turns a parameter map into Retrofit calls on UserInfoApi. Each method
 * serializes the map into a UTF-8 JSON request body. It then builds the service with
 * ApiClient.initService, passing the same fixed base address and the map, and calls one endpoint.
 * Errors go through HttpResponseFunc via onErrorResumeNext. The returned Observable does nothing
 * until a caller subscribes.
 */
package com.allavan.crmclientapp.android.modules.grzl.model.remote;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.grzl.model.api.UserInfoApi;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class UserInfoRepository implements UserInfoSource {
    /**
     * Volatile so that a thread which sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile UserInfoRepository instance = null;
    private UserInfoRepository(){}
    public static UserInfoRepository getInstance(){
        if (instance == null) {
            synchronized (UserInfoRepository.class){
                // Checked again under the lock because two threads can both pass the first check;
                // only the first to enter creates the instance.
                if (instance==null) {
                    instance = new UserInfoRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 查询用户信息
     */
    @Override
    public Observable<CuscResult<NtspAppUserinfo>> fetchUserInfo(SortedMap<String, String> param) {
        String json = JSON.toJSONString(param);
        json = JSON.parseObject(json).toJSONString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        // onErrorResumeNext replaces an upstream error with the Observable that HttpResponseFunc
        // returns, so subscribers receive that instead of the raw error.
        return ApiClient.initService( "https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", UserInfoApi.class,param).getUserInfo().onErrorResumeNext(new HttpResponseFunc<CuscResult<NtspAppUserinfo>>());
    }

    @Override
    public Observable<CuscResult<NtspAppUserinfo>> uploadPhoto(SortedMap<String, String> param) {
        String json = JSON.toJSONString(param);
        json = JSON.parseObject(json).toJSONString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.initService( "https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", UserInfoApi.class,param).updatePhoto(body).onErrorResumeNext(new HttpResponseFunc<CuscResult<NtspAppUserinfo>>());
    }

    @Override
    public Observable<CuscResult<NtspAppUserinfo>> uploadPhotoRaw(SortedMap param) {
        String json = JSON.toJSONString(param);
        json = JSON.parseObject(json).toJSONString();
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        // Same request as uploadPhoto, but it takes a raw SortedMap, so fastjson serializes keys
        // and values of any type.
        return ApiClient.initService( "https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", UserInfoApi.class,param).updatePhoto(body).onErrorResumeNext(new HttpResponseFunc<CuscResult<NtspAppUserinfo>>());

    }
}
