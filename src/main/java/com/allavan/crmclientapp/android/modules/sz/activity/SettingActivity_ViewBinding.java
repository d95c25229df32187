/*
 * Connects SettingActivity's annotated fields to the views under a root and wires their clicks.
 * For each of the twelve clickable ids, the constructor looks up the view, type-checks it into the
 * activity field, keeps the raw view privately, and attaches a listener that forwards to
 * onViewClicked. Three further views only get a type-checked lookup and no listener. unbind undoes
 * all of this: it clears the target reference, nulls all fifteen activity fields and removes every
 * listener. A second call to unbind throws.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.SettingItemView;
import com.flyco.roundview.RoundTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null means unbind has already run.
   */
  private SettingActivity target;

  /**
   * These private copies exist because unbind nulls the activity's fields before it removes
   * listeners, and by then it still needs the views to detach them.
   */
  private View userinfoSiView;
  private View messageSiView;
  private View updateSiView;
  private View systemMsgCountView;
  private View updateFlView;
  private View aboutUsSiView;
  private View clearCacheSiView;
  private View changeOriginalPhoneSiView;
  private View personalLocationSiView;
  private View changePwdSiView;
  private View logoutRtvView;
  private View backLayoutView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first, or every
   * required lookup fails.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names both the field and
    // the method, so the error points at what needs the view. castView then throws if the view is
    // not the declared type.
    view = Utils.findRequiredView(source, R.id.setting_userinfo_si, "field 'settingUserinfoSi' and method 'onViewClicked'");
    target.settingUserinfoSi = Utils.castView(view, R.id.setting_userinfo_si, "field 'settingUserinfoSi'", SettingItemView.class);
    userinfoSiView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_message_si, "field 'settingMessageSi' and method 'onViewClicked'");
    target.settingMessageSi = Utils.castView(view, R.id.setting_message_si, "field 'settingMessageSi'", SettingItemView.class);
    messageSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update_si, "field 'settingUpdateSi' and method 'onViewClicked'");
    target.settingUpdateSi = Utils.castView(view, R.id.setting_update_si, "field 'settingUpdateSi'", SettingItemView.class);
    updateSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_msg_count, "field 'tvSystemMsgCount' and method 'onViewClicked'");
    target.tvSystemMsgCount = Utils.castView(view, R.id.tv_system_msg_count, "field 'tvSystemMsgCount'", RoundTextView.class);
    systemMsgCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container is wired like the rest, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.setting_update_fl, "field 'settingUpdateFl' and method 'onViewClicked'");
    target.settingUpdateFl = Utils.castView(view, R.id.setting_update_fl, "field 'settingUpdateFl'", FrameLayout.class);
    updateFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us_si, "field 'settingAboutUsSi' and method 'onViewClicked'");
    target.settingAboutUsSi = Utils.castView(view, R.id.setting_about_us_si, "field 'settingAboutUsSi'", SettingItemView.class);
    aboutUsSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache_si, "field 'settingClearCacheSi' and method 'onViewClicked'");
    target.settingClearCacheSi = Utils.castView(view, R.id.setting_clear_cache_si, "field 'settingClearCacheSi'", SettingItemView.class);
    clearCacheSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_original_phone_si, "field 'changeOriginalPhoneSi' and method 'onViewClicked'");
    target.changeOriginalPhoneSi = Utils.castView(view, R.id.change_original_phone_si, "field 'changeOriginalPhoneSi'", SettingItemView.class);
    changeOriginalPhoneSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_location_si, "field 'personalLocationSi' and method 'onViewClicked'");
    target.personalLocationSi = Utils.castView(view, R.id.personal_location_si, "field 'personalLocationSi'", SettingItemView.class);
    personalLocationSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_pwd_si, "field 'settingChangePwdSi' and method 'onViewClicked'");
    target.settingChangePwdSi = Utils.castView(view, R.id.setting_change_pwd_si, "field 'settingChangePwdSi'", SettingItemView.class);
    changePwdSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Logout needs the same debounce, so a double tap does not raise two confirmation dialogs.
    view = Utils.findRequiredView(source, R.id.setting_logout_rtv, "field 'settingLogoutRtv' and method 'onViewClicked'");
    target.settingLogoutRtv = Utils.castView(view, R.id.setting_logout_rtv, "field 'settingLogoutRtv'", RoundTextView.class);
    logoutRtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back row is bound both as a field and as a click target that ends in finish().
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are only bound as fields. No listener is set on them, so unbind has nothing to
    // detach for them.
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and this.target is nulled before the fields are cleared.
    // A repeated unbind then sees null at the check and throws instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree.
    target.settingUserinfoSi = null;
    target.settingMessageSi = null;
    target.settingUpdateSi = null;
    target.tvSystemMsgCount = null;
    target.settingUpdateFl = null;
    target.settingAboutUsSi = null;
    target.settingClearCacheSi = null;
    target.changeOriginalPhoneSi = null;
    target.personalLocationSi = null;
    target.settingChangePwdSi = null;
    target.settingLogoutRtv = null;
    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUserLayout = null;
    target.farmInputSave = null;

    // Each listener captures the activity. Removing them stops the views from keeping the finished
    // activity reachable.
    userinfoSiView.setOnClickListener(null);
    userinfoSiView = null;
    messageSiView.setOnClickListener(null);
    messageSiView = null;
    updateSiView.setOnClickListener(null);
    updateSiView = null;
    systemMsgCountView.setOnClickListener(null);
    systemMsgCountView = null;
    updateFlView.setOnClickListener(null);
    updateFlView = null;
    aboutUsSiView.setOnClickListener(null);
    aboutUsSiView = null;
    clearCacheSiView.setOnClickListener(null);
    clearCacheSiView = null;
    changeOriginalPhoneSiView.setOnClickListener(null);
    changeOriginalPhoneSiView = null;
    personalLocationSiView.setOnClickListener(null);
    personalLocationSiView = null;
    changePwdSiView.setOnClickListener(null);
    changePwdSiView = null;
    logoutRtvView.setOnClickListener(null);
    logoutRtvView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
