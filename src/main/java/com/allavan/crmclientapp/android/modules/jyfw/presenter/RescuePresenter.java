/*
 * Runs the server calls behind the rescue list: a paged query, a cancel and a delete, each built
 * from a TreeMap of string parameters. Each request runs on the io scheduler and delivers on the
 * main thread. It calls showRescueList, showCancelResult or showDeleteResult only when the
 * response code is "00000". Every subscription is added to the CompositeSubscription passed to the
 * constructor, which the fragment supplies through createPresenter, so the owner of that container
 * decides when pending requests are dropped.
 */
package com.allavan.crmclientapp.android.modules.jyfw.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.jyfw.fragment.RescueListFragment;
import com.allavan.crmclientapp.android.modules.jyfw.model.entity.RescueInfo;
import com.allavan.crmclientapp.android.modules.jyfw.model.repository.RescueSiteRepositoryImpl;
import com.allavan.crmclientapp.android.util.utils.T;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RescuePresenter extends h<RescueListFragment> {

    /**
     * Shared with the caller, not created here; this class only adds to it and never unsubscribes
     * anything itself.
     */
    private CompositeSubscription subscriptions;

    public RescuePresenter(CompositeSubscription presenterArgs) {
        subscriptions = presenterArgs;
    }

    public void loadRescueList(String pageNumber, boolean isFresh, int type){
        // Only a refresh asks for the loading indicator. The dismiss calls below run for both
        // kinds of load.
        if (isFresh){
            b().showLoading("");
        }
        SortedMap<String, String> params = new TreeMap<>();
        // list types 2 and 3 filter by status, any other type loads all
        switch (type){
            case 2:
                params.put("status", "1");
                break;
            case 3:
                params.put("status", "2");
                break;
        }
        // Type 3 with page "2" gives {pageNumber=2, status=2}. The TreeMap keeps its keys sorted,
        // so pageNumber comes before status.
        params.put("pageNumber",pageNumber);
        // onNext casts the response to a result holding a list of RescueInfo without checking it.
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().queryRescues(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Completion and error both dismiss the loading indicator, so it does not
                        // stay up after a failed refresh.
                        RescuePresenter.this.b().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        RescuePresenter.this.b().showError();
                        RescuePresenter.this.b().dismissLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        CuscResult<List<RescueInfo>> result = (CuscResult<List<RescueInfo>>) o;
                        handleRescueList(result);
                    }
                    public void handleRescueList(CuscResult<List<RescueInfo>> result) {
                        // Any other code skips both the list update and showContent. The loading
                        // indicator is still dismissed once the stream completes.
                        if (result.getCode().equals("00000")) {
                            RescuePresenter.this.b().showRescueList(result.getResult());
                            RescuePresenter.this.b().showContent();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void cancelRescue(String id){
        SortedMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().insertRescuePicture(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows a toast.
                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("取消失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        CuscResult<String> result = (CuscResult<String>) o;
                        handleCancelResult(result);
                    }

                    public void handleCancelResult(CuscResult<String> result) {
                        // A code other than "00000" reports nothing, so the user sees neither
                        // success nor failure. On success the fragment's broadcast reloads the
                        // list.
                        if (result.getCode().equals("00000")) {
                            RescuePresenter.this.b().showCancelResult("成功");
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same shape as cancelRescue: only the id is sent, errors are handled the same way, and
     * showDeleteResult("成功") is called only for code "00000".
     */
    public void deleteRescue(String id){
        SortedMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        Subscription subscription = RescueSiteRepositoryImpl.getInstance().saveRescueEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.baronzhang.android.library.a.d_2.a())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToastSafe("删除失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        CuscResult<String> result = (CuscResult<String>) o;
                        handleDeleteResult(result);
                    }

                    public void handleDeleteResult(CuscResult<String> result) {
                        // As with cancel, any other code produces no callback and no message.
                        if (result.getCode().equals("00000")) {
                            RescuePresenter.this.b().showDeleteResult("成功");
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
