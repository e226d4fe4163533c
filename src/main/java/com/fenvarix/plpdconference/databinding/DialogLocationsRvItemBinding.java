/*
 * Exposes the two views with ids in a location list row, tvLocationName and ivTickSymbol. This
 * layout has no variables.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the layout dialog_locations_rv_item: its views with ids.
 */
public abstract class DialogLocationsRvItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final ImageView ivTickSymbol;

    /**
     * The subclass passes the views in slot order: tvLocationName from slot 1 and ivTickSymbol
     * from slot 2.
     */
    protected DialogLocationsRvItemBinding(DataBindingComponent bindingComponent, View root,
            TextView tvLocationName,
            ImageView ivTickSymbol) {
        super(bindingComponent, root);
        this.tvLocationName = tvLocationName;
        this.ivTickSymbol = ivTickSymbol;
    }
}
