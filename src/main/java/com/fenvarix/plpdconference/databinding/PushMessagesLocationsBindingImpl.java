/*
 * Finds the section's container, two text views and RecyclerView by id in a single tree walk and
 * passes them to the parent binding, cast from slots 1 to 4; no expression is bound.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;

public class PushMessagesLocationsBindingImpl extends PushMessagesLocationsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot here must match the cast in the private constructor; for example slot 4 is
        // cast to RecyclerView, so moving rv_location_push_messages to another slot would throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_location_name, 1);
        sViewsWithIds.put(R.id.tv_location_name, 2);
        sViewsWithIds.put(R.id.tv_expand, 3);
        sViewsWithIds.put(R.id.rv_location_push_messages, 4);
    }

    public PushMessagesLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private PushMessagesLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
