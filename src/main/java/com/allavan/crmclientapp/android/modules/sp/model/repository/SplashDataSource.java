package com.allavan.crmclientapp.android.modules.sp.model.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sp.model.entity.NtspAppSplash;

import d.h_2;

import java.util.SortedMap;

/**
 * 数据接口类
 */
public interface SplashDataSource {

     /**
      * 启动页信息
      */
     h_2<CuscResult<NtspAppSplash>> fetchSplash(SortedMap<String, String> map);

}
