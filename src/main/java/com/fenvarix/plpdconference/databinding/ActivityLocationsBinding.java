/*
 * Declares the locations layout's list, its only view with an id, and the slot for the
 * LocationsActivity that its click expressions call. The subclass supplies the list and implements
 * the setter.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.fenvarix.plpdconference.activities.LocationsActivity;

/**
 * Binding of the layout activity_locations: its views with ids and the variable locationsActivity.
 */
public abstract class ActivityLocationsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvLocations;

    /**
     * Null until setLocationsActivity is called; while it is null, neither clickable view gets a
     * listener.
     */
    @Nullable
    protected LocationsActivity mLocationsActivity;

    protected ActivityLocationsBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView rvLocations) {
        super(bindingComponent, root);
        this.rvLocations = rvLocations;
    }

    public abstract void setLocationsActivity(@Nullable LocationsActivity locationsActivity);
}
