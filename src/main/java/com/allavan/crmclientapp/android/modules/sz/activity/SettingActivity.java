/*
 * Runs the settings screen. initView sets the header and asks the SettingPresenter to check for an
 * app update, passing it the badge view. onResume refreshes the cache size and the version text
 * each time the screen comes back to the front. A single click handler dispatches on view id: it
 * opens other screens, hands cache clearing and logout to the presenter, or finishes.
 * onActivityResult sends the user to LoginActivity when the password or phone screen returns its
 * success code. Every presenter call casts getPresenter() to SettingPresenter, so
 * createSettingPresenter must keep returning that type.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.g.a_2;
import cn.droidlover.xdroidmvp.mvp.h;

import com.allavan.crmclientapp.android.MainApplicaton;
import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseCopyActivity;
import com.allavan.crmclientapp.android.modules.grzl.acticity.GRZLDetilActivity;
import com.allavan.crmclientapp.android.modules.sz.settings.SettingPresenter;
import com.allavan.crmclientapp.android.modules.wdcx.activity.Wdcx_Activity;
import com.allavan.crmclientapp.android.modules.yhdl.activity.LoginActivity;
import com.allavan.crmclientapp.android.util.utils.AppUpdateUtil;
import com.allavan.crmclientapp.android.util.utils.Constant;
import com.allavan.crmclientapp.android.util.utils.DialogUtil;
import com.allavan.crmclientapp.android.util.utils.T;
import com.allavan.crmclientapp.android.widget.SettingItemView;
import com.flyco.roundview.RoundTextView;

import rx.subscriptions.CompositeSubscription;

/**
 * 设置
 */

public class SettingActivity extends BaseCopyActivity {
    @BindView(R.id.setting_userinfo_si)
    SettingItemView settingUserinfoSi;
    @BindView(R.id.setting_message_si)
    SettingItemView settingMessageSi;
    @BindView(R.id.setting_update_si)
    SettingItemView settingUpdateSi;
    @BindView(R.id.tv_system_msg_count)
    RoundTextView tvSystemMsgCount;
    @BindView(R.id.setting_update_fl)
    FrameLayout settingUpdateFl;
    @BindView(R.id.setting_about_us_si)
    SettingItemView settingAboutUsSi;
    @BindView(R.id.setting_clear_cache_si)
    SettingItemView settingClearCacheSi;
    // 修改手机号
    @BindView(R.id.change_original_phone_si)
    SettingItemView changeOriginalPhoneSi;
    // 个人位置
    @BindView(R.id.personal_location_si)
    SettingItemView personalLocationSi;
    @BindView(R.id.setting_change_pwd_si)
    SettingItemView settingChangePwdSi;
    @BindView(R.id.setting_logout_rtv)
    RoundTextView settingLogoutRtv;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_layer_head)
    TextView tvLayerHead;
    @BindView(R.id.navigation_user_layout)
    LinearLayout navigationUserLayout;
    @BindView(R.id.farm_input_save)
    TextView farmInputSave;


    /**
     * Construction goes through createSettingPresenter so a subclass can swap the presenter, but
     * it must still be a SettingPresenter or the casts below throw ClassCastException.
     */
    @Override
    protected h createPresenter(CompositeSubscription presenterArgs) {
        return createSettingPresenter(presenterArgs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initView() {
        tvLayerHead.setText("设置");
        settingUpdateSi.setDetailText(cn.droidlover.xdroidmvp.e.b_2.g.b(context));//获取版本号
        ((SettingPresenter) getPresenter()).checkAppUpdate(tvSystemMsgCount);
    }


    protected SettingPresenter createSettingPresenter(CompositeSubscription presenterArgs) {
        return new SettingPresenter(presenterArgs);
    }

    @Override
    protected void onResume() {
        // super.onResume() runs first. The cache row is then recomputed on every resume, unlike
        // initView, so the size it shows is current each time the user comes back from another
        // screen.
        super.onResume();
        ((SettingPresenter) getPresenter()).refreshCacheSize(settingClearCacheSi, context);
        // This repeats the detail text set in initView, so the row is set again on every resume.
        settingUpdateSi.setDetailText(cn.droidlover.xdroidmvp.e.b_2.g.b(context));

    }

    /**
     * Twelve ids are routed here. setting_update_fl has no case below and ends in default, so a
     * click on it does nothing.
     */
    @OnClick({R.id.setting_userinfo_si, R.id.setting_message_si, R.id.setting_update_si,
            R.id.tv_system_msg_count, R.id.setting_update_fl, R.id.setting_about_us_si,
            R.id.setting_clear_cache_si,
            R.id.change_original_phone_si, R.id.personal_location_si,
            R.id.setting_change_pwd_si, R.id.setting_logout_rtv, R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_original_phone_si:
                //修改手机号
                UpdatePhoneNumActivity.start(context);
                break;
            case R.id.personal_location_si:
                //个人位置
                MainApplicaton.appState = "0";
                // MainApplicaton.appState is set to "0" on the line above, before the launch. It
                // is application-wide static state, so it stays set after this screen closes.
                startActivity(new Intent(this, Wdcx_Activity.class));
                break;
            case R.id.setting_userinfo_si:
                //个人资料
                startActivity(new Intent(context, GRZLDetilActivity.class));
                break;
            case R.id.setting_message_si:
                //消息设置
                MessageSettingActivity.start(context);
                break;
            case R.id.setting_update_si:
                //检测更新
                AppUpdateUtil.checkVersion(this, true);
                break;
            case R.id.setting_about_us_si:
                AboutActivity.start(context);
                break;
            // Passes the same row and context pair that onResume gives refreshCacheSize, so the
            // presenter can update the row it shows.
            case R.id.setting_clear_cache_si:
                ((SettingPresenter) getPresenter()).clearCache(settingClearCacheSi, context);
                break;
            case R.id.setting_change_pwd_si:
                UpdatePwdActivity.start(context);
                break;
            case R.id.setting_logout_rtv:
                // The callback gets a boolean rather than a button index. Only true shows the
                // loading text and calls logout. The dialog is dismissed on either answer.
                DialogUtil.showBasicDialog(this, "退出提示", "确定退出当前账号?", (dialog, which) -> {
                    if (which) {
                        showLoading("正在退出...");
                        ((SettingPresenter) getPresenter()).logout();
                    }
                    dialog.dismiss();
                });
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.tv_system_msg_count:
                T.showToastSafe("新消息");
                break;

            default:
                break;
        }
    }


    /**
     * Takes an Activity so the launch starts from the caller's task.
     */
    public static void start(Activity activity) {
        a_2.a(activity).a(SettingActivity.class).a();
    }

    /**
     * Returns the context field inherited from the base activity, not this.
     */
    public Activity getActivity() {
        return context;
    }

    /**
     * Acts only when both the request code and its matching result code agree. Any other pair is
     * ignored. The password path starts LoginActivity and then finishes. The phone path calls
     * finish first and then starts LoginActivity, so both leave the login screen in place of this
     * one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.UPDATE_PWD_REQUESTCODE) {
            if (resultCode == Constant.UPDATE_PWD_RESULT_CODE) {
                //返回登录页
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } else if (requestCode == Constant.UPDATE_PHONE_REQUESTCODE) {
            if (resultCode == Constant.UPDATE_PHONE_RESULT_CODE) {
                //返回登录页
                finish();
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
    }
}
