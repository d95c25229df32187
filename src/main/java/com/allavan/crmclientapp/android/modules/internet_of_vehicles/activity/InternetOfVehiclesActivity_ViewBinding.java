/*
 * Implements ButterKnife's Unbinder for InternetOfVehiclesActivity. The constructor finds each
 * view the activity binds, casts it to the field's type and assigns it. For the seven views named
 * in @OnClick it installs a DebouncingOnClickListener that forwards to onViewClicked. Those views
 * are also kept here so unbind can detach their listeners; unbind clears both the activity's
 * fields and these references, and it works only once.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class InternetOfVehiclesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind uses that to detect it has already run.
   */
  private InternetOfVehiclesActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the activity's fields
   * are already nulled.
   */
  private View carRbView;
  private View mallRbView;
  private View driverRbView;
  private View guideRbView;
  private View floatBtnView;
  private View backLayoutView;
  private View changeCarTvView;

  @UiThread
  public InternetOfVehiclesActivity_ViewBinding(InternetOfVehiclesActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetOfVehiclesActivity_ViewBinding(final InternetOfVehiclesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    // Each clickable view is found once and then cast, so the same View gets both the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.car_rb, "field 'carRb' and method 'onViewClicked'");
    target.carRb = Utils.castView(view, R.id.car_rb, "field 'carRb'", RadioButton.class);
    carRbView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previously accepted click
    // has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_rb, "field 'mallRb' and method 'onViewClicked'");
    // mallRb is bound as a TextView, which matches its field type in the activity.
    target.mallRb = Utils.castView(view, R.id.mall_rb, "field 'mallRb'", TextView.class);
    mallRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_rb, "field 'driverhRb' and method 'onViewClicked'");
    target.driverhRb = Utils.castView(view, R.id.driver_rb, "field 'driverhRb'", RadioButton.class);
    driverRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_rb, "field 'guideRb' and method 'onViewClicked'");
    target.guideRb = Utils.castView(view, R.id.guide_rb, "field 'guideRb'", TextView.class);
    guideRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onViewClicked'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
    floatBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainHomeSrl = Utils.findRequiredViewAsType(source, R.id.main_home_srl, "field 'mainHomeSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_car_tv, "field 'changeCarTv' and method 'onViewClicked'");
    target.changeCarTv = Utils.castView(view, R.id.change_car_tv, "field 'changeCarTv'", TextView.class);
    changeCarTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statusView is a plain View field, so no cast is needed.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.carHomeTopRl = Utils.findRequiredViewAsType(source, R.id.car_home_top_rl, "field 'carHomeTopRl'", RelativeLayout.class);
    target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetOfVehiclesActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto the views after unbinding.
    target.mainFrame = null;
    target.carRb = null;
    target.mallRb = null;
    target.driverhRb = null;
    target.guideRb = null;
    target.mainRg = null;
    target.floatBtn = null;
    target.mainHomeSrl = null;
    target.backLayout = null;
    target.changeCarTv = null;
    target.statusView = null;
    target.carHomeTopRl = null;
    target.bg_view = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    carRbView.setOnClickListener(null);
    carRbView = null;
    mallRbView.setOnClickListener(null);
    mallRbView = null;
    driverRbView.setOnClickListener(null);
    driverRbView = null;
    guideRbView.setOnClickListener(null);
    guideRbView = null;
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    changeCarTvView.setOnClickListener(null);
    changeCarTvView = null;
  }
}
