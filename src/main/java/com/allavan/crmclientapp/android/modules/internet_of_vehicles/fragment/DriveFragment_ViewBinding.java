/*
 * Connects a DriveFragment's view fields to the views inside an inflated layout root, and later
 * disconnects them. The constructor runs once on the UI thread, after the layout exists. It looks
 * up each required id under source and casts it to the field's type where a type is given. unbind
 * nulls every one of those fields and drops the fragment reference, so it can succeed only once
 * per binding object.
 */
package com.allavan.crmclientapp.android.modules.internet_of_vehicles.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allavan.crmclientapp.android.R;

public class DriveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private DriveFragment target;

  @UiThread
  public DriveFragment_ViewBinding(DriveFragment target, View source) {
    this.target = target;

    // Each lookup is required: Utils fails with an error built from the quoted description when
    // the id is missing under source or the view has a different type.
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speed_tv, "field 'speedTv'", TextView.class);
    target.oilWearTv = Utils.findRequiredViewAsType(source, R.id.oil_wear_tv, "field 'oilWearTv'", TextView.class);
    target.datePickLl = Utils.findRequiredViewAsType(source, R.id.date_pick_ll, "field 'datePickLl'", LinearLayout.class);
    target.brakeTimesTv = Utils.findRequiredViewAsType(source, R.id.brake_times_tv, "field 'brakeTimesTv'", TextView.class);
    target.speedUpTimesTv = Utils.findRequiredViewAsType(source, R.id.speed_up_times_tv, "field 'speedUpTimesTv'", TextView.class);
    target.turnTimesTv = Utils.findRequiredViewAsType(source, R.id.turn_times_tv, "field 'turnTimesTv'", TextView.class);
    target.timesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'timesTv'", TextView.class);
    target.stopTimeTv = Utils.findRequiredViewAsType(source, R.id.stop_time_tv, "field 'stopTimeTv'", TextView.class);
    target.driveTimeTv = Utils.findRequiredViewAsType(source, R.id.drive_time_tv, "field 'driveTimeTv'", TextView.class);
    target.pickDateTv = Utils.findRequiredViewAsType(source, R.id.pick_date_tv, "field 'pickDateTv'", TextView.class);
    // statusView is bound as a plain View, so no cast is checked for it.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.drivePartentLl = Utils.findRequiredViewAsType(source, R.id.drive_partent_ll, "field 'drivePartentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriveFragment target = this.target;
    // A binding can be cleared only once; a second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer keeps the
    // fragment reachable.
    this.target = null;

    target.distanceTv = null;
    target.speedTv = null;
    target.oilWearTv = null;
    target.datePickLl = null;
    target.brakeTimesTv = null;
    target.speedUpTimesTv = null;
    target.turnTimesTv = null;
    target.timesTv = null;
    target.stopTimeTv = null;
    target.driveTimeTv = null;
    target.pickDateTv = null;
    target.statusView = null;
    target.drivePartentLl = null;
  }
}
