/*
 * Abstracts how the banner screen fetches its data: callers pass request parameters as a sorted
 * map and get back Observables of CuscResult.
 */
package com.allavan.crmclientapp.android.modules.banner.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.banner.model.entity.BannerVO;
import com.allavan.crmclientapp.android.modules.banner.model.entity.MainBackVO;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface BannerDataSource {

    /**
     * The map's entries become the keys and values of the JSON request body.
     */
    Observable<CuscResult<List<BannerVO>>> fetchBanners(SortedMap<String, String> paramsMap); // 轮播图

    // 获取 天气 活动
    Observable<CuscResult<MainBackVO>> fetchMainBack(SortedMap<String, String> paramsMap);
}
