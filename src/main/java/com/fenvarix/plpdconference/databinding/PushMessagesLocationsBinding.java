/*
 * Holds the four views of a location's push-message section: the name row container, the name
 * text, the expand text and the RecyclerView for that location's messages. They are public final
 * fields set once by the subclass.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the layout push_messages_locations: its views with ids.
 */
public abstract class PushMessagesLocationsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llLocationName;

    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final TextView tvExpand;

    @NonNull
    public final RecyclerView rvLocationPushMessages;

    /**
     * Parameter order must match the field assignments below; the two TextView arguments can be
     * swapped without a compile error.
     */
    protected PushMessagesLocationsBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout llLocationName,
            TextView tvLocationName,
            TextView tvExpand,
            RecyclerView rvLocationPushMessages) {
        super(bindingComponent, root);
        this.llLocationName = llLocationName;
        this.tvLocationName = tvLocationName;
        this.tvExpand = tvExpand;
        this.rvLocationPushMessages = rvLocationPushMessages;
    }
}
