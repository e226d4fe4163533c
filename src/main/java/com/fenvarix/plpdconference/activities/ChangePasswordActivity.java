/*
 * Lets the signed-in user change their password. submit checks the three input fields against each
 * other and against the password held in preferences. It then posts the stored email with the new
 * password to the change-password service. Only a response whose status is true makes the activity
 * overwrite the stored password and leave the screen. Any other status shows the server's message
 * and keeps the user here.
 */
package com.fenvarix.plpdconference.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.databinding.ActivityChangePasswordBinding;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.NormalResponseVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangePasswordActivity extends AppCompatActivity {

    private ActivityChangePasswordBinding binding;
    private Location location;
    private List<Location> locationList = new ArrayList<Location>();

    /**
     * Opens this screen. The TITLE extra is shown as the header text in onCreate, so callers pass
     * the label of the menu item that was tapped.
     */
    public static void navigate(Context context, String TITLE) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class).putExtra("TITLE", TITLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        binding.setChangePasswordActivity(this);
        binding.tvTitle.setText(getIntent().getStringExtra("TITLE"));

    }

    public void onBackButtonClick() {
        finish();
    }

    /**
     * Checks run in a fixed order, and the first failure shows an alert and returns, so each tap
     * produces at most one message. Emptiness is tested first, so an empty field never reaches the
     * equality tests below.
     */
    public void submit() {
        if (TextUtils.isEmpty(binding.etOldPwd.getText())) {
            Globals.showAlert(ChangePasswordActivity.this, "", "Please enter old password.");
            return;
        }
        if (TextUtils.isEmpty(binding.etNewPwd.getText())) {
            Globals.showAlert(ChangePasswordActivity.this, "", "Please enter new password.");
            return;
        }
        if (TextUtils.isEmpty(binding.etConfirmPwd.getText())) {
            Globals.showAlert(ChangePasswordActivity.this, "", "Please enter confirm password.");
            return;
        }
        if (!(binding.etNewPwd.getText().toString().equals(binding.etConfirmPwd.getText().toString()))) {
            Globals.showAlert(ChangePasswordActivity.this, "", "New password and Confirm password doesn't match.");
            return;
        }
        // The old password is compared with the copy saved in preferences, not with the server, so
        // a wrong entry is rejected without any network call.
        if (!(binding.etOldPwd.getText().toString().equals(Globals.loadPreferences(ChangePasswordActivity.this, "password")))) {
            Globals.showAlert(ChangePasswordActivity.this, "", "Please enter valid old password.");
            return;
        }
        // Runs after the confirm check, so an old password equal to the new one is refused even
        // when the new and confirm fields match.
        if (binding.etOldPwd.getText().toString().equals(binding.etNewPwd.getText().toString())) {
            Globals.showAlert(ChangePasswordActivity.this, "", "Old password and new password cannot be same.");
            return;
        }
        // Only the stored email and the new password are sent; the old password is checked locally
        // and never included in the request.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", Globals.loadPreferences(ChangePasswordActivity.this, "email"));
        params.put("password", binding.etNewPwd.getText().toString());
        Utils.makeServiceCall(ChangePasswordActivity.this, Globals.CHANGE_PASSWORD, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                NormalResponseVo normalResponseVo = Utils.getSpecificVo(response, NormalResponseVo.class);
                if (normalResponseVo.getStatus()) {
                    // The new text is read from the field again inside the callback, when the
                    // response arrives. Saving it keeps the local old-password check in step with
                    // what the server now holds.
                    Globals.savePreferences(ChangePasswordActivity.this, "password", binding.etNewPwd.getText().toString());
                    Globals.showAlertAndGoBack(ChangePasswordActivity.this, "", normalResponseVo.getMessage());
                } else {
                    Globals.showAlert(ChangePasswordActivity.this, "", normalResponseVo.getMessage());
                }
            }
        });
    }
}
