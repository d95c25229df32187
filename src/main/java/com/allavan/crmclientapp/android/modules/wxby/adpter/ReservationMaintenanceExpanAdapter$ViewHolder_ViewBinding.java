/*
 * Binds the five view fields of ReservationMaintenanceExpanAdapter.ViewHolder to a child row and
 * clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class through
 * its name.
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

public class ReservationMaintenanceExpanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReservationMaintenanceExpanAdapter.ViewHolder target;

  /**
   * Looks up each id under the child row and checks its type, so reservationmaintenance_child_item
   * must hold all five; a missing or wrongly typed view fails during binding.
   */
  @UiThread
  public ReservationMaintenanceExpanAdapter$ViewHolder_ViewBinding(ReservationMaintenanceExpanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.selectChildItemCIm = Utils.findRequiredViewAsType(source, R.id.select_child_item_cIm, "field 'selectChildItemCIm'", CheckImageview.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productTagRtv = Utils.findRequiredViewAsType(source, R.id.product_tag_rtv, "field 'productTagRtv'", RoundTextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.indicatorIm = Utils.findRequiredViewAsType(source, R.id.indicator_im, "field 'indicatorIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationMaintenanceExpanAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's references to views; this binding keeps no
    // listeners.
    target.selectChildItemCIm = null;
    target.productNameTv = null;
    target.productTagRtv = null;
    target.productPriceTv = null;
    target.indicatorIm = null;
  }
}
