package com.allavan.crmclientapp.android.modules.grzl.model.remote;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;

import d.h_2;

import java.util.SortedMap;

public interface UserInfoSource {
    h_2<CuscResult<NtspAppUserinfo>> fetchUserInfo(SortedMap<String, String> param);

    h_2<CuscResult<NtspAppUserinfo>> uploadPhoto(SortedMap<String, String> param);

    h_2<CuscResult<NtspAppUserinfo>> uploadPhotoRaw(SortedMap param);
}
