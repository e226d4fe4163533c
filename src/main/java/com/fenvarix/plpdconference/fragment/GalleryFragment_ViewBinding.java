/*
 * Looks up the RecyclerView when built and writes it into the fragment's field, then on unbind
 * nulls both its own target reference and that field.
 */
package com.fenvarix.plpdconference.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvarix.plpdconference.R;

/**
 * Assigns GalleryFragment's grid from its view, and clears it on unbind.
 */
public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  @UiThread
  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_gallery is absent or is not a RecyclerView; the quoted
    // text names the field in that error.
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGallery = null;
  }
}
