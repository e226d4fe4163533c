/*
 * Fills the four text-view fields of a RedeemInformationRvAdapter.MyViewHolder from its item view
 * and clears them again on unbind. ButterKnife.bind on a holder creates this object; each lookup
 * fails with an exception naming the field if the id is missing or the view is not a TextView.
 */
package com.fenvarix.plpdconference.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class RedeemInformationRvAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RedeemInformationRvAdapter.MyViewHolder target;

  @UiThread
  public RedeemInformationRvAdapter$MyViewHolder_ViewBinding(RedeemInformationRvAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPointsLabel = Utils.findRequiredViewAsType(source, R.id.tv_points_label, "field 'tvPointsLabel'", TextView.class);
    target.tvRedeem = Utils.findRequiredViewAsType(source, R.id.tv_redeem, "field 'tvRedeem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemInformationRvAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.tvOffer = null;
    target.tvPoints = null;
    target.tvPointsLabel = null;
    target.tvRedeem = null;
  }
}
