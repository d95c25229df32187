/*
 * Retrofit interface whose methods each POST a prepared RequestBody to a path relative to the base
 * URL given to ApiClient. Each reply is parsed into a CuscResult of the declared payload type.
 * RescueSiteRepositoryImpl obtains it through ApiClient.initService and builds each body from a
 * parameter map. The rescue-list path is the same one RescueService uses.
 */
package com.allavan.crmclientapp.android.modules.jyfw.model.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

/**
 * Every reply is wrapped in CuscResult; only the generic payload type differs between endpoints.
 */
public interface SiteRescueService {
    /**
     * 查询网点列表
     * @param body
     */
    @POST("sites/query-site-selection")
    Observable<CuscResult<List<Site>>> querySites(@Body RequestBody body);

    /**
     * 查询网点详情
     * @param body
     */
    @POST("")
    Observable<CuscResult<Site>> querySite(@Body RequestBody body);

    /**
     * 查询救援列表
     * @param body
     */
    @POST("rescues/query-rescue")
    Observable<CuscResult<List<RescueInfo>>> queryRescues(@Body RequestBody body);

    /**
     * 取消救援
     * @param body
     */
    @POST("rescues/cancel-rescueinfo")
    Observable<CuscResult<String>> cancelRescue(@Body RequestBody body);

    /**
     * 删除救援
     * @param body
     */
    @POST("rescues/delete-rescueinfo")
    Observable<CuscResult<String>> deleteRescue(@Body RequestBody body);

    /**
     * Path segments are sent with the casing shown. The payload list is declared as plain Object,
     * so callers get no element type to rely on.
     */
    @POST("rescues/select/By-evaluateName")
    Observable<CuscResult<List<Object>>> queryRescueByEvaluateName(@Body RequestBody body);

    /**
     * 评价
     * @param body
     */
    @POST("rescues/selective-NtspRescueEvaluateInfo")
    Observable<CuscResult<String>> saveRescueEvaluate(@Body RequestBody body);

    /**
     * 查询救援详情
     * @param body
     */
    @POST("rescues/query-rescueinfo")
    Observable<CuscResult<RescueDetailInfo>> queryRescueDetail(@Body RequestBody body);

    /**
     * 上传图片
     * @param body
     */
    @POST("rescues/insert-rescuePictureInfo")
    Observable<CuscResult<String>> insertRescuePicture(@Body RequestBody body);

    /**
     * 电话救援
     * @param body
     */
    @POST("rescues/telephone-rescueinfo")
    Observable<CuscResult<String>> telephoneRescue(@Body RequestBody body);

    /**
     * 删除图片
     * @param body
     */
    @POST("rescues/delete-rescue-picture")
    Observable<CuscResult<String>> deleteRescuePicture(@Body RequestBody body);
}
