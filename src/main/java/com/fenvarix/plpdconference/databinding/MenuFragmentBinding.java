/*
 * Exposes the menu layout's ListView and holds a MenuFragment variable that subclasses store
 * through setMenuFragment; the list is fixed at construction, while the variable may change and
 * may be null.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import com.fenvarix.plpdconference.MenuFragment;

/**
 * Binding of the layout menu_fragment: its views with ids and the variable menuFragment.
 */
public abstract class MenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ListView menuListView;

    /**
     * Written only through setMenuFragment and null until then.
     */
    @Nullable
    protected MenuFragment mMenuFragment;

    protected MenuFragmentBinding(DataBindingComponent bindingComponent, View root,
            ListView menuListView) {
        super(bindingComponent, root);
        this.menuListView = menuListView;
    }

    public abstract void setMenuFragment(@Nullable MenuFragment menuFragment);
}
