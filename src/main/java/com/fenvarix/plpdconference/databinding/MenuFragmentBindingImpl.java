/*
 * Builds the menu binding by finding the one ListView with id menuListView in a single pass and
 * casting it from slot 1 of a two-slot array; setting the fragment stores it and asks for a
 * rebind.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import com.fenvarix.plpdconference.MenuFragment;
import com.fenvarix.plpdconference.R;

public class MenuFragmentBindingImpl extends MenuFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuListView, 1);
    }

    public MenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 1, the only slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private MenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ListView) bindings[1]);
    }

    @Override
    public void setMenuFragment(@Nullable MenuFragment menuFragment) {
        this.mMenuFragment = menuFragment;
        // requestRebind schedules executeBindings, and since that method binds nothing, the only
        // lasting effect of setMenuFragment is the stored field.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
