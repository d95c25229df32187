package com.allavan.crmclientapp.android.modules.xxzx.presenter;

import cn.droidlover.xdroidmvp.mvp.h;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.xxzx.activity.MessageCenterActivity;
import com.allavan.crmclientapp.android.modules.xxzx.model.MessageNewsRepository;
import com.allavan.crmclientapp.android.modules.xxzx.bean.MessageNewsBean;
import com.allavan.crmclientapp.android.util.utils.DateUtil;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

import java.util.List;
import java.util.TreeMap;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Builds the system row and the notice row of the message center from a single request.
 */
public class MessageCenterPresenter extends h<MessageCenterActivity> {

    private CompositeSubscription lifecycle;
    public MessageCenterPresenter(CompositeSubscription lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void loadMessages() {
        b().showLoading("加载中...");

        // No page or type is sent, so both rows are taken from the same result list.
        TreeMap<String, String> params = new TreeMap<>();

        Subscription subscription = MessageNewsRepository.getInstance().fetchList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<List<MessageNewsBean>>>() {
                    @Override
                    public void onCompleted() {
                        MessageCenterPresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and the summary is not updated, unlike the other
                        // presenters, which call onLoadFailure.
                        com.d.b.a_2.e(e.toString());
                        MessageCenterPresenter.this.b().hideLoading();
                    }

                    @Override
                    public void onNext(CuscResult<List<MessageNewsBean>> listCuscResult) {
                        handleResult(listCuscResult);
                    }

                    private void handleResult(CuscResult<List<MessageNewsBean>> result) {
                        com.d.b.a_2.e(result + "----" + result.getResult());
                        // 是否有未读消息，未读状态为空或 "0"
                        boolean isUnread2System = false;
                        boolean isUnread2Notice = false;


                        // These placeholders are what is shown when the code is not "00000" or the
                        // result is null or empty.
                        String noticeContent = "暂无相关数据";
                        String noticeTime = "";
                        String sysContent = "暂无相关数据";
                        String systemTime = "";


                        if (result.getCode().equals("00000") && result.getResult() != null && result.getResult().size() > 0){

                            // 只取第一条非公告消息
                            int systemCount = 0;
                            // Every type "3" item overwrites the notice fields, so the last one in
                            // the list wins. Only the first item of any other type fills the
                            // system fields. For example, [sys A, notice B, sys C, notice D] gives
                            // system A and notice D.
                            for (MessageNewsBean bean : result.getResult()) {
                                if ("3".equals(bean.getType())) {
                                    // A read state of "1" clears the flag. Any other value that is
                                    // not "0" and does not pass the check leaves the flag as the
                                    // previous notice set it.
                                    if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(bean.getReadState()) || bean.getReadState().equals("0")) {
                                        isUnread2Notice = true;
                                    } else if (bean.getReadState().equals("1")) {
                                        isUnread2Notice = false;
                                    }
                                    noticeContent = bean.getContent();
                                    noticeTime = DateUtil.formatTime(bean.getCreateDate());
                                    noticeTime = cn.droidlover.xdroidmvp.e.b_2.a_2.f(noticeTime);
                                } else {
                                    if (systemCount < 1) {
                                        if (cn.droidlover.xdroidmvp.e.b_2.c_2.a(bean.getReadState()) || bean.getReadState().equals("0")) {
                                            isUnread2System = true;
                                        } else if (bean.getReadState().equals("1")) {
                                            isUnread2System = false;
                                        }
                                        sysContent = bean.getContent();
                                        systemTime = DateUtil.formatTime(bean.getCreateDate());
                                        systemTime = cn.droidlover.xdroidmvp.e.b_2.a_2.f(systemTime);
                                        systemCount++;
                                    }
                                }
                            }
                        }
                        // The first two texts and the false flag are always the same. Only the
                        // system and notice values vary.
                        MessageCenterPresenter.this.b().showMessageSummary("",
                                "暂无相关数据",
                                systemTime,
                                sysContent,
                                noticeTime,
                                noticeContent,
                                false,
                                isUnread2System,
                                isUnread2Notice);
                    }
                });


        lifecycle.add(subscription);
    }


}
