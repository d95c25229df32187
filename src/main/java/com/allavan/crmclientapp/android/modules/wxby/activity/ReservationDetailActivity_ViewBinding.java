/*
 * Connects ReservationDetailActivity's annotated view fields to the views in a given root and
 * routes clicks on the back layout and confirm button to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. unbind reverses this work: it
 * nulls every bound field and detaches both click listeners, and it may run only once per binding.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.flyco.roundview.RoundTextView;

public class ReservationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private ReservationDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View backLayoutView;
  private View confirmButtonView;

  @UiThread
  public ReservationDetailActivity_ViewBinding(ReservationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationDetailActivity_ViewBinding(final ReservationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from source, so a
    // layout lacking back_layout fails here rather than later.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Debounced listener, so rapid repeat taps are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are found and cast in one step; a missing id or a wrong view
    // type throws.
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.reservationDetailRcv = Utils.findRequiredViewAsType(source, R.id.reservation_detail_rcv, "field 'reservationDetailRcv'", RecyclerView.class);
    target.reservationDetailSrl = Utils.findRequiredViewAsType(source, R.id.reservation_detail_srl, "field 'reservationDetailSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_button_tv, "field 'confirmButtonTv' and method 'onViewClicked'");
    target.confirmButtonTv = Utils.castView(view, R.id.confirm_button_tv, "field 'confirmButtonTv'", RoundTextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUser = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.reservationDetailRcv = null;
    target.reservationDetailSrl = null;
    target.confirmButtonTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
