/*
 * Fills the six view fields of ReservationMaintenanceExpanAdapter.GroupViewHolder from a group row
 * and clears them again. ButterKnife.bind in the holder's constructor finds this class by its name
 * and runs the constructor. unbind nulls the same fields and throws if it is called twice.
 */
package com.allavan.crmclientapp.android.modules.wxby.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.CheckImageview;
import com.flyco.roundview.RoundTextView;

public class ReservationMaintenanceExpanAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ReservationMaintenanceExpanAdapter.GroupViewHolder target;

  /**
   * Each id is required and type-checked, so the group row layout must contain all six, with these
   * view types.
   */
  @UiThread
  public ReservationMaintenanceExpanAdapter$GroupViewHolder_ViewBinding(ReservationMaintenanceExpanAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.selectItemCIm = Utils.findRequiredViewAsType(source, R.id.select_item_cIm, "field 'selectItemCIm'", CheckImageview.class);
    target.kindOfReservationTv = Utils.findRequiredViewAsType(source, R.id.kind_of_reservation_tv, "field 'kindOfReservationTv'", TextView.class);
    target.tipsSuggestRtv = Utils.findRequiredViewAsType(source, R.id.tips_suggest_rtv, "field 'tipsSuggestRtv'", RoundTextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe_tv, "field 'describeTv'", TextView.class);
    target.indicatorIm = Utils.findRequiredViewAsType(source, R.id.indicator_im, "field 'indicatorIm'", ImageView.class);
    target.chooseNumTv = Utils.findRequiredViewAsType(source, R.id.choose_num_tv, "field 'chooseNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationMaintenanceExpanAdapter.GroupViewHolder target = this.target;
    // target doubles as the bound flag: null means the holder is already unbound, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are set in this binding, so only the fields need clearing.
    target.selectItemCIm = null;
    target.kindOfReservationTv = null;
    target.tipsSuggestRtv = null;
    target.describeTv = null;
    target.indicatorIm = null;
    target.chooseNumTv = null;
  }
}
