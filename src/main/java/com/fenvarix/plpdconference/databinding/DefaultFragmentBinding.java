/*
 * Holds only the DefaultFragment variable of its layout, which has no views with ids. The subclass
 * stores the variable and requests a rebind.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import com.fenvarix.plpdconference.DefaultFragment;

/**
 * Binding of the layout default_fragment: its views with ids and the variable defaultFragment.
 */
public abstract class DefaultFragmentBinding extends ViewDataBinding {
    /**
     * Null until setDefaultFragment is called.
     */
    @Nullable
    protected DefaultFragment mDefaultFragment;

    protected DefaultFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setDefaultFragment(@Nullable DefaultFragment defaultFragment);
}
