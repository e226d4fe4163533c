/*
 * Wires the locations layout to a LocationsActivity. The constructor finds the views in a
 * four-slot array. The setter stores the activity and requests a rebind, and executeBindings then
 * makes one text view call openUrl and the other call showPopup. Without an activity, both text
 * views are left with no listener.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.LocationsActivity;

public class ActivityLocationsBindingImpl extends ActivityLocationsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id. The two clickable text views are in slots 1 and 2, which are
        // not listed here.
        sViewsWithIds.put(R.id.rv_locations, 3);
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ActivityLocationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, so index 3, the largest one read, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ActivityLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[3]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
    }

    @Override
    public void setLocationsActivity(@Nullable LocationsActivity locationsActivity) {
        this.mLocationsActivity = locationsActivity;
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying to a final local lets the listeners keep the activity that was current when this
        // pass ran.
        final LocationsActivity locationsActivity = mLocationsActivity;
        View.OnClickListener openUrlListener = null;
        View.OnClickListener showPopupListener = null;
        if (locationsActivity != null) {
            openUrlListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationsActivity.openUrl();
                }
            };
            showPopupListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike openUrl, showPopup receives the view that was clicked.
                    locationsActivity.showPopup(view);
                }
            };
        }
        // When the activity is null, these calls set null and clear listeners left by an earlier
        // activity.
        this.mboundView1.setOnClickListener(openUrlListener);
        this.mboundView2.setOnClickListener(showPopupListener);
    }
}
