package com.allavan.crmclientapp.android.modules.tjgc.api;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.tjgc.model.entity.ChooseCarEntity;

import d.h_2;

import java.util.List;
import java.util.SortedMap;

/**
 * ChooseCarPresenter passes a single key here, subTrainLcdv.
 */
public interface CarSeriesSource {
    h_2<CuscResult<List<ChooseCarEntity>>> fetchCarSeries(SortedMap<String, String> treeMap);

}
