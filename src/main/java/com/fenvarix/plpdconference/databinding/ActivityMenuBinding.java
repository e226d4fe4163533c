/*
 * Declares the menu layout's eight views with ids, from tvTitle to ivTwitter, and the slot for the
 * MenuActivity that its click expressions call. The subclass passes the views in through the
 * protected constructor in field order and implements the setter.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.fenvarix.plpdconference.activities.MenuActivity;

/**
 * Binding of the layout activity_menu: its views with ids and the variable menuActivity.
 */
public abstract class ActivityMenuBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass casts slot 3 to TextView, so whatever the field name suggests, the layout view
     * at this id must be a TextView.
     */
    @NonNull
    public final TextView ivLogout;

    @NonNull
    public final ImageView ivLocationLogo;

    @NonNull
    public final ListView menuListView;

    @NonNull
    public final TextView clickGo;

    /**
     * ivFb, ivInstagram and ivTwitter also receive the shared social click listener from the
     * subclass.
     */
    @NonNull
    public final TextView ivFb;

    @NonNull
    public final TextView ivInstagram;

    @NonNull
    public final TextView ivTwitter;

    /**
     * Null until setMenuActivity is called; while it is null, none of the four clickable views has
     * a listener.
     */
    @Nullable
    protected MenuActivity mMenuActivity;

    protected ActivityMenuBinding(DataBindingComponent bindingComponent, View root,
            TextView tvTitle,
            TextView ivLogout,
            ImageView ivLocationLogo,
            ListView menuListView,
            TextView clickGo,
            TextView ivFb,
            TextView ivInstagram,
            TextView ivTwitter) {
        super(bindingComponent, root);
        this.tvTitle = tvTitle;
        this.ivLogout = ivLogout;
        this.ivLocationLogo = ivLocationLogo;
        this.menuListView = menuListView;
        this.clickGo = clickGo;
        this.ivFb = ivFb;
        this.ivInstagram = ivInstagram;
        this.ivTwitter = ivTwitter;
    }

    public abstract void setMenuActivity(@Nullable MenuActivity menuActivity);
}
