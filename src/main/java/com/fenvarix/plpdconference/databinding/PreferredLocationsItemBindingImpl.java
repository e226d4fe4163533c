/*
 * Finds the name and tick views by id during one walk of the row's view tree and passes them, cast
 * from their slots, to the parent binding; nothing is bound afterwards.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;

public class PreferredLocationsItemBindingImpl extends PreferredLocationsItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indices read in the private constructor: tv_location_name at
        // 1 and iv_tick at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location_name, 1);
        sViewsWithIds.put(R.id.iv_tick, 2);
    }

    public PreferredLocationsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private PreferredLocationsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (ImageView) bindings[2]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
