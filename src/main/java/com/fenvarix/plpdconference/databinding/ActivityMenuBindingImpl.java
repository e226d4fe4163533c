/*
 * Binds the menu layout to a MenuActivity. The constructor fills ten slots: one view without an
 * id, plus the eight views with ids. setMenuActivity stores the activity and requests a rebind.
 * executeBindings then puts a back listener on the view without an id and one shared listener on
 * the three social views. Calls reach the activity only after the setter has run.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.MenuActivity;

public class ActivityMenuBindingImpl extends ActivityMenuBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 2 through 9. Slot 1 is the one clickable view that has no id.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_logout, 3);
        sViewsWithIds.put(R.id.iv_location_logo, 4);
        sViewsWithIds.put(R.id.menuListView, 5);
        sViewsWithIds.put(R.id.click_go, 6);
        sViewsWithIds.put(R.id.iv_fb, 7);
        sViewsWithIds.put(R.id.iv_instagram, 8);
        sViewsWithIds.put(R.id.iv_twitter, 9);
    }

    // views
    @NonNull
    private final TextView mboundView1;

    public ActivityMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, so index 9, the largest one used, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }

    private ActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ListView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        this.mboundView1 = (TextView) bindings[1];
    }

    @Override
    public void setMenuActivity(@Nullable MenuActivity menuActivity) {
        this.mMenuActivity = menuActivity;
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A final local, so the listeners keep the activity that was set when this pass ran.
        final MenuActivity menuActivity = mMenuActivity;
        View.OnClickListener onBackButtonClickListener = null;
        // One listener serves all three social views. It passes on the clicked view, which is the
        // only thing that differs between the three calls.
        View.OnClickListener onSocialMediaClickListener = null;
        if (menuActivity != null) {
            onBackButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuActivity.onBackButtonClick();
                }
            };
            onSocialMediaClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuActivity.onSocialMediaClick(view);
                }
            };
        }
        // With no activity, all four calls set null and remove listeners from an earlier pass.
        this.mboundView1.setOnClickListener(onBackButtonClickListener);
        this.ivFb.setOnClickListener(onSocialMediaClickListener);
        this.ivInstagram.setOnClickListener(onSocialMediaClickListener);
        this.ivTwitter.setOnClickListener(onSocialMediaClickListener);
    }
}
