/*
 * Finds the location row's views in one pass over the view tree and hands them to
 * LocationsItemBinding; the static table maps each view id to its slot in the array of found
 * views.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;

public class LocationsItemBindingImpl extends LocationsItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 must match the casts in the private constructor; changing a slot here
        // without the cast there would pass the wrong view or fail the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location_name, 1);
        sViewsWithIds.put(R.id.iv_location_logo, 2);
        sViewsWithIds.put(R.id.iv_push_notification_icon, 3);
    }

    public LocationsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 4, one more than the highest slot, so index 3 is valid; slot 0 is not
        // read by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private LocationsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]);
    }

    @Override
    protected void executeBindings() {
        // No view of the layout is bound to an expression.
    }
}
