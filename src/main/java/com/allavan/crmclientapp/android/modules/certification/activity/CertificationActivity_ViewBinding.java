/*
 * Connects CertificationActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id, stores it on the activity, and routes clicks on the
 * back layout and both list items to onViewClicked through debouncing listeners. unbind reverses
 * all of it. Construction must come after the layout is set, and unbind may run only once.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.SettingItemView;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View backLayoutView;

  private View certificationView;

  private View progressView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be inflated.
   */
  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // Kept so unbind can later remove the listener from this view.
    backLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.certification_siv, "field 'certificationSiv' and method 'onViewClicked'");
    target.certificationSiv = Utils.castView(view, R.id.certification_siv, "field 'certificationSiv'", SettingItemView.class);
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progess_siv, "field 'progessSiv' and method 'onViewClicked'");
    target.progessSiv = Utils.castView(view, R.id.progess_siv, "field 'progessSiv'", SettingItemView.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partentLl = Utils.findRequiredViewAsType(source, R.id.partent_ll, "field 'partentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second call fails here, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners stops the views and activity from holding on to each other
    // after unbinding.
    target.backLayout = null;
    target.tvLayerHead = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.certificationSiv = null;
    target.progessSiv = null;
    target.partentLl = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    progressView.setOnClickListener(null);
    progressView = null;
  }
}
