/*
 * Holds a push-message row's message and date TextViews as final fields set once by the subclass
 * constructor.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of the layout push_messages_by_location_item: its views with ids.
 */
public abstract class PushMessagesByLocationItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvDate;

    /**
     * Both arguments are TextViews, so passing them in the wrong order compiles but swaps message
     * and date.
     */
    protected PushMessagesByLocationItemBinding(DataBindingComponent bindingComponent, View root,
            TextView tvMessage,
            TextView tvDate) {
        super(bindingComponent, root);
        this.tvMessage = tvMessage;
        this.tvDate = tvDate;
    }
}
