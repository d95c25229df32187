/*
 * Booking requests: list, detail, two kinds of deletion, rating criteria and saving a rating. Each
 * public method builds a Retrofit BookingService through ApiClient, using one fixed base address
 * and the caller's parameters. It writes those parameters as the fastjson request body and returns
 * the service's Observable unchanged, so errors reach the subscriber as they are. A new service is
 * built on every call, and the singleton itself keeps no state.
 */
package com.allavan.crmclientapp.android.modules.yy.model.c;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookDetailInfo;
import com.allavan.crmclientapp.android.modules.yy.model.entity.BookInfo;
import com.allavan.crmclientapp.android.modules.yy.model.entity.NtspEvaluateInfo;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;
import com.alibaba.fastjson.JSON;

/**
 * 预约单model层实现类
 */
public class BookingDataSourceImpl {

    private volatile static BookingDataSourceImpl instance = null;

    private BookingDataSourceImpl() {}

    /**
     * Double-checked locking; the volatile field stops a thread outside the lock from seeing a
     * half-built instance.
     */
    public static BookingDataSourceImpl getInstance() {
        if (instance == null) {
            synchronized (BookingDataSourceImpl.class) {
                if (instance == null) {
                    instance = new BookingDataSourceImpl();
                }
            }
        }
        return instance;
    }

    public Observable<CuscResult<List<BookInfo>>> queryBookList(SortedMap<String, String> params) {
        return service(params).queryBookList(body(params));
    }

    public Observable<CuscResult<BookDetailInfo>> queryBookDetail(SortedMap<String, String> params) {
        return service(params).queryBookDetail(body(params));
    }

    public Observable<CuscResult<String>> logicDeleteBespeak(SortedMap<String, String> params) {
        return service(params).logicDeleteBespeak(body(params));
    }

    public Observable<CuscResult<String>> logicDeleteBespeakDuplicate(SortedMap<String, String> params) {
        return service(params).logicDeleteBespeakDuplicate(body(params));
    }

    public Observable<CuscResult<List<NtspEvaluateInfo>>> queryEvaluateByName(SortedMap<String, String> params) {
        return service(params).queryEvaluateByName(body(params));
    }

    /**
     * The map takes Object values. The raw cast lets the same map go to service, which is declared
     * for String values, while the body keeps the values as they are.
     */
    public Observable<CuscResult<String>> insertEvaluation(SortedMap<String, Object> params) {
        return service((SortedMap) params).insertEvaluation(body(params));
    }

    /**
     * Takes Object so maps of String and of Object values can both use it; the whole map becomes
     * the JSON body, e.g. {"id":"7"}.
     */
    private static RequestBody body(Object params) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSON.toJSONString(params));
    }

    private static BookingService service(SortedMap<String, String> params) {
        return ApiClient.initService("https://backend.example/preprod/appportal/appCenter/app-backstage/app-backstages/", BookingService.class, params);
    }

    /**
     * Retrofit resolves each relative path against the base address given to ApiClient; every call
     * is a POST with the raw JSON body.
     */
    interface BookingService {
        @POST("app-appointments/select/query-bespeak-list")
        Observable<CuscResult<List<BookInfo>>> queryBookList(@Body RequestBody body);

        @POST("app-appointments/select/query-bespeak-detail")
        Observable<CuscResult<BookDetailInfo>> queryBookDetail(@Body RequestBody body);

        @POST("app-appointments/update/logic-delete-bespeak")
        Observable<CuscResult<String>> logicDeleteBespeak(@Body RequestBody body);

        @POST("app-appointments/update/delete-bespeak")
        Observable<CuscResult<String>> logicDeleteBespeakDuplicate(@Body RequestBody body);

        @POST("app-appointments/select/By-evaluateName")
        Observable<CuscResult<List<NtspEvaluateInfo>>> queryEvaluateByName(@Body RequestBody body);

        @POST("app-appointments/insert/insert-evaluation")
        Observable<CuscResult<String>> insertEvaluation(@Body RequestBody body);
    }
}
