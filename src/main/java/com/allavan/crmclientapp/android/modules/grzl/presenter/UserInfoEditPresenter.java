/*
 * Saves profile edits and, once the server accepts them, updates both the cached preferences and
 * the view. saveField posts a caller-built string map through UserInfoRepository.uploadPhoto and
 * on success uses its field argument to choose which cached value and view method to update;
 * uploadImages posts a list of ImgParamVOupdate under one key through uploadPhotoRaw. Each request
 * runs on the io scheduler, is handled on the main thread and is held in disposables until
 * detachView clears it. attachView must run first so the view field is set.
 */
package com.allavan.crmclientapp.android.modules.grzl.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.grzl.contract.UserInfoUpdateContract;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.ImgParamVOupdate;
import com.allavan.crmclientapp.android.modules.grzl.model.entity.NtspAppUserinfo;
import com.allavan.crmclientapp.android.modules.grzl.model.remote.UserInfoRepository;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.ToolKit;
import com.allavan.crmclientapp.android.util.utils.Constant;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class UserInfoEditPresenter extends BasePresenter2 implements UserInfoUpdateContract.Presenter {

    private UserInfoUpdateContract.View2 view;

    private CompositeSubscription disposables = new CompositeSubscription();


    @Override
    public void attachView() {
        view = (UserInfoUpdateContract.View2)getView();
    }

    @Override
    public void detachView() {
        disposables.clear();
    }

    @Override
    public void saveField(SortedMap<String, String> map, String field) {
        Subscription filedSubscriber = UserInfoRepository.getInstance()
                .uploadPhoto(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
               .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("修改失败");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((CuscResult<NtspAppUserinfo>)response);
                    }

                    public void handleResult(CuscResult<NtspAppUserinfo> body) {
                        if (body.getCode().equals("00000")){
                            // A field other than these three cases succeeds silently: nothing is
                            // cached and the view is not updated.
                            switch (field){
                                case "birthDay":
                                    // The sent value goes through ToolKit.stampToDate, and that
                                    // converted string, not the raw value, is both cached and
                                    // shown.
                                    String result = ToolKit.stampToDate(map.get(field));
                                    PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_BIRTHDAY, result);
                                    view.showBirthday(result);
                                    break;
                                case "sex":
                                    // Codes "1" and "2" both show 男, "0" shows 女, and any other
                                    // code leaves the label empty; the raw code, not the label, is
                                    // cached under USERINFO_SEX.
                                    String showsex="";
                                    if(map.get(field).equals("0")) {
                                        showsex="女";
                                    }
                                    else if(map.get(field).equals("1")){
                                        showsex="男";
                                    }else if(map.get(field).equals("2")){
                                        showsex="男";
                                    }
                                    PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_SEX, map.get(field));
                                    view.showSex(showsex);
                                    break;
                                case "address":
                                    PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_PROVINCE, map.get("province"));
                                    PreferenceUtils.getInstance(getContext()).setString(Constant.USERINFO_CITY, map.get("city"));
                                    // Equal province and city, such as "上海" and "上海", show once as
                                    // "上海"; otherwise both show with a space between them, as in
                                    // "广东 深圳".
                                    if (map.get("province").equals(map.get("city")))
                                    view.showAddress(map.get("province"));
                                    else view.showAddress(map.get("province")+" "+map.get("city"));
                            }
                        }else {
                            // Any code other than "00000" leaves preferences and view untouched.
                            view.showToast("修改失败");
                        }

                    }

                });
        disposables.add(filedSubscriber);
    }

    @Override
    public void uploadImages( String key, List<ImgParamVOupdate> value) {
        // Unlike saveField, the map holds the list itself as an Object value and goes through
        // uploadPhotoRaw.
        SortedMap<String,Object> objectTreeMap=new TreeMap<>();
        objectTreeMap.put(key,value);
        Subscription photoSubscriber = UserInfoRepository.getInstance()
                .uploadPhotoRaw(objectTreeMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("修改失败");
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResult((CuscResult<NtspAppUserinfo>)response);
                    }

                    public void handleResult(CuscResult<NtspAppUserinfo> body) {
                        if (body.getCode().equals("00000")){
                            // Only the key "img" leads to showAvatar; a successful upload under
                            // any other key changes nothing on screen.
                            switch(key){
                                case "img":
                                    view.showAvatar();
                                    break;
                            }
                        }else {
                            view.showToast("修改失败");
                        }

                    }

                });
        disposables.add(photoSubscriber);
    }
}
