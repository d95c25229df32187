package com.allavan.crmclientapp.android.modules.sz.settings;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.AboutActivity;
import com.allavan.crmclientapp.android.modules.sz.api.AboutApi;
import com.allavan.crmclientapp.android.modules.sz.bean.AboutBean;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import d.i.c_2;
import d.i_2;
import d.o;

import java.util.List;
import java.util.TreeMap;

/**
 * Presenter for the about screen. The request it starts is stored in the subscriptions object
 * passed to the constructor.
 */
public class AboutPresenter extends XPresent<AboutActivity> {

    private d.l.b_2 subscriptions;
    public AboutPresenter(d.l.b_2 subscriptions){
        this.subscriptions=subscriptions;
    }

    public void loadAboutData(){
        // The loading state is shown before the request starts. onCompleted or onError hides it
        // again.
        getV().showLoading("正在加载...");
        TreeMap<String, String> data=new TreeMap<>();
        o subscribe= AboutApi.getInstance().getAboutInfo(data)
                .d(c_2.e())
                .a(d.a.b.a_2.a())
                .a(d_2.a())
                .b(new i_2<CuscResult>() {
                    @Override
                    public void onNext(CuscResult t) {
                        handleAboutResult(t);
                    }

                    @Override
                    public void onCompleted() {
                        getV().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().showNoData();
                        getV().hideLoading();
                        com.d.b.a_2.e(e.toString());
                    }

                    @SuppressWarnings("unchecked")
                    private void handleAboutResult(CuscResult<List<AboutBean>> t) {
                        {
                            // Only code "00000" counts as success. Any other code, a null result
                            // or an empty list all end in showNoData.
                            if(t.getCode().equals("00000")){
                                if(t.getResult()!=null&&t.getResult().size()>0){
                                    getV().showAboutList(t.getResult());
                                }else {
                                    getV().showNoData();
                                }
                            }else {
                                getV().showNoData();
                            }
                        }
                    }
                });
        subscriptions.a(subscribe);
    }
}
