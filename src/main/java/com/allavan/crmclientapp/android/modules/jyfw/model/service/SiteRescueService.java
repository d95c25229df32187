package com.allavan.crmclientapp.android.modules.jyfw.model.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueDetailInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.Site;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * Each call takes a request body built by the caller and returns the server reply wrapped in
 * CuscResult. Paths are relative to the base URL given to ApiClient.initService. Only queryRescues
 * is shared with RescueService.
 */
public interface SiteRescueService {
    /**
     * 查询网点列表
     * @param body
     */
    @o(a = "sites/query-site-selection")
    Observable<CuscResult<List<Site>>> querySites(@retrofit2.a.a_2 RequestBody body);

    /**
     * 查询网点详情
     * @param body
     */
    @o(a = "")
    Observable<CuscResult<Site>> querySite(@retrofit2.a.a_2 RequestBody body);

    /**
     * 查询救援列表
     * @param body
     */
    @o(a = "rescues/query-rescue")
    Observable<CuscResult<List<RescueInfo>>> queryRescues(@retrofit2.a.a_2 RequestBody body);

    /**
     * 取消救援
     * @param body
     */
    @o(a = "rescues/cancel-rescueinfo")
    Observable<CuscResult<String>> cancelRescue(@retrofit2.a.a_2 RequestBody body);

    /**
     * 删除救援
     * @param body
     */
    @o(a = "rescues/delete-rescueinfo")
    Observable<CuscResult<String>> deleteRescue(@retrofit2.a.a_2 RequestBody body);

    /**
     * Query by evaluate name. The result list is typed as Object, so callers have to cast each
     * element themselves.
     */
    @o(a = "rescues/select/By-evaluateName")
    Observable<CuscResult<List<Object>>> queryRescueByEvaluateName(@retrofit2.a.a_2 RequestBody body);

    /**
     * 评价
     * @param body
     */
    @o(a = "rescues/selective-NtspRescueEvaluateInfo")
    Observable<CuscResult<String>> saveRescueEvaluate(@retrofit2.a.a_2 RequestBody body);

    /**
     * 查询救援详情
     * @param body
     */
    @o(a = "rescues/query-rescueinfo")
    Observable<CuscResult<RescueDetailInfo>> queryRescueDetail(@retrofit2.a.a_2 RequestBody body);

    /**
     * 上传图片
     * @param body
     */
    @o(a = "rescues/insert-rescuePictureInfo")
    Observable<CuscResult<String>> insertRescuePicture(@retrofit2.a.a_2 RequestBody body);

    /**
     * 电话救援
     * @param body
     */
    @o(a = "rescues/telephone-rescueinfo")
    Observable<CuscResult<String>> telephoneRescue(@retrofit2.a.a_2 RequestBody body);

    /**
     * 删除图片
     * @param body
     */
    @o(a = "rescues/delete-rescue-picture")
    Observable<CuscResult<String>> deleteRescuePicture(@retrofit2.a.a_2 RequestBody body);
}
