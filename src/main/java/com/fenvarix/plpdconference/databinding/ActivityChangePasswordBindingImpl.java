/*
 * Connects the change password layout to a ChangePasswordActivity. The constructor locates the
 * views once, in a seven-slot array. The setter stores the activity and asks for a rebind, and
 * executeBindings then points two click listeners at the activity's back and submit methods.
 * Clicks do nothing until the setter has run, and setting null removes both listeners.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.ChangePasswordActivity;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to its slot in the bindings array. Slots 1 and 2 hold the clickable views,
        // which have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.et_old_pwd, 4);
        sViewsWithIds.put(R.id.et_new_pwd, 5);
        sViewsWithIds.put(R.id.et_confirm_pwd, 6);
    }

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must be larger than 6, the highest slot that the table and the casts below
        // read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]);
        this.mboundView1 = (TextView) bindings[1];
        // Casting to Button means the view in slot 2 must be a Button.
        this.mboundView2 = (Button) bindings[2];
    }

    @Override
    public void setChangePasswordActivity(@Nullable ChangePasswordActivity changePasswordActivity) {
        this.mChangePasswordActivity = changePasswordActivity;
        // requestRebind defers executeBindings instead of running it now, so several setter calls
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying the field into a final local keeps, inside the listeners, the activity that was
        // set when this pass ran.
        final ChangePasswordActivity changePasswordActivity = mChangePasswordActivity;
        // Both listeners stay null when no activity is set, so the two calls at the end remove any
        // listeners set by an earlier pass.
        View.OnClickListener onBackButtonClickListener = null;
        View.OnClickListener submitListener = null;
        if (changePasswordActivity != null) {
            onBackButtonClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePasswordActivity.onBackButtonClick();
                }
            };
            submitListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePasswordActivity.submit();
                }
            };
        }
        // Each pass attaches new listener objects; nothing is reused from one pass to the next.
        this.mboundView1.setOnClickListener(onBackButtonClickListener);
        this.mboundView2.setOnClickListener(submitListener);
    }
}
