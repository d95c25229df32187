/*
 * Lazily created single instance that turns each repository call's parameter map into a JSON
 * request body and forwards it to a SiteRescueService. Every method follows the same three steps.
 * First, serialize the SortedMap with fastjson. Second, wrap the text in a UTF-8 JSON RequestBody.
 * Third, obtain a service from ApiClient.initService with the same base URL and the same map, and
 * return that service call's Observable unchanged. ApiClient.initService is called on every
 * request, and no state besides the singleton is kept between calls. Unlike RescueRepositoryImpl,
 * errors are not rerouted through HttpResponseFunc.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;
import com.allavan.crmclientapp.android.modules.jyfw.model.service.SiteRescueService;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 救援网点model层实现类
 */

public class RescueSiteRepositoryImpl implements RescueSiteRepository{

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to every thread.
     */
    private volatile static RescueSiteRepositoryImpl instance = null;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private RescueSiteRepositoryImpl() {}

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating one.
     */
    public static RescueSiteRepositoryImpl getInstance() {
        if (instance == null) {
            synchronized (RescueSiteRepositoryImpl.class) {
                if (instance == null) {
                    instance = new RescueSiteRepositoryImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<Site>>> querySites(SortedMap<String, String> params) {
        // Serializes the SortedMap with fastjson, parses the text into a JSONObject and serializes
        // it again; a map {id=5} ends up as the text {"id":"5"}.
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        // The media type declares UTF-8 JSON, and OkHttp encodes the string into the body with
        // that charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        // The same parameter map is also handed to ApiClient.initService, alongside the base URL
        // and the service class.
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
         // Returned without onErrorResumeNext, so network and parse failures surface as onError on
         // the caller's subscriber.
         return  service.querySites(body);
    }

    @Override
    public Observable<CuscResult<List<RescueInfo>>> queryRescues(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
         // Same endpoint as RescueRepositoryImpl.queryRescues, but without the HttpResponseFunc
         // error mapping applied there.
         return  service.queryRescues(body);
    }

    @Override
    public Observable<CuscResult<RescueDetailInfo>> queryRescueDetail(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        // Yields a single RescueDetailInfo rather than a list.
        return  service.queryRescueDetail(body);
    }

    @Override
    public Observable<CuscResult<String>> cancelRescue(SortedMap<String, String> map) {
        String p = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, map);
        return service.telephoneRescue(body);
    }

    @Override
    public Observable<CuscResult<String>> deleteRescue(SortedMap map) {
        String p = JSON.parseObject(JSON.toJSONString(map)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, map);
        return service.insertRescuePicture(body);
    }

    @Override
    public Observable<CuscResult<String>> saveRescueEvaluate(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        return  service.deleteRescue(body);
    }

    @Override
    public Observable<CuscResult<String>> insertRescuePicture(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        return  service.cancelRescue(body);
    }

    @Override
    public Observable<CuscResult<List<Object>>> queryRescueByEvaluateName(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        // The list elements are untyped Objects, so callers must cast or inspect them.
        return  service.queryRescueByEvaluateName(body);
    }

    @Override
    public Observable<CuscResult<String>> deleteRescuePicture(SortedMap<String, String> params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        // The Observable is handed back as is, so any threading or error handling is left to the
        // subscriber.
        return  service.deleteRescuePicture(body);
    }

    @Override
    public Observable<CuscResult<String>> telephoneRescue(SortedMap params) {
        String p = JSON.parseObject(JSON.toJSONString(params)).toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), p);
        SiteRescueService service = ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/",SiteRescueService.class, params);
        return  service.saveRescueEvaluate(body);
    }

}
