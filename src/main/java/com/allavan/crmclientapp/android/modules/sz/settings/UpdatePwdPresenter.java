/*
 * Submits a password change for UpdatePwdActivity. When the server accepts it, the code clears the
 * stored preferences and MainApplicaton's login fields, then closes the screen with
 * UPDATE_PWD_RESULT_CODE. The request body is the caller's SortedMap, sent as is on an IO thread
 * with callbacks on the main thread. The subscription joins the CompositeSubscription given to the
 * constructor.
 */
package com.allavan.crmclientapp.android.modules.sz.settings;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.UpdatePwdActivity;
import com.allavan.crmclientapp.android.modules.sz.api.UpdatePwdApi;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UserLoginStateChangeEvent;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class UpdatePwdPresenter extends XPresent<UpdatePwdActivity> {
    private static final String TAG = "h";

    private CompositeSubscription subscriptions;
    public UpdatePwdPresenter(CompositeSubscription subscriptions){
        this.subscriptions=subscriptions;
    }

    public void updatePassword(SortedMap<String,String> data){
        Subscription subscribe= UpdatePwdApi.getInstance().updatePassword(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> t) {
                        handlePasswordResult(t);
                    }

                    @Override
                    public void onCompleted() {
                        getV().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged and hide loading. No toast is shown and
                        // the session is left as it was.
                        com.d.b.a_2.e(e.toString());
                        getV().hideLoading();
                    }


                    private void handlePasswordResult(CuscResult<String> t) {
                        {
                            // Logs result, message and code in one string, each value followed by
                            // its label.
                            com.d.b.a_2.e(t.getResult()+"result"+t.getMessage()+"message"+t.getCode()+"code");
                            if(t.getCode().equals("00000")){
                                //清除SP里面的数据
                                PreferenceUtils.getInstance(getV().getActivity()).clear(getV().getActivity());
                                //清除App中的登录信息
                                MainApplicaton.loginResult.setToken("");
                                MainApplicaton.loginResult.setUserName("");
                                MainApplicaton.isLoggedIn=false;
                                MainApplicaton.hasVehicleService=false;
                                // The flags are reset first, so the event carries false for both
                                // login and vehicle service.
                                UserLoginStateChangeEvent event=new UserLoginStateChangeEvent(MainApplicaton.isLoggedIn,MainApplicaton.hasVehicleService);
                                cn.droidlover.xdroidmvp.c.a_2.a().a(event);
                                //在本页面直接返回，无论是本页面还是登录界面，都需要重新登录
                                getV().getActivity().setResult(Constant.UPDATE_PWD_RESULT_CODE);
                                // setResult comes before finish so the calling activity receives
                                // UPDATE_PWD_RESULT_CODE.
                                getV().getActivity().finish();
                            }
                            // The server's message is shown for both success and failure codes; on
                            // success this happens after finish has been called.
                            T.showToastSafe(t.getMessage());
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

}
