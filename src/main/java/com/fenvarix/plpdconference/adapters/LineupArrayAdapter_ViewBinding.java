/*
 * Butter Knife binder for LineupArrayAdapter. It keeps the adapter as its target so unbind can
 * null the three views later; unbind works once and throws after that.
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

/**
 * Assigns the adapter's image, title and time views from a row view, and clears them on unbind.
 */
public class LineupArrayAdapter_ViewBinding implements Unbinder {
  private LineupArrayAdapter target;

  @UiThread
  public LineupArrayAdapter_ViewBinding(LineupArrayAdapter target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so the row layout must
    // contain all three views.
    target.ivSponserImage = Utils.findRequiredViewAsType(source, R.id.iv_sponser_image, "field 'ivSponserImage'", ImageView.class);
    // The tvName field is bound to the row's tv_title id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineupArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSponserImage = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
