/*
 * Runs the phone-number change flow for UpdatePhoneNumActivity: requesting a verification code and
 * submitting the new number. Both methods send the caller-built SortedMap unchanged as the request
 * body. A successful number change clears the local session the same way logout does, then closes
 * the screen with UPDATE_PHONE_RESULT_CODE as its result. Requests run on an IO thread, callbacks
 * run on the main thread, and each subscription is added to the constructor's
 * CompositeSubscription.
 */
package com.allavan.crmclientapp.android.modules.sz.settings;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.UpdatePhoneNumActivity;
import com.allavan.crmclientapp.android.modules.sz.api.UpdatePhoneApi;
import com.allavan.crmclientapp.android.modules.sz.api.VerifyCodeApi;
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

public class UpdatePhoneNumPresenter extends XPresent<UpdatePhoneNumActivity> {
    private static final String TAG = "g";

    private CompositeSubscription subscriptions;
    public UpdatePhoneNumPresenter(CompositeSubscription subscriptions){
        this.subscriptions=subscriptions;
    }

    /**
     * data is passed through exactly as the caller built it; this method adds no keys.
     */
    public void updatePhone(SortedMap<String,String> data){
        Subscription subscribe= UpdatePhoneApi.getInstance().updatePhone(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> t) {
                        handleUpdatePhoneResult(t);
                    }

                    @Override
                    public void onCompleted() {
                    getV().hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network error is logged and hides loading. Unlike a rejected code, it
                        // shows no toast and keeps the session.
                        com.d.b.a_2.e(e.toString());
                        getV().hideLoading();

                    }

                    private void handleUpdatePhoneResult(CuscResult<String> t) {
                        {
                            // Codes other than "00000" change nothing and show a failure toast. The
                            // loading state is still hidden by onCompleted.
                            if(t.getCode().equals("00000")){
                                //清除SP里面的数据
                                PreferenceUtils.getInstance(getV().getActivity()).clear(getV().getActivity());
                                //清除App中的登录信息
                                MainApplicaton.loginResult.setToken("");
                                MainApplicaton.loginResult.setUserName("");
                                MainApplicaton.isLoggedIn=false;
                                MainApplicaton.hasVehicleService=false;
                                // The flags are reset before the event is built, so the event
                                // reports logged-out and no vehicle service.
                                UserLoginStateChangeEvent event=new UserLoginStateChangeEvent(MainApplicaton.isLoggedIn,MainApplicaton.hasVehicleService);
                                cn.droidlover.xdroidmvp.c.a_2.a().a(event);
                                //在本页面直接返回，无论是本页面还是登录界面，都需要重新登录
                                getV().getActivity().setResult(Constant.UPDATE_PHONE_RESULT_CODE);
                                // setResult comes before finish, so the activity that started this
                                // one receives UPDATE_PHONE_RESULT_CODE.
                                getV().getActivity().finish();
                                T.showToastSafe("修改成功");
                            }else {
                                T.showToastSafe("修改失败");
                            }
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * Requests a verification code using data. On success the server's result string goes to
     * showMessage. Both a rejected code and a network error call onVerifyCodeFailed, so the view
     * gets one failure hook for both cases.
     */
    public void sendVerifyCode(SortedMap<String,String> data){
        Subscription subscribe= VerifyCodeApi.getInstance().sendVerifyCode(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> t) {
                        handleVerifyCodeResult(t);
                    }

                    @Override
                    public void onCompleted() {
                        // After a normal reply onCompleted follows onNext, so loading is hidden
                        // after either result branch. onError hides it itself because onCompleted
                        // does not follow an error.
                        getV().hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {

                        com.d.b.a_2.e(e.toString());
                        getV().hideLoading();
                        getV().onVerifyCodeFailed();
                    }

                    private void handleVerifyCodeResult(CuscResult<String> t) {
                        {
                            if(t.getCode().equals("00000")){
                                getV().showMessage(t.getResult());
                                com.d.b.a_2.e("验证码获取成功");
                                T.showToastSafe("验证码获取成功");
                            }else {
                                getV().onVerifyCodeFailed();
                            }
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

}
