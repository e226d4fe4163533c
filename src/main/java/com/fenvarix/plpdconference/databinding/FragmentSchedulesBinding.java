package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of the layout fragment_schedules: its views with ids.
 */
public abstract class FragmentSchedulesBinding extends ViewDataBinding {
    protected FragmentSchedulesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
