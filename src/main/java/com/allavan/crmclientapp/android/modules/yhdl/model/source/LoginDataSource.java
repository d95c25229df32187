package com.allavan.crmclientapp.android.modules.yhdl.model.source;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.yhdl.model.entity.LoginResultVO;

import d.h_2;

import java.util.SortedMap;

/**
 * Params are a SortedMap, so callers' keys are iterated in ascending key order.
 */
public interface LoginDataSource {

    h_2<CuscResult<LoginResultVO>> login(SortedMap<String, String> params);

    h_2<CuscResult<LoginResultVO>> officialLogin(SortedMap<String, String> params);

}
