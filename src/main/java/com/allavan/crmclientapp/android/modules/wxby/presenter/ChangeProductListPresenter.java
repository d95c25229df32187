/*
 * Loads the products that can replace the current one and passes them to
 * ChangeProductListActivity. loadProducts builds a sorted parameter map, calls ProductListApi on
 * the io scheduler, observes on the main thread and registers the subscription in the
 * constructor's CompositeSubscription. The list goes to showProducts when c_2.a returns false for
 * it; otherwise a fixed text goes to T.showToastSafe. Both the completion path and the error path
 * dismiss loading.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.ChangeProductListActivity;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.modules.wxby.service.ProductListApi;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeProductListPresenter extends h<ChangeProductListActivity> {

    private CompositeSubscription subscriptions;

    public ChangeProductListPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }
    /**
     * productId is sent under the key typeId and typeid under carType, so argument order matters:
     * loadProducts("12", "7") sends typeId=12 and carType=7.
     */
    public void loadProducts(String productId,String typeid){
        b().showLoading("正在加载....");
        SortedMap<String, String> params = new TreeMap<>();
        params.put("typeId",productId);
        params.put("carType",typeid);

        Subscription sub = ProductListApi.getInstance().getProductList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<ProductsBean.ProductpramVOSBean>>) o);
                    }

                    public void handleResult(CuscResult<List<ProductsBean.ProductpramVOSBean>> result) {
                        // Only the "00000" code is handled. Any other code produces no callback,
                        // and the activity keeps what it had.
                        if (result.getCode().equals("00000")) {
                                // showProducts is never called with a list for which c_2.a returns
                                // true; that case only passes the fixed text to T.showToastSafe.
                                if(!cn.droidlover.xdroidmvp.e.b_2.c_2.a(result.getResult ())){
                                    ChangeProductListPresenter.this.b().showProducts(result.getResult());
                                }  else {
                                    T. showToastSafe ("没有可更换产品");
                                }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the error view is shown first and loading dismissed after.
                        // onCompleted does not follow an error in RxJava.
                        ChangeProductListPresenter.this.b().showErrorView();
                        ChangeProductListPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        ChangeProductListPresenter.this.b().dismissLoading();
                    }
                });


        subscriptions.add(sub);
    }
}
