/*
 * Locates the RecyclerView by id, in a two-slot array, and passes it to the base class. There are
 * no variables, so executeBindings has nothing to apply.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import com.fenvarix.plpdconference.R;

public class FragmentLocationsBindingImpl extends FragmentLocationsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list is the only view mapped, and it goes to slot 1.
        sViewsWithIds.put(R.id.rv_locations, 1);
    }

    public FragmentLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, enough for index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private FragmentLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the id belongs to a view that is not a
        // RecyclerView.
        super(bindingComponent, root
                , (RecyclerView) bindings[1]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
