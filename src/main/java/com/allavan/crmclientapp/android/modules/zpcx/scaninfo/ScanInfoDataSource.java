/*
 * Contract for loading scan information: one method takes request parameters as a sorted string
 * map and returns an Observable of the wrapped ScanInfo result.
 */
package com.allavan.crmclientapp.android.modules.zpcx.scaninfo;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;

import rx.Observable;

import java.util.SortedMap;

/**
 * 数据源接口
 * Main entry point for accessing ScanInfo data.
 */

public interface ScanInfoDataSource {

  Observable<CuscResult<ScanInfo>> fetchScanInfo(SortedMap<String,String> params);
}
