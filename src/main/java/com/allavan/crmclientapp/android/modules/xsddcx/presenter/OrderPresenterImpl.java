/*
 * Drives the order list screen. loadOrders shows loading, posts an empty parameter map through
 * OrderRemoteDataSource on the IO scheduler, and handles the reply on the main thread. A result
 * whose code matches goes to showOrders, and both completion and error hide the loading state. The
 * view field is filled only by attachView, so that must precede loadOrders. detachView cancels
 * outstanding requests while leaving the presenter able to start new ones.
 */
package com.allavan.crmclientapp.android.modules.xsddcx.presenter;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.base.BasePresenter2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xsddcx.contract.OrderContract;
import com.allavan.crmclientapp.android.modules.xsddcx.data.OrderRemoteDataSource;
import com.allavan.crmclientapp.android.modules.xsddcx.model.entity.XsddcxDataEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.TreeMap;

public class OrderPresenterImpl extends BasePresenter2 implements OrderContract.OrderPresenter{

    private OrderContract.OrderView orderView;
    /**
     * Holds every request started by loadOrders so detachView can cancel them together.
     */
    private CompositeSubscription compositeSubscription;

    public OrderPresenterImpl(){
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachView() {
        // The view from BasePresenter2 must implement OrderView, or the cast throws
        // ClassCastException.
        orderView = (OrderContract.OrderView) getView();
    }

    @Override
    public void detachView() {
        // clear, unlike unsubscribe, leaves the container open, so requests added after a detach
        // are not cancelled on arrival.
        compositeSubscription.clear();
    }

    /**
     * 查询订单
     */
    @Override
    public void loadOrders(){
        orderView.showLoading();
        // Left empty, so the request body is {}; any key put here is sent as a JSON string
        // property.
        TreeMap<String, String> params = new TreeMap<>();
        // Network work runs on Schedulers.io(), and all Subscriber callbacks, which touch the
        // view, run on the main thread.
        Subscription subscribe = OrderRemoteDataSource.getInstance().queryOrders(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(
                        new Subscriber() {
                                        @Override
                                        public void onNext(Object o) {
                                            // onNext gets Object from the raw Subscriber and casts
                                            // it to CuscResult for onResult.
                                            onResult((CuscResult) o);
                                        }
                            // Lacks @Override yet still overrides Subscriber.onCompleted, since
                            // the signature matches. It fires after onNext on success.
                            public void onCompleted() {
                                orderView.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure this replaces onCompleted, so the loading state is
                                // hidden either way; the error itself is not shown.
                                orderView.hideLoading();
                            }

                            public void onResult(CuscResult<List<XsddcxDataEntity>> result) {
                                // Only "00000" leads to showOrders. Other codes leave the list
                                // untouched, and loading is hidden when the stream completes.
                                if(result.getCode().equals("00000")){
                                    orderView.showOrders(result.getResult());
                                }
                            }
                        });
        // Kept so that detachView can unsubscribe it if the screen goes away first.
        compositeSubscription.add(subscribe);
    }
}
