/*
 * Butter Knife binding for BaseListActivity. The constructor finds six views by id inside a source
 * view, which defaults to the window's decor view, and stores them in the activity's BindView
 * fields. unbind clears those fields.
 */
package com.allavan.crmclientapp.android.base.basecopy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // The decor view is the window's top view, so every id set by the activity's content view can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUserLayout = null;
    target.farmInputSave = null;
    target.rvList = null;
    target.srlList = null;
  }
}
