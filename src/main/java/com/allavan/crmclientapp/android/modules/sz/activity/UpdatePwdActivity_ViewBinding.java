/*
 * Wires UpdatePwdActivity's fields to views under a root view and attaches click listeners. The
 * confirm view calls onViewClicked and the back view calls finishActivity, and neither receives
 * the clicked view. The two clickable views are kept in fields so that unbind can detach their
 * listeners after clearing every bound field on the activity.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View  pwdUpdateView;
  private View  backView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Defaults the root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source or the view is not the requested
    // class, so layout and field types must stay in step.
    target.usernameEd = Utils.findRequiredViewAsType(source, R.id.username_ed, "field 'usernameEd'", EditText.class);
    target.originalPasswordEt = Utils.findRequiredViewAsType(source, R.id.original_password_et, "field 'originalPasswordEt'", EditText.class);
    target.newPasswordEd = Utils.findRequiredViewAsType(source, R.id.new_password_ed, "field 'newPasswordEd'", EditText.class);
    target.confirmPasswordEd = Utils.findRequiredViewAsType(source, R.id.confirm_password_ed, "field 'confirmPasswordEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_update_rtv, "field 'pwdUpdateRtv' and method 'onViewClicked'");
    target.pwdUpdateRtv = Utils.castView(view, R.id.pwd_update_rtv, "field 'pwdUpdateRtv'", RoundTextView.class);
    pwdUpdateView = view;
    // The debouncing listener drops clicks in quick succession, which limits repeated password
    // update requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'finishActivity'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Fails fast on a second call, since target and the listener fields are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEd = null;
    target.originalPasswordEt = null;
    target.newPasswordEd = null;
    target.confirmPasswordEd = null;
    target.pwdUpdateRtv = null;
    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUserLayout = null;
    target.farmInputSave = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    pwdUpdateView.setOnClickListener(null);
    pwdUpdateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
