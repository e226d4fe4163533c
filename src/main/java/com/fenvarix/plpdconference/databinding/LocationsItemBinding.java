/*
 * Holds the three views of a location row, a name TextView, a logo ImageView and a
 * push-notification icon ImageView, as public final fields, so callers reach them without
 * findViewById; a subclass supplies them once through the constructor.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the layout locations_item: its views with ids.
 */
public abstract class LocationsItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final ImageView ivLocationLogo;

    @NonNull
    public final ImageView ivPushNotificationIcon;

    /**
     * Each field is set once here, and the subclass must pass the views in this order: name, logo,
     * notification icon.
     */
    protected LocationsItemBinding(DataBindingComponent bindingComponent, View root,
            TextView tvLocationName,
            ImageView ivLocationLogo,
            ImageView ivPushNotificationIcon) {
        super(bindingComponent, root);
        this.tvLocationName = tvLocationName;
        this.ivLocationLogo = ivLocationLogo;
        this.ivPushNotificationIcon = ivPushNotificationIcon;
    }
}
