/*
 * Stores a DefaultFragment and requests a rebind whose pass changes no view, because the layout
 * binds no expressions.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import com.fenvarix.plpdconference.DefaultFragment;

public class DefaultFragmentBindingImpl extends DefaultFragmentBinding {
    public DefaultFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no mapBindings call: with no views that have ids or expressions, there is no
        // slot array to build.
        super(bindingComponent, root);
    }

    @Override
    public void setDefaultFragment(@Nullable DefaultFragment defaultFragment) {
        this.mDefaultFragment = defaultFragment;
        // The rebind is still requested, even though executeBindings below does nothing with the
        // fragment.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
