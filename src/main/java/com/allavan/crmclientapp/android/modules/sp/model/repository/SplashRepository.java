/*
 * Process-wide singleton that turns a sorted parameter map into a JSON POST body and returns the
 * splash request as an Observable, leaving subscription and threading to the caller.
 */
package com.allavan.crmclientapp.android.modules.sp.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sp.model.api.SplashApi;
import com.allavan.crmclientapp.android.modules.sp.model.entity.NtspAppSplash;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 仓库类
 */
public class SplashRepository implements SplashDataSource {
    //定义静态变量保存实例对象
    private static volatile SplashRepository instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SplashRepository() {
    }

    public static SplashRepository getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads that both passed
        // the first check from each creating one.
        if (instance == null) {
            synchronized (SplashRepository.class) {
                if (instance == null) {
                    instance = new SplashRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 启动页信息
     */
    @Override
    public Observable<CuscResult<NtspAppSplash>> fetchSplash(SortedMap<String, String> entityMap) {

        // Round-trips the map through fastjson into a JSON object string; for example, a map
        // holding cityCode=x becomes {"cityCode":"x"}.
        String jsonStr = JSON.parseObject(JSON.toJSONString(entityMap)).toJSONString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);

        // The map goes to ApiClient.initService as well as into the body; onErrorResumeNext hands
        // any error to HttpResponseFunc and continues with the Observable it returns.
        return ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/"
                , SplashApi.class, entityMap)
                .selectByCityTime(body)
                .onErrorResumeNext(new HttpResponseFunc());
    }

}
