package com.allavan.crmclientapp.android.modules.xsddcx.data;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import d.h_2;

import java.util.List;
import java.util.SortedMap;

public interface OrderDataSource {

    /**
     * Params are kept sorted by key. An empty map is accepted, as OrderPresenterImpl passes one.
     */
    h_2<CuscResult<List<XsddcxDataEntity>>> queryOrders(SortedMap<String, String> params);

}
