/*
 * Assigns OptionsActivity's lvOptions field to the lv_options ListView found under a root view,
 * and clears that field on unbind.
 */
package com.fenvarix.plpdconference.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class OptionsActivity_ViewBinding implements Unbinder {
  private OptionsActivity target;

  @UiThread
  public OptionsActivity_ViewBinding(OptionsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionsActivity_ViewBinding(OptionsActivity target, View source) {
    this.target = target;

    // Throws if lv_options is absent under the root or is not a ListView.
    target.lvOptions = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'lvOptions'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvOptions = null;
  }
}
