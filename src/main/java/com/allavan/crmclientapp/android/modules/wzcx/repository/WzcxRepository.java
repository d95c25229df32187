package com.allavan.crmclientapp.android.modules.wzcx.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wzcx.model.entity.WzcxEntity;

import d.h_2;

import java.util.List;
import java.util.SortedMap;

public interface WzcxRepository {
    /**
     * The map is sorted, so its entries keep a fixed key order when written into the request.
     */
    public h_2<CuscResult<List<WzcxEntity>>> queryViolations(SortedMap<String, String> param);
}
