/*
 * Presenter for the reservation form. loadReservation fetches the reservation info and pushes the
 * fields it finds to the activity's updateHeader. submitReservation sends the filled form and, on
 * success, opens BookingDetailActivity. Both calls run the request on the Rx IO scheduler, deliver
 * the callbacks on the Android main thread and add their Subscription to the CompositeSubscription
 * passed to the constructor. The owner of that CompositeSubscription can therefore cancel both
 * calls together.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import android.content.Intent;

import cn.droidlover.xdroidmvp.e.b_2.c_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationMaintenanceActivity;
import com.allavan.crmclientapp.android.modules.wxby.client.ReservationService;
import com.allavan.crmclientapp.android.modules.wxby.api.ReservationSubmitService;
import com.allavan.crmclientapp.android.modules.wxby.bean.ReservationBean;
import com.allavan.crmclientapp.android.modules.yy.activity.BookingDetailActivity;
import com.allavan.crmclientapp.android.util.utils.Constant;

import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ReservationMaintenancePresenter extends h<ReservationMaintenanceActivity> {

    private static final String TAG = "g";
    /**
     * Supplied by the caller. This class only adds to it and never unsubscribes or clears it.
     */
    private CompositeSubscription subscriptions;

    public ReservationMaintenancePresenter(CompositeSubscription presenterArgs) {
        this.subscriptions = presenterArgs;
    }

    /**
     * 获取预约信息
     *
     * @param xp 请求参数
     */
    public void loadReservation(SortedMap<String,String> xp) {
        // The progress shown here is hidden in onCompleted or in onError. A reply with a code
        // other than "00000" changes nothing else but still ends in onCompleted, so the dialog
        // closes.
        b().showProgress("正在加载...");
        Subscription o = ReservationService.getInstance()
                .getReservationInfo(xp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<ReservationBean>>() {

                    @Override
                    public void onCompleted() {
                        ReservationMaintenancePresenter.this.b().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.d.b.a_2.e(e.toString());
                        ReservationMaintenancePresenter.this.b().hideProgress();
                    }

                    @Override
                    public void onNext(CuscResult<ReservationBean> result) {
                        // Only code "00000" updates the header. Any other code is dropped without
                        // a message.
                        if (result.getCode().equals("00000")){

                            // These defaults are what reach updateHeader when a field is absent:
                            // empty strings, the placeholder prompts for the contact and the
                            // outlet, and isbind set to false.
                            String plateNumber = "";
                            String siteNo = "";
                            String carLcdv = "";
                            String vin = "";
                            String name = "";
                            String phone = "选择联系人";
                            boolean isbind = false;
                            String site = "选择预约网点";
                            if (!c_2.a(result.getResult())){
                                if (!c_2.a(result.getResult().getPlnumber())){
                                    plateNumber=result.getResult().getPlnumber();
                                }

                                // siteNo, the site name and isbind change together, and only when
                                // c_2.a returns false for both the union-sites object and its
                                // siteNo. The site name itself is copied without that check.
                                if (!c_2.a(result.getResult().getUnionSites()) && !c_2.a(result.getResult().getUnionSites().getSiteNo())){
                                    siteNo = result.getResult().getUnionSites().getSiteNo();
                                    site = result.getResult().getUnionSites().getSiteName();
                                    isbind = true;
                                }

                                if (!c_2.a(result.getResult().getCarLcdv())){
                                    carLcdv = result.getResult().getCarLcdv();
                                }

                                // When the vin fails the check, the bind-car dialog is shown, but
                                // updateHeader still runs with vin set to "".
                                if(!c_2.a(result.getResult().getVin())){
                                    vin = result.getResult().getVin();
                                }else{
                                    ((ReservationMaintenanceActivity) ReservationMaintenancePresenter.this.b()).showBindCarDialog();
                                }

                                // name is taken only together with phone. If the phone is missing,
                                // name stays "" even when the reply contains a name.
                                if(!c_2.a(result.getResult().getPhone())){
                                    phone = result.getResult().getPhone();
                                    name = result.getResult().getName();
                                }
                            }

                            // The arguments go to updateHeader in this order: title, plate, lcdv,
                            // siteNo, site name, vin, phone, name, bound flag. For example, a
                            // reply with no union sites sends siteNo "", the site prompt text and
                            // false.
                            String finalName = name;
                            String finalPhone = phone;
                             boolean finalIsbind = isbind;
                             String finalPlateNumber = plateNumber;
                             String finalCarLcdv = carLcdv;
                             String finalSiteNo = siteNo;
                             String finalVin = vin;
                             String finalSite = site;
                             ((ReservationMaintenanceActivity) ReservationMaintenancePresenter.this.b()).updateHeader("选择预约时间", finalPlateNumber, finalCarLcdv, finalSiteNo,
                                     finalSite,finalVin, finalPhone,finalName,finalIsbind);
                        }
                    }
                });
        // Registered so that unsubscribing the shared CompositeSubscription also cancels this
        // request.
        subscriptions.add(o);

    }

    /**
     * 提交网点预约
     */
    public void submitReservation(SortedMap xp) {

        // The request map is passed to the com.umeng call under MOBRESERVATIONORDERTRACK before
        // the request starts, so this call runs whether or not the submit succeeds.
        com.umeng.a.d_2.a(b().getActivity(), Constant.MOBRESERVATIONORDERTRACK,xp);
        b().showProgress("正在提交...");
        Subscription ob = ReservationSubmitService
                .getInstance()
                .submitReservation(xp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onCompleted() {
                        ReservationMaintenancePresenter.this.b().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures hide progress and tell the user the submit did not go through.
                        ReservationMaintenancePresenter.this.b().hideProgress();
                        com.allavan.crmclientapp.android.util.utils.T.showToastSafe("提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(CuscResult<String> result) {

                        // Navigation needs both code "00000" and a result that c_2.a rejects. The
                        // result string goes to BookingDetailActivity under
                        // "BespeakInfoHistoryVO", and this activity finishes so that Back does not
                        // return to the submitted form. Every other outcome shows the server's
                        // message instead.
                        if (result.getCode().equals("00000")){
                            if (!c_2.a(result.getResult())){
                                Intent intent = new Intent(ReservationMaintenancePresenter.this.b().getActivity(),BookingDetailActivity.class);
                                intent.putExtra("BespeakInfoHistoryVO",result.getResult());
                                ReservationMaintenancePresenter.this.b().getActivity().startActivity(intent);
                                ReservationMaintenancePresenter.this.b().getActivity().finish();
                            }else{
                                com.allavan.crmclientapp.android.util.utils.T.showToastSafe(result.getMessage());
                            }

                        } else {
                            com.allavan.crmclientapp.android.util.utils.T.showToastSafe(result.getMessage());
                        }
                    }
                });

        subscriptions.add(ob);

    }
}
