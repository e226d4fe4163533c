/*
 * Fills the adapter's two view fields from a row view and clears them again on unbind. The
 * constructor must run first, and unbind may be called only once for each instance.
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
 * Assigns the adapter's ivSponserImage and tvName from a row view, and clears them on unbind.
 */
public class SponsersArrayAdapter_ViewBinding implements Unbinder {
  private SponsersArrayAdapter target;

  @UiThread
  public SponsersArrayAdapter_ViewBinding(SponsersArrayAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is of another
    // type. The quoted text names the field in that error.
    target.ivSponserImage = Utils.findRequiredViewAsType(source, R.id.iv_sponser_image, "field 'ivSponserImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsersArrayAdapter target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the adapter's fields drops its references to the row's views.
    target.ivSponserImage = null;
    target.tvName = null;
  }
}
