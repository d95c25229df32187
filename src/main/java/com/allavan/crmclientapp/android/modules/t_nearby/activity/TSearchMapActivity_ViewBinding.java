/*
 * Connects TSearchMapActivity's annotated fields to the views in its layout and sends taps on
 * seven of them to the activity's onViewClicked, as a ButterKnife Unbinder with no parent binding.
 * The two-argument constructor looks up each view by id and casts it to the field's type. For
 * clickable views it also keeps its own reference and attaches a debouncing listener. unbind
 * reverses this once: it nulls every field it set on the activity, detaches and forgets the seven
 * listeners, and throws if called again.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.widget.flowtaglayout.FlowTagLayout;
import com.flyco.roundview.RoundTextView;

public class TSearchMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on that.
   */
  private TSearchMapActivity target;

  /**
   * References to the seven clickable views, kept only so that unbind can remove their listeners.
   */
  private View backImgView;

  private View searchTvView;

  private View washCarRtvView;

  private View addOilRtvView;

  private View parkingRtvView;

  private View toiletRtvView;

  private View searchClearLlView;

  @UiThread
  public TSearchMapActivity_ViewBinding(TSearchMapActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSearchMapActivity_ViewBinding(final TSearchMapActivity target, View source) {
    // No parent class binds anything here, so target is stored first and the lookups follow
    // directly.
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with the quoted field and
    // method names. A view of the wrong type makes castView throw, so the layout and field types
    // must agree.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // All seven listeners forward to the same onViewClicked, which switches on the view id. The
    // debouncing wrapper drops a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // searchEdt, searchTagLayout and searchParentLl have no click binding, so only the typed field
    // is set.
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTagLayout = Utils.findRequiredViewAsType(source, R.id.search_tag_layout, "field 'searchTagLayout'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.search_clear_ll, "field 'searchClearLl' and method 'onViewClicked'");
    target.searchClearLl = Utils.castView(view, R.id.search_clear_ll, "field 'searchClearLl'", LinearLayout.class);
    searchClearLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchParentLl = Utils.findRequiredViewAsType(source, R.id.search_parent_ll, "field 'searchParentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_oil_rtv, "field 'addOilRtv' and method 'onViewClicked'");
    target.addOilRtv = Utils.castView(view, R.id.add_oil_rtv, "field 'addOilRtv'", RoundTextView.class);
    addOilRtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking_rtv, "field 'parkingRtv' and method 'onViewClicked'");
    target.parkingRtv = Utils.castView(view, R.id.parking_rtv, "field 'parkingRtv'", RoundTextView.class);
    parkingRtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toilet_rtv, "field 'toiletRtv' and method 'onViewClicked'");
    target.toiletRtv = Utils.castView(view, R.id.toilet_rtv, "field 'toiletRtv'", RoundTextView.class);
    toiletRtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wash_car_rtv, "field 'washCarRtv' and method 'onViewClicked'");
    target.washCarRtv = Utils.castView(view, R.id.wash_car_rtv, "field 'washCarRtv'", RoundTextView.class);
    washCarRtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TSearchMapActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the activity, so clearing these fields and also detaching the
    // listeners below is what lets the activity be released.
    target.backImg = null;
    target.searchEdt = null;
    target.searchTv = null;
    target.searchTagLayout = null;
    target.searchClearLl = null;
    target.searchParentLl = null;
    target.addOilRtv = null;
    target.parkingRtv = null;
    target.toiletRtv = null;
    target.washCarRtv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    searchClearLlView.setOnClickListener(null);
    searchClearLlView = null;
    addOilRtvView.setOnClickListener(null);
    addOilRtvView = null;
    parkingRtvView.setOnClickListener(null);
    parkingRtvView = null;
    toiletRtvView.setOnClickListener(null);
    toiletRtvView = null;
    washCarRtvView.setOnClickListener(null);
    washCarRtvView = null;
  }
}
