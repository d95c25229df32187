/*
 * Wires UpdatePhoneNumActivity's annotated fields to views found under a root view. Clicks on the
 * request-code, confirm and back views all go to onViewClicked, which tells them apart by view id.
 * The three clickable views are kept in fields so that unbind can later detach their listeners;
 * unbind also nulls every bound field on the activity and can run only once.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.flyco.roundview.RoundTextView;

public class UpdatePhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private UpdatePhoneNumActivity target;

  private View  getCodeView;
  private View  updateView;
  private View  backView;

  @UiThread
  public UpdatePhoneNumActivity_ViewBinding(UpdatePhoneNumActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneNumActivity_ViewBinding(final UpdatePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or if the view is not of the
    // given class. A layout change therefore fails here at binding rather than later.
    target.originalPhoneEt = Utils.findRequiredViewAsType(source, R.id.original_phone_et, "field 'originalPhoneEt'", EditText.class);
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.new_phone_et, "field 'newPhoneEt'", EditText.class);
    target.updatePhoneVcodeEt = Utils.findRequiredViewAsType(source, R.id.update_phone_vcode_et, "field 'updatePhoneVcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetphone_getcode_tv, "field 'resetPhoneGetcodeTv' and method 'onViewClicked'");
    target.resetPhoneGetcodeTv = Utils.castView(view, R.id.resetphone_getcode_tv, "field 'resetPhoneGetcodeTv'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. The clicked view is
    // passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.originalPwdEt = Utils.findRequiredViewAsType(source, R.id.original_pwd_et, "field 'originalPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_update_rtv, "field 'phoneUpdateRtv' and method 'onViewClicked'");
    target.phoneUpdateRtv = Utils.castView(view, R.id.phone_update_rtv, "field 'phoneUpdateRtv'", RoundTextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneNumActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originalPhoneEt = null;
    target.newPhoneEt = null;
    target.updatePhoneVcodeEt = null;
    target.resetPhoneGetcodeTv = null;
    target.originalPwdEt = null;
    target.phoneUpdateRtv = null;
    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUserLayout = null;
    target.farmInputSave = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
