/*
 * Runs the two server calls behind the message center: paged list loading and a per-message update
 * that either marks the message read or deletes it. Each call builds a sorted parameter map,
 * subscribes on an io thread, handles the result on the Android main thread, and adds its
 * subscription to the CompositeSubscription passed to the constructor. Results reach
 * SystemMessageCenterActivity only when the reply code is "00000". Lists arrive through
 * showMessageList followed by nextPage, and updates through markRead or onDeleteSucceed with the
 * row position the caller supplied.
 */
package com.allavan.crmclientapp.android.modules.xxzx.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xxzx.activity.SystemMessageCenterActivity;
import com.allavan.crmclientapp.android.modules.xxzx.model.MessageUpdateApi;
import com.allavan.crmclientapp.android.modules.xxzx.model.SystemMessageListApi;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SystemMessagePresenter extends h<SystemMessageCenterActivity> {
    private CompositeSubscription lifecycle;

    public SystemMessagePresenter(CompositeSubscription lifecycle) {
        this.lifecycle = lifecycle;
    }


    /**
     * isRefresh only decides whether the loading indicator is shown; it is hidden on completion or
     * error either way. Example: type "-1" and page "1" send {pageNum=1, type=-1}.
     */
    public void loadSystemMessages(String pageNum,String messageType, boolean isRefresh) {
        if (isRefresh){
            b().showLoading("");
        }

        SortedMap<String, String> params = new TreeMap<>();
        params.put("type", messageType);
        params.put("pageNum", pageNum);
        Subscription subscription = SystemMessageListApi.getInstance()
                .fetchSystemMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<List<MessageNewsBean>>>() {
                    @Override
                    public void onCompleted() {
                        SystemMessagePresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not follow an error, so the indicator is hidden here,
                        // after the error view is shown.
                        SystemMessagePresenter.this.b().showErrorView();
                        SystemMessagePresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onNext(CuscResult<List<MessageNewsBean>> listCuscResult) {
                        handleResult(listCuscResult);
                    }

                    private void handleResult(CuscResult<List<MessageNewsBean>> result) {
                        // nextPage is called only after a list has been accepted and shown, so it
                        // is not called for a failed or rejected request.
                        if (result.getCode().equals("00000")){
                            SystemMessagePresenter.this.b().showMessageList(result.getResult());
                            SystemMessagePresenter.this.b().nextPage();
                        }
                    }
                });


        lifecycle.add(subscription);
    }

    // readAction 为 true 时标记已读，否则删除消息
    public void updateMessage(String value, boolean readAction, String delet, String msgId, final int position) {
        // Only one of value and delet is sent, picked by readAction. Example: a read of id m at
        // row 4 sends {messageId=m, readState=1} and then calls markRead(4); a delete sends
        // {delFlag=0, messageId=m} and then calls onDeleteSucceed(4).
        SortedMap<String, String> params = new TreeMap<>();
        if (readAction) {
            params.put("readState", value);
        } else {
            params.put("delFlag", delet);
        }
        params.put("messageId", msgId);

        Subscription subscription = MessageUpdateApi.getInstance()
                .updateMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    // The update handlers stay empty: no indicator is used for updates, and a
                    // failed update leaves the row as it was.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CuscResult<String> stringCuscResult) {
                        handleResult(stringCuscResult);
                    }

                    private void handleResult(CuscResult<String> result) {
                        if (result.getCode().equals("00000")){
                            // readAction and position are captured from the call, so each reply
                            // acts on the row index it was sent for.
                            if (readAction) {
                                SystemMessagePresenter.this.b().markRead(position);
                            } else {
                                SystemMessagePresenter.this.b().onDeleteSucceed(position);
                            }
                        }
                    }
                });


        lifecycle.add(subscription);
    }
}
