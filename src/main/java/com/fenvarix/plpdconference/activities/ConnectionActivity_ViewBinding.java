/*
 * Assigns ConnectionActivity's wvConnection field to the wv_connection view found under a root
 * view, and clears that field again on unbind.
 */
package com.fenvarix.plpdconference.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class ConnectionActivity_ViewBinding implements Unbinder {
  private ConnectionActivity target;

  @UiThread
  public ConnectionActivity_ViewBinding(ConnectionActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectionActivity_ViewBinding(ConnectionActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists under the root, or if the view is not a WebView.
    target.wvConnection = Utils.findRequiredViewAsType(source, R.id.wv_connection, "field 'wvConnection'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectionActivity target = this.target;
    // unbind works only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvConnection = null;
  }
}
