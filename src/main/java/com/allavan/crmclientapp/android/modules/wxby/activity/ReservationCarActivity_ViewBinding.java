/*
 * Binds ReservationCarActivity's two own views on top of the list views the base binding handles.
 * The constructor lets super bind first, then fills navigationUserLayout and footRtv, and unbind
 * clears these two before delegating to super. A second unbind throws at the null check.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ReservationCarActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept separately from the base class's reference, so this layer can tell on its own whether its
   * fields were already cleared.
   */
  private ReservationCarActivity target;

  @UiThread
  public ReservationCarActivity_ViewBinding(ReservationCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationCarActivity_ViewBinding(ReservationCarActivity target, View source) {
    // Runs first, so the base list fields are bound before this activity's own fields.
    super(target, source);

    this.target = target;

    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.footRtv = Utils.findRequiredViewAsType(source, R.id.foot_rtv, "field 'footRtv'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ReservationCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationUserLayout = null;
    target.footRtv = null;

    // Called last, after this layer's fields are nulled, so the base binding's own state check and
    // cleanup still run.
    super.unbind();
  }
}
