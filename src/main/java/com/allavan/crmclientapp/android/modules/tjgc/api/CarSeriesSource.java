/*
 * Contract for fetching second-level vehicle entries as ChooseCarEntity lists from a sorted string
 * map, implemented by CarSeriesApi.
 */
package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

public interface CarSeriesSource {
    Observable<CuscResult<List<ChooseCarEntity>>> fetchCarSeries(SortedMap<String, String> treeMap);

}
