/*
 * Locates the ViewPager by id, in a two-slot array, and gives it to the base class. With no
 * variables, executeBindings has nothing to apply.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import com.fenvarix.plpdconference.R;

public class FragmentFloorplanBindingImpl extends FragmentFloorplanBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager is the only view mapped, and it goes to slot 1.
        sViewsWithIds.put(R.id.vp_floor_plan, 1);
    }

    public FragmentFloorplanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, enough for index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private FragmentFloorplanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the id belongs to a view that is not a ViewPager.
        super(bindingComponent, root
                , (ViewPager) bindings[1]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
