package com.allavan.crmclientapp.android.modules.llcx.presenter;

import android.util.Log;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.llcx.contract.FlowQueryContract;
import com.allavan.crmclientapp.android.modules.llcx.model.entity.SimFlowQueryResDataVO;
import com.allavan.crmclientapp.android.modules.llcx.repository.FlowQueryRepository;

import d.i_2;
import d.l.b_2;
import d.o;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Each queryFlow call starts one request and forwards a successful result to the attached view.
 */
public class FlowQueryPresenter extends BasePresenter2 implements FlowQueryContract.Presenter {
    private FlowQueryContract.View2 view;
    private b_2 subscriptions = new b_2();

    @Override
    public void attachView() {
        // getView() must return a View2 here, or the cast throws ClassCastException.
        view = (FlowQueryContract.View2) getView();
    }

    @Override
    public void detachView() {
        subscriptions.c();
    }

    @Override
    public void queryFlow(String vin) {
        // The map is sorted by key. It goes both into the JSON body and to ApiClient.initService.
        SortedMap<String, String> requestMap = new TreeMap<>();
        requestMap.put("vin", vin);

        o subscription = FlowQueryRepository.getInstance().queryFlow(requestMap)
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .a(d_2.a())
                .b(new i_2<CuscResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("详情---",e.toString());
                    }

                    @Override
                    public void onNext(CuscResult cuscResult) {
                        handleResult(cuscResult);
                    }

                    public void handleResult(CuscResult<SimFlowQueryResDataVO> result) {
                        String resCode = result.getCode();
                        // Any other code is dropped without notice. getCode must not return null
                        // here.
                        if (resCode.equals("00000")) { // 查询成功
                            view.showFlowQueryResult(result.getResult());
                        }
                    }
                });
        // Kept in subscriptions, which detachView works on.
        subscriptions.a(subscription);
    }
}
