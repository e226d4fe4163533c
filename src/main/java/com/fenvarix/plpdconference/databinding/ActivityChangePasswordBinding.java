/*
 * Declares the change password layout's four views that carry ids, and the slot for the
 * ChangePasswordActivity that its click expressions call. The concrete subclass passes the views
 * in through the protected constructor and implements the setter.
 */
package com.fenvarix.plpdconference.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fenvarix.plpdconference.activities.ChangePasswordActivity;

/**
 * Binding of the layout activity_change_password: its views with ids and the variable changePasswordActivity.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText etOldPwd;

    @NonNull
    public final EditText etNewPwd;

    @NonNull
    public final EditText etConfirmPwd;

    /**
     * Stays null until setChangePasswordActivity is called, and while it is null no click listener
     * is attached.
     */
    @Nullable
    protected ChangePasswordActivity mChangePasswordActivity;

    /**
     * The subclass passes the views in this order, read from slots 3 to 6 of its bindings array.
     */
    protected ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root,
            TextView tvTitle,
            EditText etOldPwd,
            EditText etNewPwd,
            EditText etConfirmPwd) {
        super(bindingComponent, root);
        this.tvTitle = tvTitle;
        this.etOldPwd = etOldPwd;
        this.etNewPwd = etNewPwd;
        this.etConfirmPwd = etConfirmPwd;
    }

    public abstract void setChangePasswordActivity(@Nullable ChangePasswordActivity changePasswordActivity);
}
