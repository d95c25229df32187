/*
 * Retrofit API: getScanInfo posts a prebuilt body to scan/scan-getinfo under the client's base URL
 * and emits the wrapped ScanInfo result as an Observable.
 */
package com.allavan.crmclientapp.android.modules.zpcx.model.service;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface ScanInfoService {

  @POST("scan/scan-getinfo")
  Observable<CuscResult<ScanInfo>> getScanInfo(@Body RequestBody requestBody);

}
