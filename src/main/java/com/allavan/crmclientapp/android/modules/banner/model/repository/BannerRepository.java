/*
 * A lazily created singleton that turns a sorted parameter map into a JSON request body and sends
 * the matching BannerApi call through ApiClient. Both methods follow the same steps and attach
 * HttpResponseFunc via onErrorResumeNext, so any error from the call goes to that function, and
 * the Observable it returns replaces the failed one.
 */
package com.allavan.crmclientapp.android.modules.banner.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.banner.model.api.BannerApi;
import com.allavan.crmclientapp.android.modules.banner.model.entity.BannerVO;
import com.allavan.crmclientapp.android.modules.banner.model.entity.MainBackVO;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

public class BannerRepository implements BannerDataSource {

    /**
     * volatile is required by the double-checked locking in getInstance, so that a thread seeing a
     * non-null instance also sees it fully constructed.
     */
    private volatile static BannerRepository instance = null;

    private BannerRepository() {
    }

    /**
     * The unlocked check is the fast path; the second check inside the lock ensures that threads
     * racing past the first check create only one instance.
     */
    public static BannerRepository getInstance() {
        if (instance == null) {
            synchronized (BannerRepository.class) {
                if (instance == null) {
                    instance = new BannerRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<CuscResult<List<BannerVO>>> fetchBanners(SortedMap<String, String> paramsMap) {
        // Converts the map to a JSON string through fastjson, so {pid=1} becomes {"pid":"1"}.
        String jsonStr = JSON.parseObject(JSON.toJSONString(paramsMap)).toJSONString();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);

       // The same paramsMap is given both to the body above and to initService, along with the
       // base URL.
       return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", BannerApi.class, paramsMap)
               .fetchBanners(requestBody).onErrorResumeNext(new HttpResponseFunc());
    }


    @Override
    public Observable<CuscResult<MainBackVO>> fetchMainBack(SortedMap<String, String> paramsMap) {
        String jsonStr = JSON.parseObject(JSON.toJSONString(paramsMap)).toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        return ApiClient.initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/", BannerApi.class, paramsMap)
                .fetchMainBack(requestBody).onErrorResumeNext(new HttpResponseFunc());
    }

}
