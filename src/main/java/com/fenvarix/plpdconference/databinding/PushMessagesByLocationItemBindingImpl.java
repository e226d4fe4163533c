/*
 * Finds the message and date views by id in one pass over the row and passes them to the parent
 * binding in slot order; executeBindings sets nothing.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;

public class PushMessagesByLocationItemBindingImpl extends PushMessagesByLocationItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_message must stay at slot 1 and tv_date at slot 2, since the constructor passes slot
        // 1 as the message and slot 2 as the date; both casts succeed either way, so a swap would
        // not fail.
        sViewsWithIds.put(R.id.tv_message, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
    }

    public PushMessagesByLocationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 leaves room for slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private PushMessagesByLocationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
