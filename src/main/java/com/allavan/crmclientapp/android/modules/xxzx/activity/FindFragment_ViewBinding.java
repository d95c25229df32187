/*
 * Butter Knife binding for FindFragment. After the base class binds its own views, the constructor
 * looks up six views by id in the source layout and assigns them to the fragment's package-visible
 * fields; unbind clears them again.
 */
package com.allavan.crmclientapp.android.modules.xxzx.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListFragment_ViewBinding;

public class FindFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has a
    // different type, so every @BindView field needs a matching view of that type.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws here; the fragment's fields are nulled before the base class clears
    // its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUser = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.statusView = null;

    super.unbind();
  }
}
