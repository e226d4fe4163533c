/*
 * Declares the profile layout's title, main container and preferred-location list, plus the slot
 * for the MyProfileActivity that its click expressions use. The subclass fills the views through
 * the constructor and implements the setter.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvarix.plpdconference.activities.MyProfileActivity;

/**
 * Binding of the layout activity_my_profile: its views with ids and the variable myProfileActivity.
 */
public abstract class ActivityMyProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final RecyclerView rvPreferredLocation;

    /**
     * Null until setMyProfileActivity is called; no click reaches an activity before that.
     */
    @Nullable
    protected MyProfileActivity mMyProfileActivity;

    /**
     * The subclass passes the views in this order, taken from slots 3, 4 and 5.
     */
    protected ActivityMyProfileBinding(DataBindingComponent bindingComponent, View root,
            TextView tvTitle,
            LinearLayout llMain,
            RecyclerView rvPreferredLocation) {
        super(bindingComponent, root);
        this.tvTitle = tvTitle;
        this.llMain = llMain;
        this.rvPreferredLocation = rvPreferredLocation;
    }

    public abstract void setMyProfileActivity(@Nullable MyProfileActivity myProfileActivity);
}
