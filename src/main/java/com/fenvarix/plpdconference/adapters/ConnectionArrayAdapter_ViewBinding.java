/*
 * Butter Knife binder for one ConnectionArrayAdapter row; it holds the adapter until unbind, which
 * can run only once.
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
 * Assigns the adapter's tvName from a row view, and clears it on unbind.
 */
public class ConnectionArrayAdapter_ViewBinding implements Unbinder {
  private ConnectionArrayAdapter target;

  @UiThread
  public ConnectionArrayAdapter_ViewBinding(ConnectionArrayAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no tv_name or it is not a TextView, naming the
    // field in its message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionArrayAdapter target = this.target;
    // Clearing target on the first unbind makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
