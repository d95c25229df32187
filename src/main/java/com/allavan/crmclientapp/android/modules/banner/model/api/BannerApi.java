/*
 * Declares the two Retrofit POST endpoints of the banner module; each takes a JSON request body
 * and returns an RxJava Observable of a CuscResult wrapper.
 */
package com.allavan.crmclientapp.android.modules.banner.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.banner.model.entity.BannerVO;
import com.allavan.crmclientapp.android.modules.banner.model.entity.MainBackVO;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface BannerApi {
    /**
     * This is a relative path, resolved against the base URL that BannerRepository hands to
     * ApiClient.initService.
     */
    @POST("banner/select-banner-by-brandcode-pid")
    public Observable<CuscResult<List<BannerVO>>> fetchBanners(@Body RequestBody requestBody);

    // 请求 主页数据
    @POST("index/show-multiple")
    public Observable<CuscResult<MainBackVO>> fetchMainBack(@Body RequestBody requestBody);
}
