package com.allavan.crmclientapp.android.modules.banner.model.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.banner.model.entity.BannerVO;
import com.allavan.crmclientapp.android.modules.banner.model.entity.MainBackVO;

import rx.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.a.o;

/**
 * Paths are relative to the base URL that BannerRepository passes to ApiClient.initService. Each
 * call sends one JSON RequestBody.
 */
public interface BannerApi {
    @o(a="banner/select-banner-by-brandcode-pid")
    public Observable<CuscResult<List<BannerVO>>> fetchBanners(@retrofit2.a.a_2 RequestBody requestBody);

    // 请求 主页数据
    @o(a="index/show-multiple")
    public Observable<CuscResult<MainBackVO>> fetchMainBack(@retrofit2.a.a_2 RequestBody requestBody);
}
