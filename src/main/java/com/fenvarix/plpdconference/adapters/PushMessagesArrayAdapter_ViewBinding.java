/*
 * Butter Knife binder for PushMessagesArrayAdapter, kept until unbind so the adapter's two text
 * views can be set to null then.
 */
package com.fenvarix.plpdconference.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

/**
 * Assigns the adapter's tvMessage and tvDate from a row view, and clears them on unbind.
 */
public class PushMessagesArrayAdapter_ViewBinding implements Unbinder {
  private PushMessagesArrayAdapter target;

  @UiThread
  public PushMessagesArrayAdapter_ViewBinding(PushMessagesArrayAdapter target, View source) {
    this.target = target;

    // Both views are required: a row lacking tv_message or tv_date, or holding another view type
    // under those ids, makes the lookup throw.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessagesArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.tvMessage = null;
    target.tvDate = null;
  }
}
