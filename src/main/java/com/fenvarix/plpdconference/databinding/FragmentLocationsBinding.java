/*
 * Exposes the locations fragment layout's RecyclerView, its only view with an id. Unlike the
 * locations activity layout, it has no variable.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding of the layout fragment_locations: its views with ids.
 */
public abstract class FragmentLocationsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvLocations;

    /**
     * The subclass passes the list that it reads from slot 1.
     */
    protected FragmentLocationsBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView rvLocations) {
        super(bindingComponent, root);
        this.rvLocations = rvLocations;
    }
}
