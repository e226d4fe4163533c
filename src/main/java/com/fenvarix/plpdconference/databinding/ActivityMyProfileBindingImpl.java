/*
 * Links the profile layout to a MyProfileActivity. A back text view and an update button are found
 * by slot. Each executeBindings pass gives them listeners that call onBackButtonClick and update
 * on the activity held at that moment. Setting the activity schedules that pass, and with no
 * activity both listeners are cleared.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.MyProfileActivity;

public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 hold the views with ids. Slots 1 and 2 hold the clickable views, which have
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_main, 4);
        sViewsWithIds.put(R.id.rv_preferred_location, 5);
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;

    public ActivityMyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, so indices up to 5 fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private ActivityMyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[5]);
        this.mboundView1 = (TextView) bindings[1];
        // Cast to Button, so the view in slot 2 must be a Button.
        this.mboundView2 = (Button) bindings[2];
    }

    @Override
    public void setMyProfileActivity(@Nullable MyProfileActivity myProfileActivity) {
        this.mMyProfileActivity = myProfileActivity;
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final MyProfileActivity myProfileActivity = mMyProfileActivity;
        View.OnClickListener onBackButtonClickListener = null;
        // A new pair of listeners is built on every pass, and nothing is cached between passes.
        View.OnClickListener updateListener = null;
        if (myProfileActivity != null) {
            onBackButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myProfileActivity.onBackButtonClick();
                }
            };
            updateListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myProfileActivity.update();
                }
            };
        }
        // Null listeners here clear whatever an earlier pass attached.
        this.mboundView1.setOnClickListener(onBackButtonClickListener);
        this.mboundView2.setOnClickListener(updateListener);
    }
}
