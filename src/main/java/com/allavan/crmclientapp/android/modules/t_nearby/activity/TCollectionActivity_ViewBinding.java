/*
 * Wires the views of a TCollectionActivity layout into that activity's fields and sends taps on
 * six of them to its one onViewClicked handler, then undoes all of it on unbind. The two-argument
 * constructor does the work: the base binding runs first, then each view is looked up in the
 * source tree and cast to its field type. Clickable views are also remembered here so their
 * listeners can be removed later. unbind may run only once: it clears the activity's fields,
 * detaches the listeners, and only then hands over to the base class.
 */
package com.allavan.crmclientapp.android.modules.t_nearby.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;
import com.allavan.crmclientapp.android.base.basecopy.BaseListActivity_ViewBinding;

public class TCollectionActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private TCollectionActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so that unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View competeCollectionTvView;

  private View navigationUserLayoutView;

  private View settingHomeRlView;

  private View settingCompanyRlView;

  private View sendToCarImView;

  private View sendCompanyToCarImView;

  @UiThread
  public TCollectionActivity_ViewBinding(TCollectionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCollectionActivity_ViewBinding(final TCollectionActivity target, View source) {
    // The base bindings run before this class's own, so fields declared for the parent activity
    // are set before any of these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in the quoted
    // text, when the id is absent from source. castView throws in the same way when the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.compete_collection_tv, "field 'competeCollectionTv' and method 'onViewClicked'");
    target.competeCollectionTv = Utils.castView(view, R.id.compete_collection_tv, "field 'competeCollectionTv'", TextView.class);
    competeCollectionTvView = view;
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap reaches onViewClicked once. Every clickable view shares that handler,
    // which tells them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_user_layout, "field 'navigationUserLayout' and method 'onViewClicked'");
    target.navigationUserLayout = Utils.castView(view, R.id.navigation_user_layout, "field 'navigationUserLayout'", LinearLayout.class);
    navigationUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no stored reference.
    target.tHomeIm = Utils.findRequiredViewAsType(source, R.id.t_home_im, "field 'tHomeIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_to_car_im, "field 'sendToCarIm' and method 'onViewClicked'");
    target.sendToCarIm = Utils.castView(view, R.id.send_to_car_im, "field 'sendToCarIm'", ImageView.class);
    sendToCarImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingHomeIm = Utils.findRequiredViewAsType(source, R.id.setting_home_im, "field 'settingHomeIm'", ImageView.class);
    target.tCompanyIm = Utils.findRequiredViewAsType(source, R.id.t_company_im, "field 'tCompanyIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_company_to_car_im, "field 'sendCompanyToCarIm' and method 'onViewClicked'");
    target.sendCompanyToCarIm = Utils.castView(view, R.id.send_company_to_car_im, "field 'sendCompanyToCarIm'", ImageView.class);
    sendCompanyToCarImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingCompanyIm = Utils.findRequiredViewAsType(source, R.id.setting_company_im, "field 'settingCompanyIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_home_rl, "field 'settingHomeRl' and method 'onViewClicked'");
    target.settingHomeRl = Utils.castView(view, R.id.setting_home_rl, "field 'settingHomeRl'", LinearLayout.class);
    settingHomeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_company_rl, "field 'settingCompanyRl' and method 'onViewClicked'");
    target.settingCompanyRl = Utils.castView(view, R.id.setting_company_rl, "field 'settingCompanyRl'", LinearLayout.class);
    settingCompanyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectionCompanyTv = Utils.findRequiredViewAsType(source, R.id.collection_company_tv, "field 'collectionCompanyTv'", TextView.class);
    target.collectionHomeTv = Utils.findRequiredViewAsType(source, R.id.collection_home_tv, "field 'collectionHomeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing fields twice.
    TCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be reclaimed even if the activity
    // object outlives it.
    target.competeCollectionTv = null;
    target.navigationUserLayout = null;
    target.tHomeIm = null;
    target.sendToCarIm = null;
    target.settingHomeIm = null;
    target.tCompanyIm = null;
    target.sendCompanyToCarIm = null;
    target.settingCompanyIm = null;
    target.settingHomeRl = null;
    target.settingCompanyRl = null;
    target.collectionCompanyTv = null;
    target.collectionHomeTv = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // activity.
    competeCollectionTvView.setOnClickListener(null);
    competeCollectionTvView = null;
    navigationUserLayoutView.setOnClickListener(null);
    navigationUserLayoutView = null;
    sendToCarImView.setOnClickListener(null);
    sendToCarImView = null;
    sendCompanyToCarImView.setOnClickListener(null);
    sendCompanyToCarImView = null;
    settingHomeRlView.setOnClickListener(null);
    settingHomeRlView = null;
    settingCompanyRlView.setOnClickListener(null);
    settingCompanyRlView = null;

    // The parent binding is cleared last, the reverse of construction, where it was bound first.
    super.unbind();
  }
}
