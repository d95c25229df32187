/*
 * Binds the navigation layout and footer button of ChooseCertificationCarActivity on top of what
 * BaseListActivity_ViewBinding binds. The base constructor runs first, and unbind clears these two
 * fields before calling the base unbind.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity_ViewBinding;
import com.flyco.roundview.RoundTextView;

public class ChooseCertificationCarActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ChooseCertificationCarActivity target;

  @UiThread
  public ChooseCertificationCarActivity_ViewBinding(ChooseCertificationCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCertificationCarActivity_ViewBinding(ChooseCertificationCarActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.footRtv = Utils.findRequiredViewAsType(source, R.id.foot_rtv, "field 'footRtv'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ChooseCertificationCarActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationUserLayout = null;
    target.footRtv = null;

    // Runs last so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
