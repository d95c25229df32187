/*
 * Runs two certification requests against the events service. Each builds a sorted parameter map
 * and derives both the request headers and the JSON body from it through ParameterUtils. The call
 * runs on the io scheduler, the reply is handled on the main thread, and the subscription is
 * registered with addDisposable. The successful reply is handed on by casting the view to a
 * concrete activity, so loadCarList only works when the view is a ChooseCertificationCarActivity
 * and queryRealName only when it is a CertificationActivity.
 */
package com.allavan.crmclientapp.android.modules.certification.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.data.http.NetInstance;
import com.allavan.crmclientapp.android.modules.certification.activity.CertificationActivity;
import com.allavan.crmclientapp.android.modules.certification.activity.ChooseCertificationCarActivity;
import com.allavan.crmclientapp.android.modules.certification.bean.QueryBean;
import com.allavan.crmclientapp.android.modules.internet_of_vehicles.bean.TCarBean;
import com.allavan.crmclientapp.android.util.utils.ParameterUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.SortedMap;
import java.util.TreeMap;

public class CertificationQueryPresenter extends XPresent<BaseCopyActivity> {


    public void loadCarList() {
        // The car list needs no parameters, but the empty map is still passed in to build the
        // headers and body.
        TreeMap<String, Object> map = new TreeMap<>();
        // The dialog opened here is closed in onError or in onComplete, whichever ends the stream.
        getV().showLoading("正在加载...");
        NetInstance.getEventsService()
                .getCarList(ParameterUtils.getHeaser(map), ParameterUtils.getJsonBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the base presenter's addDisposable so the
                        // request is tracked there.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        TCarBean tCarBean = (TCarBean) o;
                        handleCarList(tCarBean);
                    }

                    private void handleCarList(TCarBean tCarBean) {
                        // A null reply, or one whose code is not "00000", changes nothing on
                        // screen, and the loading dialog is still closed when the stream
                        // completes.
                        if (tCarBean!= null) {
                            // The car list goes to the picker that asked for it
                            if (tCarBean.getCode().equals("00000")) ((ChooseCertificationCarActivity) getV()).onCarsLoaded(tCarBean.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog closes on both error and completion, and an error
                        // also shows a short failure message.
                        getV().dismissLoading();
                        T.showToastSafe("加载失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });
    }

    /**
     * Shows no loading dialog of its own, yet dismisses one when the request ends.
     */
    public void queryRealName(final String vin) {
        SortedMap<String, Object> map = new TreeMap<>();
        // The VIN is the only parameter, so the headers and body are both derived from this one
        // entry.
        map.put("vin",vin);
        NetInstance.getEventsService()
                .realNameQuery(ParameterUtils.getHeaser(map), ParameterUtils.getJsonBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        QueryBean queryBean = (QueryBean) o;
                        handleQuery(queryBean);
                    }

                    private void handleQuery(QueryBean queryBean) {
                        if (queryBean!= null) {
                            // Only a "00000" reply opens the certification dialog, which gets the
                            // whole bean. Other codes are dropped without any message.
                            if (queryBean.getCode().equals("00000")) {
                                ((CertificationActivity) getV()).showCertificationDialog(queryBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadCarList, a failure here shows no toast; it only closes the
                        // dialog.
                        getV().dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        getV().dismissLoading();
                    }
                });
    }
}
