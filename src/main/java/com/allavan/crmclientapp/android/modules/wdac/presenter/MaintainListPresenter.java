/*
 * Loads a page of maintenance records for a vehicle and hands them to the maintenance view, with a
 * loading indicator and refresh toasts around the request. attachView must be called before
 * bindMaintain, because that method calls the view at once. detachView cancels pending requests
 * through the shared CompositeSubscription. toMaps turns records into map rows that all carry a
 * fixed placeholder picture.
 */
package com.allavan.crmclientapp.android.modules.wdac.presenter;

import com.baronzhang.android.library.util.RxTransformers;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wdac.contract.MaintainContract;
import com.allavan.crmclientapp.android.modules.wdac.model.entity.MaintainDto;
import com.allavan.crmclientapp.android.modules.wdac.service.MaintainRepository;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class MaintainListPresenter extends BasePresenter2 implements MaintainContract.MaintainPresenter {

    private MaintainContract.MaintainView view;

    /**
     * Collects each query subscription so detachView can cancel all of them at once, while the
     * container stays reusable after a later attach.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView() {
        view = (MaintainContract.MaintainView) getView();
    }

    @Override
    public void detachView() {
        subscriptions.clear();
    }

    @Override
    public void bindMaintain(String vin, String plateNumber, String currentPage) {
        // Loading is shown before the request and hidden on a "00000" result or on an error
        view.showLoading();
        // plateNumber is not sent; records are paged by vin
        SortedMap<String, String> params = new TreeMap<>();
        params.put("vin", vin);
        // The page size is fixed at "200"; only currentPage changes between calls, and it is
        // passed through as the caller's string.
        params.put("pageSize", "200");
        params.put("currentPage", currentPage);

        Subscription subscription;

        // The query is subscribed on the io scheduler and observed on the main thread, so
        // showMaintain, hideLoading and the toasts all run on the UI thread.
        subscription = MaintainRepository.getInstance().queryMaintain(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Subscriber<CuscResult<List<MaintainDto>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        T.showToastSafe("刷新失败");
                    }

                    @Override
                    public void onNext(CuscResult<List<MaintainDto>> result) {
                        handleResult(result);
                    }

                    private void handleResult(CuscResult<List<MaintainDto>> result) {
                        // Any code other than "00000" makes no view call and shows no toast.
                        if (result.getCode().equals("00000")) {
                            view.showMaintain(result.getResult());
                            T.showToastSafe("刷新成功");
                            view.hideLoading();
                        }
                    }
                });

        subscriptions.add(subscription);

    }

    // Converts maintenance records into list rows keyed by field name
    private ArrayList<Map<String, Object>> toMaps(List<MaintainDto> list) {
        ArrayList<Map<String, Object>> mapList = new ArrayList<>();

        for (final MaintainDto dto : list) {
            Map<String, Object> map = new HashMap<>();

            // Every row gets the same default car image resource id, not a picture from the
            // record. A null list throws NullPointerException in the loop, and an empty list
            // yields an empty result.
            map.put("pic", R.mipmap.default_car);
            map.put("id", dto.getId());
            map.put("description", dto.getDescription());
            map.put("maintainDate", dto.getMaintainDate());
            map.put("siteName", dto.getSiteName());

            mapList.add(map);
        }

        return mapList;
    }

}
