/*
 * Connects LineUpFragment's view fields and header click handlers to a view hierarchy, and
 * disconnects them again. The constructor looks up the list view and three header TextViews by id
 * and casts each to its declared type. It keeps the header views and gives each a debouncing click
 * listener that calls the fragment's matching show method. unbind nulls the fragment's fields and
 * removes the listeners, and may run only once per binding.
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

public class LineUpFragment_ViewBinding implements Unbinder {
  private LineUpFragment target;

  private View viewAugust20;
  private View viewAugust21;
  private View viewAugust22;

  @UiThread
  public LineUpFragment_ViewBinding(final LineUpFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is absent from the layout or the view is
    // of another type, so the layout must contain all four views.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_august_20, "field 'tvAugust20' and method 'showAugust20Data'");
    target.tvAugust20 = Utils.castView(view, R.id.tv_august_20, "field 'tvAugust20'", TextView.class);
    viewAugust20 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAugust20Data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_august_21, "field 'tvAugust21' and method 'showAugust21Data'");
    target.tvAugust21 = Utils.castView(view, R.id.tv_august_21, "field 'tvAugust21'", TextView.class);
    viewAugust21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAugust21Data();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_august_22, "field 'tvAugust22' and method 'showAugust22Data'");
    target.tvAugust22 = Utils.castView(view, R.id.tv_august_22, "field 'tvAugust22'", TextView.class);
    viewAugust22 = view;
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
    LineUpFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvAugust20 = null;
    target.tvAugust21 = null;
    target.tvAugust22 = null;

    // Removing the listeners stops the header views from calling into the fragment once it is
    // unbound.
    viewAugust20.setOnClickListener(null);
    viewAugust20 = null;
    viewAugust21.setOnClickListener(null);
    viewAugust21 = null;
    viewAugust22.setOnClickListener(null);
    viewAugust22 = null;
  }
}
