/*
 * Concrete binding that only passes the component and root view to FragmentSchedulesBinding; its
 * executeBindings is empty, so a rebind changes no view.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSchedulesBindingImpl extends FragmentSchedulesBinding {
    public FragmentSchedulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
