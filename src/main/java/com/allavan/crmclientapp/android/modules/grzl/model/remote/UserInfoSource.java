/*
 * Contract for user-info data sources: fetch the profile and upload a photo, each taking a sorted
 * parameter map and returning an Observable of CuscResult wrapping the user info.
 */
package com.allavan.crmclientapp.android.modules.grzl.model.remote;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;

import rx.Observable;

import java.util.SortedMap;

public interface UserInfoSource {
    Observable<CuscResult<NtspAppUserinfo>> fetchUserInfo(SortedMap<String, String> param);

    Observable<CuscResult<NtspAppUserinfo>> uploadPhoto(SortedMap<String, String> param);

    Observable<CuscResult<NtspAppUserinfo>> uploadPhotoRaw(SortedMap param);
}
