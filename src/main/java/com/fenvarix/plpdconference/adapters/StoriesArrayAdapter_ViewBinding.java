/*
 * Connects StoriesArrayAdapter's story and writer text fields to a row's views on
 * ButterKnife.bind, failing with an exception that names the field if one is missing, and nulls
 * them on unbind.
 */
package com.fenvarix.plpdconference.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class StoriesArrayAdapter_ViewBinding implements Unbinder {
  private StoriesArrayAdapter target;

  @UiThread
  public StoriesArrayAdapter_ViewBinding(StoriesArrayAdapter target, View source) {
    this.target = target;

    target.tvStory = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'tvStory'", TextView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoriesArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw "Bindings already cleared." instead of
    // passing.
    this.target = null;

    target.tvStory = null;
    target.tvWriter = null;
  }
}
