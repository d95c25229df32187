/*
 * Binds TextActivity's three view fields by type-checked lookup under a root, which defaults to
 * the window's decor view. No listeners are attached here, since the back click is set in bindUI.
 */
package com.allavan.crmclientapp.android.modules.sz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class TextActivity_ViewBinding implements Unbinder {
  private TextActivity target;

  /**
   * The decor view holds views only after setContentView, so binding any earlier throws on the
   * first required lookup.
   */
  @UiThread
  public TextActivity_ViewBinding(TextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextActivity_ViewBinding(TextActivity target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views. The back-row lambda set in bindUI is left attached.
    target.contentTv = null;
    target.backLayout = null;
    target.tvLayerHead = null;
  }
}
