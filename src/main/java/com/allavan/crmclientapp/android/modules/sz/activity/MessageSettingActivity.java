/*
 * Presents message notification settings as four on/off rows. initView paints the rows from four
 * booleans read from PreferenceUtils and then asks MessageSettingPresenter to load the notify
 * settings. refreshSettings is public and rereads the preferences each time, so calling it again
 * repaints the rows. A click flips the matching in-memory flag and passes a setting code and the
 * new state to the presenter.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.sz.settings.MessageSettingPresenter;
import com.allavan.crmclientapp.android.util.PreferenceUtils;
import com.allavan.crmclientapp.android.widget.SettingItemView;

import rx.subscriptions.CompositeSubscription;

public class MessageSettingActivity extends BaseCopyActivity  {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;
    @BindView(R.id.online_service_si)
    SettingItemView onlineServiceSi;
    @BindView(R.id.subscribemessage_si)
    SettingItemView subscribemessageSi;
    @BindView(R.id.systemnotify_si)
    SettingItemView systemnotifySi;
    @BindView(R.id.preferentialactivities_si)
    SettingItemView preferentialactivitiesSi;

    /**
     * In-memory switch states, seeded from preferences in refreshSettings and flipped on click.
     * Each flag is flipped before the request is sent, so it holds the requested value, not a
     * confirmed one.
     */
    private boolean onlineServiceOn;
    private boolean subscribeMessageOn;
    private boolean systemNotifyOn;
    private boolean preferentialActivitiesOn;

    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return newPresenter(presenterArgs);
    }

    @Override
    protected void initView() {
        tvLayerHead.setText("消息设置");
        // Rows are painted from stored preferences before the presenter load starts, so the last
        // saved state is visible while loading.
        refreshSettings();
        ((MessageSettingPresenter) getPresenter()).loadNotifySettings();
    }

    /**
     * Each preference key drives one row: true shows setting_on and false shows setting_close.
     * Calling this again overwrites all four flags, which discards any flips not yet written to
     * preferences.
     */
    public void refreshSettings() {
        onlineServiceOn = PreferenceUtils.getInstance(context).getBoolean("online_service_on");
        subscribeMessageOn = PreferenceUtils.getInstance(context).getBoolean("subscribe_message_on");
        systemNotifyOn = PreferenceUtils.getInstance(context).getBoolean("system_notify_on");
        preferentialActivitiesOn = PreferenceUtils.getInstance(context).getBoolean("preferential_activities_on");

        onlineServiceSi.getIvSettingRightIcon().setImageResource(onlineServiceOn ? R.mipmap.setting_on : R.mipmap.setting_close);
        subscribemessageSi.getIvSettingRightIcon().setImageResource(subscribeMessageOn ? R.mipmap.setting_on : R.mipmap.setting_close);
        systemnotifySi.getIvSettingRightIcon().setImageResource(systemNotifyOn ? R.mipmap.setting_on : R.mipmap.setting_close);
        preferentialactivitiesSi.getIvSettingRightIcon().setImageResource(preferentialActivitiesOn ? R.mipmap.setting_on : R.mipmap.setting_close);
    }

    protected MessageSettingPresenter newPresenter(CompositeSubscription args) {
        return new MessageSettingPresenter(args);
    }

    public static void start(Activity activity) {
        a_2.a(activity).a(MessageSettingActivity.class).a();
    }

    /**
     * The first argument to setNotifySetting picks the setting. For example, a tap on
     * systemnotify_si while it is off makes systemNotifyOn true and sends ("0", "0"); a tap on
     * preferentialactivities_si while it is on sends ("3", "1").
     */
    @OnClick({R.id.online_service_si, R.id.subscribemessage_si, R.id.systemnotify_si, R.id.preferentialactivities_si, R.id.back_layout})
    public void onViewClicked(View view) {
        // 开关切换后提交：开启传 "0"，关闭传 "1"
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.systemnotify_si:
                // The row icon is not repainted here; it changes only when refreshSettings runs
                // again.
                systemNotifyOn = !systemNotifyOn;
                ((MessageSettingPresenter) getPresenter()).setNotifySetting("0", systemNotifyOn ? "0" : "1");
                break;
            case R.id.preferentialactivities_si:
                preferentialActivitiesOn = !preferentialActivitiesOn;
                ((MessageSettingPresenter) getPresenter()).setNotifySetting("3", preferentialActivitiesOn ? "0" : "1");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected String getTitleText() {
        return "消息设置";
    }
}
