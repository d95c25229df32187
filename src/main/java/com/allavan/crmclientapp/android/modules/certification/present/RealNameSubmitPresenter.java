/*
 * Uploads a real-name certification form. The caller supplies the sorted map, and both the headers
 * and the JSON body are derived from it, so it must already hold every field. A "00000" reply
 * calls showCertificationSuccess on the view, and any other reply code shows the server's message
 * in a toast. A transport failure shows a fixed failure toast. The loading dialog shown at the
 * start is closed on both error and completion.
 */
package com.allavan.crmclientapp.android.modules.certification.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.certification.activity.RealNameCertificationActivity;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;

public class RealNameSubmitPresenter extends XPresent<RealNameCertificationActivity> {

    public void submitCertification(SortedMap<String, Object> sortedMap) {
        getV().showLoading("正在上传...");
        NetInstance.getEventsService()
                .realNameCertification(ParameterUtils.getHeaser(sortedMap), ParameterUtils.getJsonBody(sortedMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply is read as a TCarBean, and only its code and message are used.
                        TCarBean tCarBean = (TCarBean) o;
                        handleSubmitResult(tCarBean);
                    }

                    private void handleSubmitResult(TCarBean tCarBean) {
                        // A null reply shows nothing, and the dialog still closes on completion.
                        if (tCarBean != null) {
                            if (tCarBean.getCode().equals("00000")) {
                                getV().showCertificationSuccess();
                            } else {
                                T.showToastSafe(tCarBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().dismissLoading();
                        T.showToastSafe("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });


    }
}
