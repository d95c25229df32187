/*
 * Drives the personal-info screen. release fetches the car list with RxJava 2 and passes a
 * successful TCarBean to view.showCarInfo, loadUserInfo fetches the user profile with RxJava 1,
 * caches its fields in PreferenceUtils and then shows it, and the remaining three methods only
 * start activities. attachView must run first because every method reads the view field it sets.
 * The RxJava 1 subscription is kept in disposables and dropped by detachView, while the RxJava 2
 * Disposable is handed to view.addSubscription, so the view owns that request's lifetime.
 */
package com.allavan.crmclientapp.android.modules.grzl.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainActivity;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.grzl.acticity.GRZLDetilActivity;
import com.allavan.crmclientapp.android.modules.grzl.contract.UserInfoContract;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;
import com.allavan.crmclientapp.android.modules.grzl.model.remote.UserInfoRepository;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.modules.xxzx.activity.MessageCenterActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;

public class PersonalInfoPresenter extends BasePresenter2 implements UserInfoContract.Presenter {

    private UserInfoContract.View2 view;

    /**
     * Holds only loadUserInfo's subscription; the request made by release is tracked by the view
     * instead.
     */
    private CompositeSubscription disposables = new CompositeSubscription();


    @Override
    public void attachView() {
        view = (UserInfoContract.View2)getView();
    }

    @Override
    public void detachView() {
        disposables.clear();
    }
    @Override
    public void release() {
        // The same empty map is passed to ParameterUtils.getHeaser and getJsonBody, so the request
        // carries no caller-supplied fields.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        view.showToast("正在加载...");
        NetInstance.getEventsService()
                .getCarList(ParameterUtils.getHeaser(treeMap), ParameterUtils.getJsonBody(treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        view.addSubscription(d);
                    }

                    @Override
                    public void onNext(TCarBean value) {
                        handleCarBean(value);
                    }

                    @Override
                    public void onError(Throwable e) {view.onSuccess();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {view.onSuccess();
                    }
                });
    }
    private void handleCarBean(TCarBean qRCodeBean) {
        if (qRCodeBean!=null){
            // Only the code "00000" reaches showCarInfo; a null bean or any other code is dropped
            // without telling the view.
            if(qRCodeBean.getCode().equals("00000")){
                view.showCarInfo(qRCodeBean);

            }
        }

    }

    @Override
    public void loadUserInfo() {

        // Sent empty, like the map in release.
        TreeMap<String,String> envlopMap=new TreeMap<>();
        Subscription loadSubscriber = UserInfoRepository.getInstance()
                .fetchUserInfo(envlopMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are swallowed: nothing is cached and the view is not told.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((CuscResult<NtspAppUserinfo>)response);
                    }

                    public void handleResult(CuscResult<NtspAppUserinfo> body){
                        // Every field is cached before showUserInfo. A null body or result is skipped,
                        // and unlike the other handlers the result code is not checked here.
                        if (body == null || body.getResult() == null) {
                            return;
                        }
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_REALNAME, body.getResult().getRealName());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_PHONE,  body.getResult().getPhone());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_NICKNAME,  body.getResult().getNickName());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_SEX, body.getResult().getSex());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_BIRTHDAY,  body.getResult().getBirthday());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_PIC_URL,  body.getResult().getPicUrl());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_PROVINCE,  body.getResult().getProvince());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_CITY,  body.getResult().getCity());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_ADDRESS, body.getResult().getAddress());
                        PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_AUTOGRAPH, body.getResult().getAutograph());
                        view.showUserInfo(body.getResult());

                    }


                });
        disposables.add(loadSubscriber);
    }

    @Override
    public void subscribeUpdates() {
        // Does no network work: it opens MainActivity from the view's context and then calls
        // showProgress.
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        view.getContext().startActivity(intent);
        view.showProgress();

    }

    @Override
    public void updateUserInfo(NtspAppUserinfo userInfo) {
        Intent intent = new Intent(view.getContext(), GRZLDetilActivity.class);
        Bundle bundle=new Bundle();
        // The profile travels as a Serializable under "userinfo" inside a Bundle stored as the
        // "bundle" extra, so the receiving screen has to read both keys in that order.
        bundle.putSerializable("userinfo",userInfo);
        intent.putExtra("bundle",bundle);
        view.getContext().startActivity(intent);
    }




    @Override
    public void cancelRequests() {
        // Only starts MessageCenterActivity; disposables are left untouched.
        Intent intent = new Intent(view.getContext(), MessageCenterActivity.class);
        view.getContext().startActivity(intent);
    }
}
