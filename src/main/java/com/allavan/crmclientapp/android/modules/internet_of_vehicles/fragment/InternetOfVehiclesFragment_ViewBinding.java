/*
 * Binds the fifteen view fields of InternetOfVehiclesFragment and attaches click handling to five
 * of them. For each clickable area the constructor finds the view, casts it into the fragment's
 * field, and keeps the same view in its own field here. It then sets a debouncing listener that
 * forwards the tap to onViewClicked. unbind nulls the fragment's fields, removes those five
 * listeners using the kept views, and clears the kept views. Like any ButterKnife binding it may
 * be unbound only once.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.youth.banner.Banner;

public class InternetOfVehiclesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of it.
   */
  private InternetOfVehiclesFragment target;

  /**
   * This field and the four below keep the clickable views so unbind can remove their listeners
   * after the fragment's own fields are nulled.
   */
  private View maintainLlView;

  private View homeCarRllView;

  private View healthRlView;

  private View distanceRlView;

  private View dayRlView;

  @UiThread
  public InternetOfVehiclesFragment_ViewBinding(final InternetOfVehiclesFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup; each lookup's result is copied into its own field before
    // view is reassigned.
    View view;
    target.carHomeBanner = Utils.findRequiredViewAsType(source, R.id.car_home_banner, "field 'carHomeBanner'", Banner.class);
    // findRequiredView plus castView lets the same View object be both stored in the typed field
    // and given a listener. The description names the field and the method for the failure
    // message.
    view = Utils.findRequiredView(source, R.id.maintain_ll, "field 'maintainLl' and method 'onViewClicked'");
    target.maintainLl = Utils.castView(view, R.id.maintain_ll, "field 'maintainLl'", RelativeLayout.class);
    maintainLlView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks and calls doClick only for
    // the ones it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.entertainmentTv = Utils.findRequiredViewAsType(source, R.id.entertainment_tv, "field 'entertainmentTv'", TextView.class);
    target.wifiDataTv = Utils.findRequiredViewAsType(source, R.id.wifi_data_tv, "field 'wifiDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_car_rll, "field 'homeCarRll' and method 'onViewClicked'");
    target.homeCarRll = Utils.castView(view, R.id.home_car_rll, "field 'homeCarRll'", LinearLayout.class);
    homeCarRllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fractionHealthTv = Utils.findRequiredViewAsType(source, R.id.fraction_health_tv, "field 'fractionHealthTv'", TextView.class);
    target.baoyangKmTv = Utils.findRequiredViewAsType(source, R.id.baoyang_km_tv, "field 'baoyangKmTv'", TextView.class);
    target.baoyangTimeTv = Utils.findRequiredViewAsType(source, R.id.baoyang_time_tv, "field 'baoyangTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Bound as a plain View, matching the fragment's field type.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.locationIm = Utils.findRequiredViewAsType(source, R.id.location_im, "field 'locationIm'", ImageView.class);
    target.gotoDetailIm = Utils.findRequiredViewAsType(source, R.id.goto_detail_im, "field 'gotoDetailIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.health_rl, "field 'healthRl' and method 'onViewClicked'");
    target.healthRl = Utils.castView(view, R.id.health_rl, "field 'healthRl'", RelativeLayout.class);
    healthRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.distance_rl, "field 'distanceRl' and method 'onViewClicked'");
    target.distanceRl = Utils.castView(view, R.id.distance_rl, "field 'distanceRl'", RelativeLayout.class);
    distanceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_rl, "field 'dayRl' and method 'onViewClicked'");
    target.dayRl = Utils.castView(view, R.id.day_rl, "field 'dayRl'", RelativeLayout.class);
    dayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetOfVehiclesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carHomeBanner = null;
    target.maintainLl = null;
    target.entertainmentTv = null;
    target.wifiDataTv = null;
    target.homeCarRll = null;
    target.fractionHealthTv = null;
    target.baoyangKmTv = null;
    target.baoyangTimeTv = null;
    target.addressTv = null;
    target.statusView = null;
    target.locationIm = null;
    target.gotoDetailIm = null;
    target.healthRl = null;
    target.distanceRl = null;
    target.dayRl = null;

    // Removing the listener means the view no longer holds the anonymous class, and through it the
    // captured fragment.
    maintainLlView.setOnClickListener(null);
    maintainLlView = null;
    homeCarRllView.setOnClickListener(null);
    homeCarRllView = null;
    healthRlView.setOnClickListener(null);
    healthRlView = null;
    distanceRlView.setOnClickListener(null);
    distanceRlView = null;
    dayRlView.setOnClickListener(null);
    dayRlView = null;
  }
}
