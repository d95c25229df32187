/*
 * Fetches the user's contacts: getContactsList writes the string map into a JSON request body,
 * builds a SettingApi service through ApiClient from the same map, and returns that call's
 * Observable typed as a CuscResult holding a list of ContactsListBean.
 */
package com.allavan.crmclientapp.android.modules.wxby.client;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.ApiClient;
import com.allavan.crmclientapp.android.data.net.HttpResponseFunc;
import com.allavan.crmclientapp.android.modules.sz.api.SettingApi;
import com.allavan.crmclientapp.android.modules.wxby.bean.ContactsListBean;

import rx.Observable;

import java.util.List;
import java.util.SortedMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.alibaba.fastjson.JSON;

/**
 * Lazily created singleton. Obtain it only through getInstance(); the call goes through
 * SettingApi.getContacts.
 */
public class ContactsListApi {

    /**
     * Written only inside the synchronized block; volatile lets the unlocked first check see a
     * fully built instance.
     */
    private static volatile ContactsListApi instance = null;

    private ContactsListApi() {}

    public static ContactsListApi getInstance() {
        if (instance == null) {
            synchronized (ContactsListApi.class) {
                if (instance == null) {
                    instance = new ContactsListApi();
                }
            }
        }

        return instance;
    }

    public Observable<CuscResult<List<ContactsListBean>>> getContactsList(SortedMap<String, String> map) {
        // The map is written as a flat JSON object of its string keys and values.
        String toJSONString = JSON.toJSONString(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJSONString);
        // The same map is used for the body and passed to initService; any error from the call
        // goes to HttpResponseFunc, whose returned Observable replaces the failed one.
        return ApiClient.initService("https://crm.example/preprod/appportal/appCenter/app-backstage/app-backstages/", SettingApi.class, map)
                .getContacts(body).onErrorResumeNext(new HttpResponseFunc());
    }
}
