/*
 * Holds the two views of a preferred-location row, the name text and the tick image, as final
 * fields filled once by the subclass constructor in that order.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the layout preferred_locations_item: its views with ids.
 */
public abstract class PreferredLocationsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final ImageView ivTick;

    /**
     * Swapping the two view arguments would not compile, because an ImageView is not a TextView.
     */
    protected PreferredLocationsItemBinding(DataBindingComponent bindingComponent, View root,
            TextView tvLocationName,
            ImageView ivTick) {
        super(bindingComponent, root);
        this.tvLocationName = tvLocationName;
        this.ivTick = ivTick;
    }
}
