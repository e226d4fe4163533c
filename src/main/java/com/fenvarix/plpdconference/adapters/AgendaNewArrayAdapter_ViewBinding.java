/*
 * Connects the four annotated view fields of an AgendaNewArrayAdapter to views found by id in a
 * row, and disconnects them again. The constructor looks up each view in the source view and
 * assigns it to the target. unbind nulls the fields and may be called only once per binding.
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

public class AgendaNewArrayAdapter_ViewBinding implements Unbinder {
  private AgendaNewArrayAdapter target;

  @UiThread
  public AgendaNewArrayAdapter_ViewBinding(AgendaNewArrayAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found has a different type,
    // and the field name goes into the error message.
    target.ivSponserImage = Utils.findRequiredViewAsType(source, R.id.iv_sponser_image, "field 'ivSponserImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaNewArrayAdapter target = this.target;
    // The first unbind clears target, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSponserImage = null;
    target.tvName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
