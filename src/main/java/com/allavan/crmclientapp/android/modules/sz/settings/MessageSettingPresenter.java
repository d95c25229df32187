/*
 * Sends and reads message-notification switches for MessageSettingActivity and mirrors them into
 * PreferenceUtils booleans. setNotifySetting sends one switch change; on a success code it stores
 * the new state and calls refreshSettings. loadNotifySettings reads the switches from the server
 * and overwrites the same local flags. Both store a switch as on exactly when its value string is
 * "0". Requests run on an IO thread, report on the main thread and are registered in the
 * caller-owned CompositeSubscription.
 */
package com.allavan.crmclientapp.android.modules.sz.settings;

import com.baronzhang.android.library.a.d_2;
import com.allavan.crmclientapp.android.data.entity.CuscResult;
import com.allavan.crmclientapp.android.modules.sz.activity.MessageSettingActivity;
import com.allavan.crmclientapp.android.modules.sz.bean.SettingStatusBean;
import com.allavan.crmclientapp.android.modules.xxzx.api.NotifySettingApi;
import com.allavan.crmclientapp.android.modules.xxzx.api.SettingStatusApi;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.util.utils.T;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

import java.util.List;
import java.util.TreeMap;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class MessageSettingPresenter extends XPresent<MessageSettingActivity> {
    private static final String TAG = "f";

    private CompositeSubscription subscriptions;
    public MessageSettingPresenter(CompositeSubscription subscriptions){
        this.subscriptions=subscriptions;
    }

    /**
     * type and operationType are sent as given. The handler below captures the same two strings so
     * it can update the matching local flag once the server accepts the change.
     */
    public void setNotifySetting(String type,String operationType){
        TreeMap<String,String> data=new TreeMap<>();
        data.put("type",type);
        data.put("operationType",operationType);
        Subscription subscribe= NotifySettingApi.getInstance().fetchStatus(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult<String>>() {
                    @Override
                    public void onNext(CuscResult<String> t) {
                        handleSetResult(t);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a failure toast. No preference is written
                        // and refreshSettings is not called, so the stored switches keep their
                        // previous values.
                        T.showToastSafe("设置失败");
                    }
                    @Override
                    public void onCompleted() {

                    }

                    private void handleSetResult(CuscResult<String> t) {
                        {
                            com.d.b.a_2.e(t.getResult());
                            // Any code other than "00000" does nothing here, not even a toast or a
                            // refresh.
                            if(t.getCode().equals("00000")){
                                T.showToastSafe("设置成功");
                                // Example: type "3" with operationType "0" stores
                                // preferential_activities_on = true, and operationType "1" stores
                                // false. Any other type writes nothing but still reaches
                                // refreshSettings.
                                switch (type){
                                    case "0":   //系统消息开关
                                        PreferenceUtils.getInstance(getV().context).setBoolean("system_notify_on",operationType.equals("0"));
                                        break;
                                    case "3":   //优惠活动开关
                                        PreferenceUtils.getInstance(getV().context).setBoolean("preferential_activities_on",operationType.equals("0"));
                                        break;
                                }
                                getV().refreshSettings();

                            }

                        }
                    }
                });
        subscriptions.add(subscribe);
    }


    /**
     * Sends an empty parameter map. Errors are swallowed, so a failed load leaves the stored flags
     * untouched and no refresh happens.
     */
    public void loadNotifySettings(){

        TreeMap<String,String> data=new TreeMap<>();
        Subscription subscribe= SettingStatusApi.getInstance().loadSettingStatus(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(d_2.a())
                .subscribe(new Subscriber<CuscResult>() {
                    @Override
                    public void onNext(CuscResult t) {

                        handleLoadResult(t);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // The raw result is treated as a list of SettingStatusBean with no runtime
                    // check; the annotation only hides that warning.
                    @SuppressWarnings("unchecked")
                    private void handleLoadResult(CuscResult<List<SettingStatusBean>> t) {
                        {
                            if(t.getCode().equals("00000")){
                                if(t.getResult()!=null&&t.getResult().size()!=0){
                                    for (SettingStatusBean bean:t.getResult()){

                                        // Beans with a type other than "0" or "3" are skipped. If
                                        // a type appears twice, the later bean's value wins
                                        // because each write overwrites the key.
                                        switch (bean.getType()){
                                            case "0":   //系统消息开关
                                                PreferenceUtils.getInstance(getV().context).setBoolean("system_notify_on",bean.getSetting().equals("0"));
                                                break;
                                            case "3":   //优惠活动开关
                                                PreferenceUtils.getInstance(getV().context).setBoolean("preferential_activities_on",bean.getSetting().equals("0"));
                                                break;
                                        }

                                    }
                                }else {     //如果服务器返回为空，把默认数据传给本地
                                    //在线服务开关
                                    PreferenceUtils.getInstance(getV().context).setBoolean("online_service_on",true);
                                    //系统消息开关
                                    PreferenceUtils.getInstance(getV().context).setBoolean("system_notify_on",true);
                                    //优惠活动开关
                                    PreferenceUtils.getInstance(getV().context).setBoolean("preferential_activities_on",true);
                                }
                                // refreshSettings runs only for code "00000", after either branch
                                // has written its preferences. The empty-list defaults also turn
                                // on online_service_on, a key the non-empty branch does not write.
                                getV().refreshSettings();
                            }

                        }
                    }
                });
        subscriptions.add(subscribe);
    }

}
