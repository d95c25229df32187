/*
 * Fills a PickDateActivity's view fields from its layout, attaches its click handlers, and removes
 * both again in unbind. The two-argument constructor finds each view by id under the given root
 * and casts it to the field's type. The back layout and the seven weekday radio buttons get
 * listeners that call the activity's onViewClicked methods. Those clicked views are also kept in
 * this object's own fields so unbind can detach their listeners later. unbind may run once per
 * binding; a second call throws IllegalStateException.
 */
package com.allavan.crmclientapp.android.modules.wxby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.flyco.roundview.RoundTextView;

/**
 * Holds every reference needed to undo the binding. The activity keeps only the typed fields, and
 * the listener-bearing views are tracked here.
 */
public class PickDateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind. A null value is how a repeated
   * unbind is detected.
   */
  private PickDateActivity target;

  /**
   * Same object as target.backLayout, kept here because unbind nulls the activity's field before
   * it removes this view's listener.
   */
  private View backLayoutView;

  /**
   * Views of the seven weekday radio buttons, one field per day. Each has a listener that unbind
   * must clear.
   */
  private View weekDay1RbView;

  private View weekDay2RbView;

  private View weekDay3RbView;

  private View weekDay4RbView;

  private View weekDay5RbView;

  private View weekDay6RbView;

  private View weekDay7RbView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's whole window hierarchy.
   */
  @UiThread
  public PickDateActivity_ViewBinding(PickDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickDateActivity_ViewBinding(final PickDateActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same View object can be cast into the field, stored for
    // unbinding, and given a listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener filters rapid repeated taps before the activity sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back layout uses the no-argument onViewClicked, unlike the radio buttons, which pass
        // the clicked view.
        target.onViewClicked();
      }
    });
    // Views without click handling are fetched already cast and are not kept locally, since unbind
    // only needs to null the activity's fields for them.
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    target.weekDay1Tv = Utils.findRequiredViewAsType(source, R.id.week_day1_tv, "field 'weekDay1Tv'", TextView.class);
    target.weekDay2Tv = Utils.findRequiredViewAsType(source, R.id.week_day2_tv, "field 'weekDay2Tv'", TextView.class);
    target.weekDay3Tv = Utils.findRequiredViewAsType(source, R.id.week_day3_tv, "field 'weekDay3Tv'", TextView.class);
    target.weekDay4Tv = Utils.findRequiredViewAsType(source, R.id.week_day4_tv, "field 'weekDay4Tv'", TextView.class);
    target.weekDay5Tv = Utils.findRequiredViewAsType(source, R.id.week_day5_tv, "field 'weekDay5Tv'", TextView.class);
    target.weekDay6Tv = Utils.findRequiredViewAsType(source, R.id.week_day6_tv, "field 'weekDay6Tv'", TextView.class);
    target.weekDay7Tv = Utils.findRequiredViewAsType(source, R.id.week_day7_tv, "field 'weekDay7Tv'", TextView.class);
    // Each weekday button forwards itself as p0, so a single onViewClicked(View) can tell the
    // seven days apart by the view's id.
    view = Utils.findRequiredView(source, R.id.week_day1_rb, "field 'weekDay1Rb' and method 'onViewClicked'");
    target.weekDay1Rb = Utils.castView(view, R.id.week_day1_rb, "field 'weekDay1Rb'", RadioButton.class);
    weekDay1RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day2_rb, "field 'weekDay2Rb' and method 'onViewClicked'");
    target.weekDay2Rb = Utils.castView(view, R.id.week_day2_rb, "field 'weekDay2Rb'", RadioButton.class);
    weekDay2RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day3_rb, "field 'weekDay3Rb' and method 'onViewClicked'");
    target.weekDay3Rb = Utils.castView(view, R.id.week_day3_rb, "field 'weekDay3Rb'", RadioButton.class);
    weekDay3RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day4_rb, "field 'weekDay4Rb' and method 'onViewClicked'");
    target.weekDay4Rb = Utils.castView(view, R.id.week_day4_rb, "field 'weekDay4Rb'", RadioButton.class);
    weekDay4RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day5_rb, "field 'weekDay5Rb' and method 'onViewClicked'");
    target.weekDay5Rb = Utils.castView(view, R.id.week_day5_rb, "field 'weekDay5Rb'", RadioButton.class);
    weekDay5RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day6_rb, "field 'weekDay6Rb' and method 'onViewClicked'");
    target.weekDay6Rb = Utils.castView(view, R.id.week_day6_rb, "field 'weekDay6Rb'", RadioButton.class);
    weekDay6RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day7_rb, "field 'weekDay7Rb' and method 'onViewClicked'");
    target.weekDay7Rb = Utils.castView(view, R.id.week_day7_rb, "field 'weekDay7Rb'", RadioButton.class);
    weekDay7RbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group holding the weekday buttons is bound only as a field; clicks are handled on the
    // individual buttons above.
    target.weekRg = Utils.findRequiredViewAsType(source, R.id.week_rg, "field 'weekRg'", RadioGroup.class);
    // One round status label per weekday, bound in the same day order, 1 to 7, as the text and
    // radio fields.
    target.weekDay1StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day1_status_tv, "field 'weekDay1StatusTv'", RoundTextView.class);
    target.weekDay2StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day2_status_tv, "field 'weekDay2StatusTv'", RoundTextView.class);
    target.weekDay3StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day3_status_tv, "field 'weekDay3StatusTv'", RoundTextView.class);
    target.weekDay4StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day4_status_tv, "field 'weekDay4StatusTv'", RoundTextView.class);
    target.weekDay5StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day5_status_tv, "field 'weekDay5StatusTv'", RoundTextView.class);
    target.weekDay6StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day6_status_tv, "field 'weekDay6StatusTv'", RoundTextView.class);
    target.weekDay7StatusTv = Utils.findRequiredViewAsType(source, R.id.week_day7_status_tv, "field 'weekDay7StatusTv'", RoundTextView.class);
    target.dateChooseVpg = Utils.findRequiredViewAsType(source, R.id.date_choose_vpg, "field 'dateChooseVpg'", ViewPager.class);
  }

  /**
   * Order matters: the target reference is captured and cleared before any field is touched. A
   * failure partway through therefore still leaves the binding marked as cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickDateActivity target = this.target;
    // A second unbind reaches this with target already null and throws instead of dereferencing
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity, so the activity no longer points into the
    // layout once unbound.
    target.backLayout = null;
    target.tvLayerHead = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.weekDay1Tv = null;
    target.weekDay2Tv = null;
    target.weekDay3Tv = null;
    target.weekDay4Tv = null;
    target.weekDay5Tv = null;
    target.weekDay6Tv = null;
    target.weekDay7Tv = null;
    target.weekDay1Rb = null;
    target.weekDay2Rb = null;
    target.weekDay3Rb = null;
    target.weekDay4Rb = null;
    target.weekDay5Rb = null;
    target.weekDay6Rb = null;
    target.weekDay7Rb = null;
    target.weekRg = null;
    target.weekDay1StatusTv = null;
    target.weekDay2StatusTv = null;
    target.weekDay3StatusTv = null;
    target.weekDay4StatusTv = null;
    target.weekDay5StatusTv = null;
    target.weekDay6StatusTv = null;
    target.weekDay7StatusTv = null;
    target.dateChooseVpg = null;

    // The listeners capture the final target, so detaching them removes the views' path back to
    // the activity. The locally held views are then released.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    weekDay1RbView.setOnClickListener(null);
    weekDay1RbView = null;
    weekDay2RbView.setOnClickListener(null);
    weekDay2RbView = null;
    weekDay3RbView.setOnClickListener(null);
    weekDay3RbView = null;
    weekDay4RbView.setOnClickListener(null);
    weekDay4RbView = null;
    weekDay5RbView.setOnClickListener(null);
    weekDay5RbView = null;
    weekDay6RbView.setOnClickListener(null);
    weekDay6RbView = null;
    weekDay7RbView.setOnClickListener(null);
    weekDay7RbView = null;
  }
}
