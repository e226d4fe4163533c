/*
 * Runs the sign-up screen: the signup button checks the form fields in a fixed order, shows the
 * first failing message, and only when all pass (and the device is online) runs DoRegister.
 * DoRegister posts the names, phone, company, email and password; on a true status it saves email
 * and password to preferences and goes back, otherwise it shows the server's message. The
 * forgot-password link posts just the email through ForgotPassword. Separately, a locations list
 * is fetched at start into locationsListVo, which showLocationsList uses to fill a selection
 * dialog whose Done button updates the preferred-location label. usernameStr and passwordStr are
 * set by the click handlers and read later by the tasks.
 */
package com.fenvarix.plpdconference;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.plpdconference.adapters.LocationsDialogRvAdapter;
import com.fenvarix.plpdconference.constants.Constants;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.LocationsListVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity {

    Context ctx;
    Button login,signup;
    TextView forgotPwd;
    EditText userName,password,fullName,salonName;
    /**
     * Filled from the fields at click time and read by the tasks and their onPostExecute;
     * usernameStr starts as the saved email but both buttons overwrite it before starting a task.
     */
    String usernameStr,passwordStr,fullnameStr,salonStr;
    ImageView back;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etPhone;
    private EditText etCompany;
    private AppCompatSpinner acspinnerLocations;
    private RecyclerView rvLocationsDialog;
    private TextView tvPreferredLocation;
    /**
     * Stays null until the LOCATIONS response arrives and is parsed; showLocationsList checks for
     * null before using it.
     */
    private LocationsListVo locationsListVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        ctx = this;
        usernameStr = Globals.loadPreferences(ctx, "email");
        salonName = findViewById(R.id.salonname);
        fullName = findViewById(R.id.fullname);
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etPhone = findViewById(R.id.et_phone);
        etCompany = findViewById(R.id.et_company);
        userName = findViewById(R.id.username);
        password = findViewById(R.id.password);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        acspinnerLocations = findViewById(R.id.acspinner_locations);
        tvPreferredLocation = findViewById(R.id.tv_preferred_location);
        // Sends an empty parameter map; the result only arrives through the listener, so the
        // locations dialog can open before it has data.
        Utils.makeServiceCall(this, Globals.LOCATIONS, new HashMap<String, String>(), new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                locationsListVo = Utils.getSpecificVo(response, LocationsListVo.class);
            }
        });
        login = findViewById(R.id.login);
        signup= findViewById(R.id.signup);
        forgotPwd = findViewById(R.id.forgotpwd);

        // Finishes this screen with a fade instead of the default transition.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                getWindow().setTransitionBackgroundFadeDuration(500);

            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness checks for first name, last name, phone and company use the
                // untrimmed text, while DoRegister trims those values when sending them.
                salonStr = salonName.getText().toString().trim();
                fullnameStr = fullName.getText().toString().trim();
                usernameStr = userName.getText().toString().trim();
                passwordStr = password.getText().toString().trim();
                // Only the first failing check shows a message. Phone must be exactly 10
                // characters, e.g. "98765" gives "Invalid Phone number"; the trimmed password
                // needs at least 6 characters, so "abc12" is rejected and "abc123" passes.
                if (TextUtils.isEmpty(etFirstName.getText()))
                    Globals.showAlert(ctx,"","Please enter first name");
                else  if (TextUtils.isEmpty(etLastName.getText()))
                    Globals.showAlert(ctx,"","Please enter last name");
                else  if (TextUtils.isEmpty(etPhone.getText()))
                    Globals.showAlert(ctx,"","Please enter Phone number");
                else  if (etPhone.length()!=10)
                    Globals.showAlert(ctx,"","Invalid Phone number");
                else if (TextUtils.isEmpty(usernameStr))
                    Globals.showAlert(ctx,"","Please enter email");
                else if(!Constants.emailValidate(usernameStr))
                    Globals.showAlert(ctx,"","Please enter valid email");
                else if(TextUtils.isEmpty(passwordStr))
                    Globals.showAlert(ctx,"","Please enter password");
                else if(passwordStr.length()<6)
                    Globals.showAlert(ctx,"","Please enter your password more than 5 characters");

                else if(TextUtils.isEmpty(etCompany.getText()))
                   Globals.showAlert(ctx,"","Please enter company name");

                else {
                    // Connectivity is checked only after every field is valid, so form errors show
                    // even when offline.
                    if (Globals.haveInternet(Register.this)) {
                        new DoRegister().execute();
                    } else {
                        Globals.showInternetConnectionAlert(Register.this);
                    }
                }
            }
        });
        forgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; unlike signup, the email format is not validated
                // before the request.
                usernameStr = userName.getText().toString().trim();
                if(usernameStr.length()>0)
                    new ForgotPassword().execute();
                else
                    Globals.showAlert(ctx,"","Please enter email");

            }
        });
    }

    class DoRegister extends AsyncTask<Void, String, String>
    {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = Globals.createProgressDialog(ctx);
            pd.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            // Keys must match what the REGISTER endpoint expects; email and password come from the
            // values captured at click time.
            HashMap<String, String> map = new HashMap<>();
            map.put("first_name", etFirstName.getText().toString().trim());
            map.put("last_name", etLastName.getText().toString().trim());
            map.put("phone_no", etPhone.getText().toString().trim());
            map.put("company_name", etCompany.getText().toString().trim());
            map.put("email",usernameStr);
            map.put("password",passwordStr);
            String result = ServerMethod.postParams(ctx,Globals.REGISTER,map);
            Globals.Log(result);
            return result;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            try
            {
                JSONObject jsonObject1 = new JSONObject(s);
                // Android's getString turns any value into text, so this matches both a JSON
                // boolean true and the string "true".
                if(jsonObject1.getString("status").equals("true"))
                {
                    // Stored under the same "email" key that onCreate reads into usernameStr.
                    Globals.savePreferences(ctx,"email", usernameStr);
                    Globals.savePreferences(ctx, "password", passwordStr);
                    Globals.showAlertAndGoBack(ctx, "", "Your’s signup was successful, you can now login.");
                }
                else
                {
                    // If the response has no "message" key this throws JSONException and the
                    // generic error below is shown instead.
                    Globals.showAlert(ctx,"",jsonObject1.getString("message"));
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
                Globals.showAlert(ctx, "", getString(R.string.something_went_wrong));
            }
        }
    }
    //Forgotpassword

    class ForgotPassword extends AsyncTask<Void, String, String>
    {
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = Globals.createProgressDialog(ctx);
            pd.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            HashMap<String, String> map = new HashMap<>();
            map.put("email",usernameStr);
            String result = ServerMethod.postParams(ctx,Globals.FORGOT_PASSWORD,map);
            Globals.Log(result);
            return result;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            try
            {
                JSONObject jsonObject1 = new JSONObject(s);
                if(jsonObject1.getString("status").equals("true"))
                {
                    // Remembers the email that was reset so it is saved under "email" in
                    // preferences.
                    Globals.savePreferences(ctx,"email",usernameStr);
                    Globals.showAlert(ctx, "", "Your password has been reset and is sent to your email address.");
                }
                else
                {
                    Globals.showAlert(ctx,"",jsonObject1.getString("message"));
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
                Globals.showAlert(ctx, "", getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Returns "" until the locations dialog has been opened at least once; after that it asks the
     * adapter of the most recently opened dialog.
     */
    private String getChoosedLocationIdsString() {
        if(rvLocationsDialog != null)
            return ((LocationsDialogRvAdapter) rvLocationsDialog.getAdapter()).getSelectedLocationsIdsString();
        else
            return "";
    }

    /**
     * Each call builds a new dialog and a new adapter and points rvLocationsDialog at them, so
     * selections are read from the latest dialog only.
     */
    public void showLocationsList(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_show_locations);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        rvLocationsDialog = dialog.findViewById(R.id.rv_locations_dialog);
        rvLocationsDialog.setLayoutManager(new LinearLayoutManager(this));
        rvLocationsDialog.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider_register_locatins));
        rvLocationsDialog.setAdapter(new LocationsDialogRvAdapter());

        // If the locations response has not been parsed yet, the dialog opens with an empty list.
        if(locationsListVo != null)
            ((LocationsDialogRvAdapter) rvLocationsDialog.getAdapter()).updateItems(locationsListVo.getLocations());

        ((LocationsDialogRvAdapter) rvLocationsDialog.getAdapter()).setOnItemClickListener(
                new LocationsDialogRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Location location) {
                        ((LocationsDialogRvAdapter) rvLocationsDialog.getAdapter()).updateSelectedItem(location);
                    }
                });

        // Done picks the label from the selection: an empty ids string shows the notification
        // prompt, otherwise the hint to view the selected locations.
        dialog.findViewById(R.id.tv_done)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvPreferredLocation.setText(getString(TextUtils.isEmpty(getChoosedLocationIdsString()) ? R.string.preferred_location_for_notifications : R.string.click_to_view_selected_locations));
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }
}
