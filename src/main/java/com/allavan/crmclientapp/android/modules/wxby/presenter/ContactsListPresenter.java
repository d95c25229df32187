/*
 * Drives the contacts screen. loadContacts fetches the contact list and marks which contact starts
 * checked. setDefaultContact marks one contact as default and then calls the activity's
 * refreshData. deleteContact removes one contact and tells the activity which row to drop. Each
 * request runs on the io scheduler, delivers on the main thread through the same composed
 * transformer, and joins the CompositeSubscription passed to the constructor. Loading is dismissed
 * in both onError and onCompleted, since RxJava ends a stream with only one of them.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.ContactsListActivity;
import com.allavan.crmclientapp.android.modules.wxby.bean.ContactsListBean;
import com.allavan.crmclientapp.android.modules.wxby.client.ContactsListApi;
import com.allavan.crmclientapp.android.modules.wxby.service.DeleteContactApi;
import com.allavan.crmclientapp.android.modules.wxby.client.SetDefaultContactApi;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ContactsListPresenter extends h<ContactsListActivity> {
    private CompositeSubscription subscriptions;

    public ContactsListPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * cantactId selects which returned contact is pre-checked. With no id, the first contact is
     * checked only when its defaultState is 1. The request map is empty, so the request carries no
     * parameters.
     */
    public void loadContacts(boolean showLoading,String cantactId) {
        if (showLoading) {
            b().showLoading("");
        }
        TreeMap<String, String> treeMap = new TreeMap<>();
        Subscription sub = ContactsListApi.getInstance().getContactsList(treeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<ContactsListBean>>) o);
                    }

                    public void handleResult(CuscResult<List<ContactsListBean>> result) {
                        if (result.getCode().equals("00000")) {
                            // Check marking depends on c_2.a returning false for the list, but the
                            // list goes to showContacts whatever c_2.a returns.
                            if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult())) {
                                if (!cn.droidlover.xdroidmvp.e.b_2.c_2.a(cantactId)) {
                                    // The loop has no break, so every contact whose id equals
                                    // cantactId is checked. For example, cantactId "7" with ids
                                    // [3, 7, 9] checks only the second entry.
                                    for (int index = 0; index < result.getResult().size(); index++) {
                                        if (cantactId.equals(result.getResult().get(index).getId())) {
                                            result.getResult().get(index).setCheckStatus(true);
                                        }
                                    }
                                } else {
                                    // Without an id, only index 0 is examined, so a default
                                    // contact is picked up only if it comes first. For example,
                                    // defaultState values [0, 1] leave nothing checked.
                                    if (result.getResult().get(0).getDefaultState() == 1) {
                                        result.getResult().get(0).setCheckStatus(true);
                                    }
                                }
                            }
                            ContactsListPresenter.this.b().showContacts(result.getResult());
                        } else {
                            // Any code other than "00000" passes the result message to
                            // T.showToastSafe and skips showContacts.
                            T.showToastSafe(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        ContactsListPresenter.this.b().showErrorView();

                        ContactsListPresenter.this.b().dismissLoading();
                    }

                    @Override
                    public void onCompleted() {

                        ContactsListPresenter.this.b().dismissLoading();
                    }
                });
        subscriptions.add(sub);
    }

    /**
     * Besides the id, the request carries the fixed values "1" for defaultState, selfState and
     * delFlag, plus the user id from MainApplicaton.loginResult. That field must be set before
     * this call, or getUserId throws a NullPointerException.
     */
    public void setDefaultContact(String id, int index) {
        b().showLoading("正在设置...");
        SortedMap<String, String> params = new TreeMap<>();
        String userId = MainApplicaton.loginResult.getUserId();
        params.put("id", id);
        params.put("defaultState", "1");
        params.put("selfState", "1");
        params.put("delFlag", "1");
        params.put("userId", userId);
        Subscription sub = SetDefaultContactApi.getInstance().setDefault(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            // On "00000" the activity's refreshData runs instead of an in-place
                            // row update, and a success text goes to T.showToastSafe.
                            ContactsListPresenter.this.b().refreshData();
                            T.showToastSafe("设置成功");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        // A failure passes a fixed text to T.showToastSafe and dismisses loading.
                        // The error view is not shown, so the current list stays in place.
                        T.showToastSafe("设置失败");

                        ContactsListPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        ContactsListPresenter.this.b().dismissLoading();
                    }
                });
        subscriptions.add(sub);

    }

    /**
     * index is captured when the call starts and handed back unchanged to removeContact, so the
     * activity's list must keep that position until the response arrives.
     */
    public void deleteContact(String id, int index) {
        b().showLoading("正在删除...");
        SortedMap<String, String> params = new TreeMap<>();
        params.put("id", id);

        Subscription sub = DeleteContactApi.getInstance().deleteContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<String>) o);
                    }

                    public void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")) {
                            ContactsListPresenter.this.b().removeContact(index);
                            T.showToastSafe("删除成功");
                        } else {
                            // Other codes pass the result message to T.showToastSafe and leave the
                            // list untouched.
                            T.showToastSafe(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        T.showToastSafe("删除失败");

                        ContactsListPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        ContactsListPresenter.this.b().dismissLoading();
                    }
                });

        subscriptions.add(sub);
    }
}
