/*
 * Binds the six title-bar views of XcjlFragment and releases them. The constructor finds each id
 * in source and stores the view in the fragment's field, failing if a view is missing or of the
 * wrong type. unbind clears these fields before the base binding releases its own.
 */
package com.allavan.crmclientapp.android.modules.xcjl.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment_ViewBinding;

public class XcjlFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private XcjlFragment target;

  @UiThread
  public XcjlFragment_ViewBinding(XcjlFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the type differs, naming the field in
    // the message.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    XcjlFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUser = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.rlTitle = null;

    // The base fields are released last, after this class's own.
    super.unbind();
  }
}
