/*
 * Binds the tv_question TextView of a row view into SurveyArrayAdapter.tvQuestion, and unbind
 * clears that field again. Unbind works once; a second call throws IllegalStateException because
 * the target reference has already been nulled.
 */
package com.fenvarix.plpdconference.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class SurveyArrayAdapter_ViewBinding implements Unbinder {
  private SurveyArrayAdapter target;

  @UiThread
  public SurveyArrayAdapter_ViewBinding(SurveyArrayAdapter target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyArrayAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
