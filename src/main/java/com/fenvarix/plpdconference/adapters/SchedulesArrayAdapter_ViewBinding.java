/*
 * Connects SchedulesArrayAdapter's image field and three text fields to views inside a row and
 * clears them on unbind. It is built when ButterKnife.bind is called with the adapter, so each
 * call repoints the fields at the newest row; a missing id or a wrong view type ends in an
 * exception that names the field.
 */
package com.fenvarix.plpdconference.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class SchedulesArrayAdapter_ViewBinding implements Unbinder {
  private SchedulesArrayAdapter target;

  @UiThread
  public SchedulesArrayAdapter_ViewBinding(SchedulesArrayAdapter target, View source) {
    this.target = target;

    target.ivSponserImage = Utils.findRequiredViewAsType(source, R.id.iv_sponser_image, "field 'ivSponserImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulesArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.ivSponserImage = null;
    target.tvName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
