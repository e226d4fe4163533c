/*
 * Connects an AgendaNewFragmentOld to its inflated layout. The constructor finds the list and
 * three date labels in the source view, stores them in the fragment's fields and wires each
 * label's click to its show method. Unbind is meant to run once after construction; it detaches
 * those listeners and clears every reference the constructor set.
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

public class AgendaNewFragmentOld_ViewBinding implements Unbinder {
  private AgendaNewFragmentOld target;

  /**
   * Held only so unbind can detach the first label's listener; the next two fields do the same for
   * the other two labels.
   */
  private View view2131362145;

  private View view2131362146;

  private View view2131362147;

  @UiThread
  public AgendaNewFragmentOld_ViewBinding(final AgendaNewFragmentOld target, View source) {
    this.target = target;

    View view;
    // Throws, naming 'listview' in the message, if the layout lacks this id or the view there is
    // not a ListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_august_20, "field 'tvAugust20' and method 'showAugust20Data'");
    target.tvAugust20 = Utils.castView(view, R.id.tv_august_20, "field 'tvAugust20'", TextView.class);
    view2131362145 = view;
    // Debounced so a burst of rapid taps collapses into one call.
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
    AgendaNewFragmentOld target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvAugust20 = null;
    target.tvAugust21 = null;
    target.tvAugust22 = null;

    // Removing the listeners stops the labels from keeping the fragment reachable through the
    // anonymous listener objects.
    view2131362145.setOnClickListener(null);
    view2131362145 = null;
    view2131362146.setOnClickListener(null);
    view2131362146 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
  }
}
