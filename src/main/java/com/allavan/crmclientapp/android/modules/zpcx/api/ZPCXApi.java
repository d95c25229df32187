/*
 * Passes a part scan lookup to the repository's shared instance and returns its Observable as it
 * is. The instance is made eagerly when the class loads, so getService needs no locking and always
 * returns the same object.
 */
package com.allavan.crmclientapp.android.modules.zpcx.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.zpcx.model.entity.ScanInfo;
import com.allavan.crmclientapp.android.modules.zpcx.scaninfo.ScanInfoRepository;

import rx.Observable;

import java.util.SortedMap;

/**
 * Entry the presenter calls for a part lookup; hands on to ScanInfoRepository (scan/scan-getinfo).
 */
public class ZPCXApi {

    private static final ZPCXApi service = new ZPCXApi();

    public static ZPCXApi getService() {
        return service;
    }

    public Observable<CuscResult<ScanInfo>> getScanInfo(SortedMap<String, String> params) {
        return ScanInfoRepository.getInstance().fetchScanInfo(params);
    }
}
