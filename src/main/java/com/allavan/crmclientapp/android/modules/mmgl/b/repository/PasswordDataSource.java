package com.allavan.crmclientapp.android.modules.mmgl.b.repository;

import com.allavan.crmclientapp.android.data.entity.CuscResult;

import d.h_2;

import java.util.SortedMap;

public interface PasswordDataSource {

    h_2<CuscResult<String>> resetPassword(SortedMap<String, String> params);

    h_2<CuscResult<String>> sendSmsCode(SortedMap<String, String> params);


}
