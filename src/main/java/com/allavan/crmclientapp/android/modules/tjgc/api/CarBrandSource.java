/*
 * Contract for fetching the first-level vehicle list from a sorted string parameter map,
 * implemented by CarBrandApi.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarLeft_CheXI;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

/**
 * 一级车型数据源
 */
public interface CarBrandSource {
    Observable<CuscResult<List<ChooseCarLeft_CheXI>>> fetchCarBrands(SortedMap<String, String> treeMap);
}
