/*
 * Turns the product list for a reservation into the rows that MultipleItemAdapter renders.
 * loadDetail requests products with the caller's params, then walks the result once. It adds a
 * type 3 heading before the first single-choice product and before the first multiple-choice
 * product, and a type 1 or type 2 row for each product. Products whose remond equals "1" start
 * checked. The built list goes to showItems; loading is dismissed by onCompleted or onError, and
 * the subscription joins the shared CompositeSubscription.
 */
package com.allavan.crmclientapp.android.modules.wxby.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.wxby.activity.ReservationDetailActivity;
import com.allavan.crmclientapp.android.modules.wxby.bean.MultipleItem;
import com.allavan.crmclientapp.android.modules.wxby.bean.ProductsBean;
import com.allavan.crmclientapp.android.modules.wxby.service.ReservationProductsApi;

import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ReservationDetailPresenter extends h<ReservationDetailActivity> {

    private CompositeSubscription subscriptions;

    public ReservationDetailPresenter(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }
    public void loadDetail(boolean isShow, SortedMap<String, String> params){
        b().showLoading("正在加载...");

        Subscription sub = ReservationProductsApi.getInstance().getProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((CuscResult<List<ProductsBean>>) o);
                    }

                    public void handleResult(CuscResult<List<ProductsBean>> result) {
                        if (result.getCode().equals("00000")) {
                            // A null or empty result list means showItems is not called at all.
                            if(result.getResult () != null && result.getResult ().size ()>0){
                                List<MultipleItem> items = new ArrayList <> ();
                                // singlef and multiplef count the products of each kind seen so
                                // far. A heading is added only while its counter is 0, so at most
                                // one heading of each kind appears.
                                int singlef = 0 , multiplef = 0 ;
                                for(int i = 0 ; i<result.getResult ().size (); i++){
                                    // Type 0 is treated as single choice and every other value as
                                    // multiple choice. Headings sit where the first product of
                                    // each kind appears, and input order is kept rather than
                                    // grouped. For example, types [0, 1, 0] give heading, single,
                                    // heading, multiple, single.
                                    if(result.getResult ().get (i).getType ()==0) { //单选
                                        if(singlef == 0){
                                            MultipleItem singleItemText = new MultipleItem (3);
                                            singleItemText.setTitleText ("只能选一个");
                                            items.add(singleItemText);
                                        }
                                        MultipleItem singleItem = new MultipleItem (1);
                                        singleItem.setProductsBean (result.getResult ().get (i));
                                        if(result.getResult ().get (i).getRemond ()!=null && result.getResult ().get (i).getRemond ().equals ("1")){
                                            // Each single-choice product with remond "1" is
                                            // checked, so two such products both start checked.
                                            singleItem.setChecked (true);
                                        }
                                        items.add(singleItem);
                                        singlef++;
                                    }else { //多选

                                        if(multiplef == 0){
                                            MultipleItem multipleItemText = new MultipleItem (3);
                                            multipleItemText.setTitleText ("可以选择多个");
                                            items.add(multipleItemText);
                                        }
                                        MultipleItem multipleItem = new MultipleItem (2);
                                        multipleItem.setProductsBean (result.getResult ().get (i));
                                        // The row is added before its checked flag is set. The
                                        // list holds the same object, so the flag still shows.
                                        items.add(multipleItem);

                                        if(result.getResult ().get (i).getRemond ()!=null && result.getResult ().get (i).getRemond ().equals ("1")){
                                            multipleItem.setChecked (true);
                                        }
                                        multiplef ++;
                                    }

                                }
                                ReservationDetailPresenter.this.b().showItems (items);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure calls onLoadFailed before dismissing loading. onCompleted will
                        // not follow an error.
                        ReservationDetailPresenter.this.b().onLoadFailed();
                        ReservationDetailPresenter.this.b().dismissLoading();

                    }

                    @Override
                    public void onCompleted() {
                        ReservationDetailPresenter.this.b().dismissLoading();
                    }
                });


        subscriptions.add(sub);
    }
}
