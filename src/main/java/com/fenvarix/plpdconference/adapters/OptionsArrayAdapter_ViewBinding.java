/*
 * Connects an OptionsArrayAdapter's tvOption and ivTick fields to views found by id in a row, and
 * unbind nulls both again. unbind may run only once per binding.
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

public class OptionsArrayAdapter_ViewBinding implements Unbinder {
  private OptionsArrayAdapter target;

  @UiThread
  public OptionsArrayAdapter_ViewBinding(OptionsArrayAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // field in the message.
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    target.ivTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above.
    this.target = null;

    target.tvOption = null;
    target.ivTick = null;
  }
}
