/*
 * Ties an AgendaNewFragment to its layout. The fragment's list field and three date-label fields
 * are filled from the source view, and a tap on each label runs the matching show method. The
 * labels are also kept here, so unbind, allowed once after construction, can clear the listeners
 * along with every fragment field set here.
 */
package com.fenvarix.plpdconference.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

public class AgendaNewFragment_ViewBinding implements Unbinder {
  private AgendaNewFragment target;

  /**
   * Kept only for unbind to remove the first label's listener; the two fields after it serve the
   * second and third labels the same way.
   */
  private View view2131362145;

  private View view2131362146;

  private View view2131362147;

  @UiThread
  public AgendaNewFragment_ViewBinding(final AgendaNewFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, and the message names 'listview', so a
    // layout mismatch shows up at bind time.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_august_20, "field 'tvAugust20' and method 'showAugust20Data'");
    target.tvAugust20 = Utils.castView(view, R.id.tv_august_20, "field 'tvAugust20'", TextView.class);
    view2131362145 = view;
    // The debounced listener turns several quick taps into a single showAugust20Data call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAugust20Data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_august_21, "field 'tvAugust21' and method 'showAugust21Data'");
    target.tvAugust21 = Utils.castView(view, R.id.tv_august_21, "field 'tvAugust21'", TextView.class);
    view2131362146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAugust21Data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_august_22, "field 'tvAugust22' and method 'showAugust22Data'");
    target.tvAugust22 = Utils.castView(view, R.id.tv_august_22, "field 'tvAugust22'", TextView.class);
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAugust22Data();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgendaNewFragment target = this.target;
    // Reading and then nulling target makes a repeated unbind fail fast instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvAugust20 = null;
    target.tvAugust21 = null;
    target.tvAugust22 = null;

    // Detaching the listeners means the label views no longer hold the fragment.
    view2131362145.setOnClickListener(null);
    view2131362145 = null;
    view2131362146.setOnClickListener(null);
    view2131362146 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
  }
}
