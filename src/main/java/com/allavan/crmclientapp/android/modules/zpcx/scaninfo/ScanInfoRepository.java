/*
 * Lazily created singleton that fulfils the data source contract. It turns the parameter map into
 * a JSON body and posts it through the Retrofit service, so callers only handle an Observable of
 * the wrapped result.
 */
package com.allavan.crmclientapp.android.modules.zpcx.scaninfo;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;
import com.allavan.crmclientapp.android.modules.zpcx.model.service.ScanInfoService;

import rx.Observable;

import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * 这个类是数据仓库。
 **/
public class ScanInfoRepository implements ScanInfoDataSource {
  // 单例模式
  private static volatile ScanInfoRepository instance = null;
  // 构造函数
  private ScanInfoRepository() {

  }
  // 单例声明
  public static ScanInfoRepository getInstance() {
    // Double-checked locking: the unsynchronised check skips the lock once the instance exists,
    // and the volatile field makes the fully built instance visible to other threads.
    if (instance == null) {
      synchronized (ScanInfoRepository.class) {
        if (instance == null) {
          instance = new ScanInfoRepository();
        }
      }
    }

    return instance;
  }


  @Override
  public Observable<CuscResult<ScanInfo>> fetchScanInfo(SortedMap<String, String> params) {
    // 把map转 成字符串
    String paramJson = JSON.parseObject(JSON.toJSONString(params)).toJSONString();

    // 这里声明了 RequestBody 来存放请求类型为json 同时给定了 请求数据
    RequestBody requestBody = RequestBody
        .create(MediaType.parse("application/json;charset=UTF-8"), paramJson);

    // The params map is passed to initService as well as serialised into the body.
    // onErrorResumeNext hands any error to HttpResponseFunc, which supplies the replacement
    // stream.
    return ApiClient
        .initService("https://api.example/preprod/appportal/appCenter/app-backstage/app-backstages/",
            ScanInfoService.class, params)   // 对用哪个baseUrl
        .getScanInfo(requestBody)
        .onErrorResumeNext(new HttpResponseFunc());
  }
}
