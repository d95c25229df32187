/*
 * Handles SettingActivity's account and maintenance actions: logout, cache cleanup and the
 * new-version badge. logout ends the session on the server, then wipes the local session held in
 * preferences and in MainApplicaton's static fields. clearCache and refreshCacheSize work on the
 * local cache through DataCleanManager, and the size is computed off the main thread.
 * checkAppUpdate only toggles a badge view. The network calls share one pattern: the request runs
 * on an IO thread, callbacks run on the main thread, and each subscription is registered in the
 * constructor's CompositeSubscription.
 */
package com.allavan.crmclientapp.android.modules.sz.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.SettingActivity;
import com.allavan.crmclientapp.android.modules.sz.api.CheckUpdateApi;
import com.allavan.crmclientapp.android.modules.sz.api.LogoutApi;
import com.allavan.crmclientapp.android.modules.sz.bean.CheckUpdateAppVO;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.DataCleanManager;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.util.utils.UIUtils;
import com.allavan.crmclientapp.android.util.utils.UserLoginStateChangeEvent;
import com.allavan.crmclientapp.android.widget.SettingItemView;
import com.flyco.roundview.RoundTextView;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.SortedMap;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class SettingPresenter extends XPresent<SettingActivity> {
    private static final String TAG = "b";

    private CompositeSubscription subscriptions;
    public SettingPresenter(CompositeSubscription subscriptions){
        this.subscriptions=subscriptions;
    }

    public void logout(){
        // When nobody is logged in, no request is sent; the loading state is hidden and the screen
        // is finished at once.
        if(MainApplicaton.isLoggedIn==false){
            T.showToastSafe("用户未登录");
            getV().hideLoading();
            getV().finish();
            return;
        }
        // The stored user name is sent under the key "phone". This needs loginResult to be set
        // whenever isLoggedIn is true.
        String userName= MainApplicaton.loginResult.getUserName();
        SortedMap<String,String> data=new TreeMap<>();
        data.put("phone", userName);
        Subscription subscribe= LogoutApi.getInstance().logout(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> t) {

                        handleLogoutResult(t);
                    }

                    @Override
                    public void onCompleted() {
                        getV().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The local session stays as it was, so the app
                        // still counts as logged in.
                        com.d.b.a_2.e(e.toString());
                        getV().hideLoading();
                    }

                    /**
                     * 退出登录的处理
                     * @param t 结果
                     */
                    private void handleLogoutResult(CuscResult<String> t) {
                        {
                            // A code other than "00000" leaves the session intact; only
                            // onCompleted's hideLoading runs. On success, preferences are cleared
                            // and the static fields reset before the event is built, so the event
                            // carries false for both flags.
                            if(t.getCode().equals("00000")){
                                T.showToastSafe("退出成功");
                                //清除SP里面的数据
                                PreferenceUtils.getInstance(getV().getActivity()).clear(getV().getActivity());
                                //清除App中的登录信息
                                MainApplicaton.loginResult.setToken("");
                                MainApplicaton.loginResult.setUserName("");
                                MainApplicaton.isLoggedIn=false;
                                MainApplicaton.hasVehicleService=false;
                                UserLoginStateChangeEvent event=new UserLoginStateChangeEvent(MainApplicaton.isLoggedIn,MainApplicaton.hasVehicleService);
                                cn.droidlover.xdroidmvp.c.a_2.a().a(event);

                                // finish() only schedules the close, so getActivity() can still
                                // start LoginActivity right after it.
                                getV().finish();
                                Intent intent=new Intent(getV().getActivity(), LoginActivity.class);
                                getV().getActivity().startActivity(intent);
                            }

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    public void clearCache(SettingItemView sivCacheSize, Activity activity) {
        DialogUtil.showBasicDialog(activity, "清理缓存", "确定清理缓存吗?", (dialog, isOkBtnClick) -> {
            // Only the OK button clears the cache, dismisses the dialog and refreshes the size
            // label. Any other click returns with no action in this callback.
            if (isOkBtnClick) {
                // 执行清理操作
                DataCleanManager.clearAllCache(activity);
                T.showToastSafe("缓存清理成功");

                dialog.dismiss();
                // Refreshing after the clear makes the label show the size that remains, instead
                // of the old value.
                refreshCacheSize(sivCacheSize, activity);
            }

        });
    }

    public void refreshCacheSize(SettingItemView sivCacheSize, Activity activity){
        // The size is read on a new background thread, and the label update is wrapped in
        // UIUtils.runInMainThread. Each call starts its own thread, so when calls overlap,
        // whichever finishes last sets the text.
        new Thread(()->{
            String totalCacheSize = DataCleanManager.getTotalCacheSize(activity);
            UIUtils.runInMainThread(()->{
                sivCacheSize.setDetailText(totalCacheSize);
            });
        }).start();
    }

    /**
     * 对比app版本信息
     *
     * @param alertDotNewVersion 新版本提示红点
     */
    public void checkAppUpdate(RoundTextView alertDotNewVersion) {
        TreeMap<String, String> data = new TreeMap<>();
        Subscription subscription =
                CheckUpdateApi.getInstance().checkUpdate(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(d_2.a()).subscribe(
                        new Subscriber<CuscResult<CheckUpdateAppVO>>() {
                            @Override
                            public void onNext(CuscResult<CheckUpdateAppVO> t) {
                                handleUpdateResult(t);

                            }

                            @Override
                            public void onError(Throwable e) {
                                com.d.b.a_2.e(e.toString());
                            }

                            private void handleUpdateResult(CuscResult<CheckUpdateAppVO> t) {
                                // On a success code, the method returns early when there is no
                                // badge view or when the c_2.a check is true for the result.
                                // Otherwise the same check on getUrl() picks the badge state: true
                                // makes it INVISIBLE, false makes it VISIBLE.
                                if (t.getCode().equals("00000")) {
                                    if(alertDotNewVersion ==null){
                                        return;
                                    }
                                    if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(t.getResult())){
                                        return;
                                    }
                                    if(cn.droidlover.xdroidmvp.e.b_2.c_2.a(t.getResult().getUrl())){
                                        alertDotNewVersion.setVisibility(View.INVISIBLE);
                                    }else {
                                        //设置红点显示
                                        alertDotNewVersion.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // A non-success code shows the server message. Network errors
                                    // in onError are only logged and leave the badge unchanged.
                                    T.showToastSafe(t.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
        subscriptions.add(subscription);
    }
}
