/*
 * Butter Knife binding for MessageCenterActivity. It looks up every @BindView field in the layout
 * and attaches click listeners to the five ids the activity handles in onViewClicked. The
 * constructor keeps each clickable view in a field of its own, so unbind can remove the listeners
 * after it has nulled the activity's fields. The one-argument constructor binds against the
 * activity window's decor view. unbind can succeed only once, and a second call throws.
 */
package com.allavan.crmclientapp.android.modules.xxzx.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private MessageCenterActivity target;

  /**
   * Clickable views held apart from the activity's fields, because those are nulled first and the
   * listeners still have to be removed afterwards.
   */
  private View backLayoutView;
  private View navigationUserLayoutView;
  private View serviceParentView;
  private View systemMessageView;
  private View activityMessageView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate here so the plain View can be kept and given a listener. Both
    // calls throw with the description text if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on a row starts only one screen. All five listeners call the
    // same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLayerHead = Utils.findRequiredViewAsType(source, R.id.tv_layer_head, "field 'tvLayerHead'", TextView.class);
    target.navigationUser = Utils.findRequiredViewAsType(source, R.id.navigation_user, "field 'navigationUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.navigation_user_layout, "field 'navigationUserLayout' and method 'onViewClicked'");
    target.navigationUserLayout = Utils.castView(view, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    navigationUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.farmInputSave = Utils.findRequiredViewAsType(source, R.id.farm_input_save, "field 'farmInputSave'", TextView.class);
    target.messageIm = Utils.findRequiredViewAsType(source, R.id.message_im, "field 'messageIm'", ImageView.class);
    target.serviceContentTv = Utils.findRequiredViewAsType(source, R.id.service_content_tv, "field 'serviceContentTv'", TextView.class);
    target.serviceMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.service_message_time_tv, "field 'serviceMessageTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_parent_ll, "field 'serviceParentLl' and method 'onViewClicked'");
    target.serviceParentLl = Utils.castView(view, R.id.service_parent_ll, "field 'serviceParentLl'", LinearLayout.class);
    serviceParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemMessageIm = Utils.findRequiredViewAsType(source, R.id.system_message_im, "field 'systemMessageIm'", ImageView.class);
    target.systemMessageContentTv = Utils.findRequiredViewAsType(source, R.id.system_message_content_tv, "field 'systemMessageContentTv'", TextView.class);
    target.systemMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.system_message_time_tv, "field 'systemMessageTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_message_ll, "field 'systemMessageLl' and method 'onViewClicked'");
    target.systemMessageLl = Utils.castView(view, R.id.system_message_ll, "field 'systemMessageLl'", LinearLayout.class);
    systemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityMessageIm = Utils.findRequiredViewAsType(source, R.id.activity_message_im, "field 'activityMessageIm'", ImageView.class);
    target.messageActivityTv = Utils.findRequiredViewAsType(source, R.id.message_activity_tv, "field 'messageActivityTv'", TextView.class);
    target.activityMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_time_tv, "field 'activityMessageTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_message_ll, "field 'activityMessageLl' and method 'onViewClicked'");
    target.activityMessageLl = Utils.castView(view, R.id.activity_message_ll, "field 'activityMessageLl'", LinearLayout.class);
    activityMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and the field cleared first, so any later call hits the exception.
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbinding.
    target.backLayout = null;
    target.tvLayerHead = null;
    target.navigationUser = null;
    target.navigationUserLayout = null;
    target.farmInputSave = null;
    target.messageIm = null;
    target.serviceContentTv = null;
    target.serviceMessageTimeTv = null;
    target.serviceParentLl = null;
    target.systemMessageIm = null;
    target.systemMessageContentTv = null;
    target.systemMessageTimeTv = null;
    target.systemMessageLl = null;
    target.activityMessageIm = null;
    target.messageActivityTv = null;
    target.activityMessageTimeTv = null;
    target.activityMessageLl = null;

    // These five fields are all set once the constructor returns, so the listener removal here
    // cannot meet a null until unbind has already run.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    navigationUserLayoutView.setOnClickListener(null);
    navigationUserLayoutView = null;
    serviceParentView.setOnClickListener(null);
    serviceParentView = null;
    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
    activityMessageView.setOnClickListener(null);
    activityMessageView = null;
  }
}
