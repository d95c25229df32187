/*
 * Connects ReservationMaintenanceActivity's view fields to the views of its layout and wires the
 * back button. The constructor looks up each id under the source view, checks its type and stores
 * it on the activity. unbind reverses this: it clears every field and the back listener, and it
 * may run only once per binding.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.allavan.crmclientapp.android.R;
import com.flyco.roundview.RoundTextView;

public class ReservationMaintenanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReservationMaintenanceActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewBackLayout;

  @UiThread
  public ReservationMaintenanceActivity_ViewBinding(ReservationMaintenanceActivity target) {
    // Uses the activity's window decor view as the root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationMaintenanceActivity_ViewBinding(final ReservationMaintenanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without back_layout fails here with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    viewBackLayout = view;
    // The debouncing listener drops rapid repeat taps before it calls onViewClicked on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.reservationmaintenanceFexpanls = Utils.findRequiredViewAsType(source, R.id.reservationmaintenance_fexpanls, "field 'reservationmaintenanceFexpanls'", FloatingGroupExpandableListView.class);
    target.commitProductOrderTv = Utils.findRequiredViewAsType(source, R.id.commit_product_order_tv, "field 'commitProductOrderTv'", RoundTextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.productDescribeTv = Utils.findRequiredViewAsType(source, R.id.product_describe_tv, "field 'productDescribeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationMaintenanceActivity target = this.target;
    // A second unbind fails here instead of clearing an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUser = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.reservationmaintenanceFexpanls = null;
    target.commitProductOrderTv = null;
    target.productPriceTv = null;
    target.productDescribeTv = null;

    // Detaches the listener so the view no longer holds the anonymous listener that references the
    // activity.
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
  }
}
