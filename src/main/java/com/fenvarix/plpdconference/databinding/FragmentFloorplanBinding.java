/*
 * Exposes the floor plan layout's ViewPager, its only view with an id. The layout has no
 * variables.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Binding of the layout fragment_floorplan: its views with ids.
 */
public abstract class FragmentFloorplanBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager vpFloorPlan;

    /**
     * The subclass passes the pager that it reads from slot 1.
     */
    protected FragmentFloorplanBinding(DataBindingComponent bindingComponent, View root,
            ViewPager vpFloorPlan) {
        super(bindingComponent, root);
        this.vpFloorPlan = vpFloorPlan;
    }
}
