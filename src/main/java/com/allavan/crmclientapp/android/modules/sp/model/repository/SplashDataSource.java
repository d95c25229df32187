package com.allavan.crmclientapp.android.modules.sp.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sp.model.entity.NtspAppSplash;

import rx.Observable;

import java.util.SortedMap;

/**
 * 数据接口类
 */
public interface SplashDataSource {

     /**
      * 启动页信息
      */
     Observable<CuscResult<NtspAppSplash>> fetchSplash(SortedMap<String, String> map);

}
