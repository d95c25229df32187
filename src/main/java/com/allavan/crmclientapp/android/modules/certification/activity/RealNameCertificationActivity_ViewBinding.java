/*
 * Connects RealNameCertificationActivity's annotated view fields and its onViewClicked handler to
 * the views in a layout, and later disconnects them. The constructor looks up each required view
 * by id, casts it to the field's type and assigns it to the activity. The seven clickable views
 * also get a debouncing listener that forwards to onViewClicked, and they are kept in this
 * object's fields. unbind clears the activity's fields and removes those listeners, and can
 * succeed only once.
 */
package com.allavan.crmclientapp.android.modules.certification.activity;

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
import com.flyco.roundview.RoundTextView;

public class RealNameCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the binding as already cleared.
   */
  private RealNameCertificationActivity target;

  /**
   * These view references exist only so unbind can remove the click listeners it added.
   */
  private View backLayoutView;
  private View takeFaceView;
  private View takeBackView;
  private View exampleView;
  private View photoInHandView;
  private View confirmView;
  private View iKnowView;

  @UiThread
  public RealNameCertificationActivity_ViewBinding(RealNameCertificationActivity target) {
    // Uses the window's decor view as the source, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameCertificationActivity_ViewBinding(final RealNameCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView fails if the found view is not a LinearLayout.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores a second click in the same frame, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.successInisiableLl = Utils.findRequiredViewAsType(source, R.id.success_invisiable_ll, "field 'successInisiableLl'", LinearLayout.class);
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.navigationUserLayout = Utils.findRequiredViewAsType(source, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.take_face_im, "field 'takeFaceIm' and method 'onViewClicked'");
    target.takeFaceIm = Utils.castView(view, R.id.take_face_im, "field 'takeFaceIm'", ImageView.class);
    takeFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_back_im, "field 'takeBackIm' and method 'onViewClicked'");
    target.takeBackIm = Utils.castView(view, R.id.take_back_im, "field 'takeBackIm'", ImageView.class);
    takeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_im, "field 'exampleIm' and method 'onViewClicked'");
    target.exampleIm = Utils.castView(view, R.id.example_im, "field 'exampleIm'", ImageView.class);
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_in_hand_im, "field 'photoInHandIm' and method 'onViewClicked'");
    target.photoInHandIm = Utils.castView(view, R.id.photo_in_hand_im, "field 'photoInHandIm'", ImageView.class);
    photoInHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on the confirm button reach the validation and submit branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.confirm_realname_tv, "field 'confirmRealnameTv' and method 'onViewClicked'");
    target.confirmRealnameTv = Utils.castView(view, R.id.confirm_realname_tv, "field 'confirmRealnameTv'", RoundTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The success image and text only need field assignment; they have no click handling.
    target.certificationSuccessIm = Utils.findRequiredViewAsType(source, R.id.certification_success_im, "field 'certificationSuccessIm'", ImageView.class);
    target.okText = Utils.findRequiredViewAsType(source, R.id.ok_text, "field 'okText'", TextView.class);
    // The success-panel button is bound even while the panel is hidden, so it works as soon as the
    // panel becomes visible.
    view = Utils.findRequiredView(source, R.id.i_know_now_tv, "field 'iKnowNowTv' and method 'onViewClicked'");
    target.iKnowNowTv = Utils.castView(view, R.id.i_know_now_tv, "field 'iKnowNowTv'", RoundTextView.class);
    iKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.certificationSuccessRl = Utils.findRequiredViewAsType(source, R.id.certification_success_rl, "field 'certificationSuccessRl'", RelativeLayout.class);
    // Last lookup; if any earlier lookup threw, no field after it was assigned.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameCertificationActivity target = this.target;
    // A second unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the fields are nulled.
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.backLayout = null;
    target.successInisiableLl = null;
    target.tvLayerHead = null;
    target.farmInputSave = null;
    target.navigationUserLayout = null;
    target.takeFaceIm = null;
    target.takeBackIm = null;
    target.exampleIm = null;
    target.photoInHandIm = null;
    target.confirmRealnameTv = null;
    target.certificationSuccessIm = null;
    target.okText = null;
    target.iKnowNowTv = null;
    target.certificationSuccessRl = null;
    target.headLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    takeFaceView.setOnClickListener(null);
    takeFaceView = null;
    takeBackView.setOnClickListener(null);
    takeBackView = null;
    exampleView.setOnClickListener(null);
    exampleView = null;
    photoInHandView.setOnClickListener(null);
    photoInHandView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
