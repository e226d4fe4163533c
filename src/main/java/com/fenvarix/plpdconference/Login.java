/*
 * Acts as the launch screen: it shows a splash, tries a silent login with credentials saved in
 * preferences, and falls back to an email and password form. The credentials live in the
 * usernameStr and passwordStr fields. onCreate, init, onResume and the click handlers overwrite
 * them in turn, and callLoginWs and ForgotPassword read them when they run. callLoginWs runs
 * DoLogin: success opens MenuActivity and finishes this screen, while failure swaps in the form
 * without reloading the fields. A push intent, whether at creation or through onNewIntent, goes
 * straight to the form and its silent login, and a Firebase instance token is stored in
 * Globals.RegistrationId when it arrives.
 */
package com.fenvarix.plpdconference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.fenvarix.plpdconference.activities.MenuActivity;
import com.fenvarix.plpdconference.asynctasks.DoLogin;
import com.fenvarix.plpdconference.constants.Constants;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity {
    TextView forgotPwd;
    Button signup, login;
    EditText userName, password;
    Handler handler;
    /**
     * These hold the current credentials, written either from preferences or from the trimmed form
     * text, and read by callLoginWs and ForgotPassword at the moment they run.
     */
    String usernameStr, passwordStr;
    /**
     * Set from the FROM_PUSH extra; when true, onCreate and onNewIntent show the form at once
     * instead of the splash.
     */
    private boolean fromPush;
    private String pushLocationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this instance is not the root of its task, another activity already sits below it,
        // so a launcher MAIN intent finishes here and returns the user to that task instead of
        // stacking a second login screen.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        fromPush = getIntent().getBooleanExtra("FROM_PUSH", false);
        pushLocationId = getIntent().getStringExtra("location_id");

        if (fromPush) {
            enableLoginFunctionality(true);
        } else {
            setContentView(R.layout.splash);
        }

        // The token request runs only above API level 7 and only when the manufacturer is not
        // Amazon. The listener is bound to this activity, so the Tasks API drops it once the
        // activity stops.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 && isKindleFire() == false) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    Utils.log(this, "newToken : " + newToken);
                    Globals.RegistrationId = newToken;
                }
            });
        }

        usernameStr = Globals.loadPreferences(Login.this, "email");
        passwordStr = Globals.loadPreferences(Login.this, "password");
        Utils.log(this, "usernameStr : " + usernameStr);
        // From a push, init(true) has already started the silent login, so none starts here.
        if (fromPush) {
            return;
        }
        // With both saved values non-empty, the login runs in the background with no busy
        // indicator while the splash stays up. Otherwise the form appears after 2000 ms;
        // init(true) reloads preferences there, and because one value is empty it starts no login.
        if (usernameStr.length() > 0 && passwordStr.length() > 0) {
            callLoginWs(false);
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enableLoginFunctionality(true);
                }
            }, 2000);
        }
    }

    /**
     * Replaces the current layout with the form and wires it up. Passing true makes init reload
     * the saved credentials and log in if both are present; passing false keeps the field values
     * as they are, such as the ones a failed login just used.
     */
    private void enableLoginFunctionality(boolean isAutomaticLogin) {
        setContentView(R.layout.login);
        init(isAutomaticLogin);
    }

    public void openUrl(View v) {
        Globals.log("openUrl().");
        Globals.openSalonCloudsUrl(this);
    }

    /**
     * call login WS
     */
    private void callLoginWs(final boolean showBusyIndicator) {
        // Offline, only the connection alert is shown and no layout change follows, so a silent
        // login started from the splash leaves the splash in place. The flag goes to DoLogin:
        // false for silent logins and true for the button.
        if (Globals.haveInternet(Login.this)) {
            new DoLogin(Login.this, usernameStr, passwordStr, "1", new LoginServiceResponseListener() {
                @Override
                public void onLoginSuccess(String msg) {
                    // Navigation always uses location id "1".
                    MenuActivity.navigate(Login.this, new Location("1", "FedEx PLPD Summit"));
                    finish();
                }

                @Override
                public void onLoginFailure(String msg) {
                    // A rejected login shows the form through init(false), which keeps the
                    // credentials that just failed in the fields and does not retry.
                    enableLoginFunctionality(false);
                }
            }, showBusyIndicator).execute();
        } else {
            Globals.showInternetConnectionAlert(Login.this);
        }
    }


    /**
     * Binds the form's views and listeners, so it must run after setContentView(R.layout.login);
     * the view lookups need that layout in place.
     */
    void init(boolean isAutomaticLogin) {
        if (isAutomaticLogin) {
            usernameStr = Globals.loadPreferences(Login.this, "email");
            passwordStr = Globals.loadPreferences(Login.this, "password");
        }
        Utils.log(this, "init() :: usernameStr : " + usernameStr);
        userName = findViewById(R.id.username);
        password = findViewById(R.id.password);
        userName.setText(usernameStr);
        password.setText(passwordStr);
        login = findViewById(R.id.login);
        signup = findViewById(R.id.signup);
        forgotPwd = findViewById(R.id.forgotpwd);
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Globals.hideKeyboard(Login.this);
                usernameStr = userName.getText().toString().trim();
                passwordStr = password.getText().toString().trim();
                Log.d("ContentValues", "onClick: " + Constants.emailValidate(usernameStr));
                // The checks run in order, so only the first problem is shown: an empty email,
                // then an email that Constants.emailValidate rejects, then an empty password. Only
                // input that passes all three reaches callLoginWs(true).
                if (usernameStr.length() == 0) {
                    Globals.showAlert(Login.this, "", "Please enter email");
                } else if (!Constants.emailValidate(usernameStr)) {
                    Globals.showAlert(Login.this, "", "Please enter a valid email");
                } else if (passwordStr.length() == 0) {
                    Globals.showAlert(Login.this, "", "Please enter password");
                } else {
                    callLoginWs(true);
                }
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login.this, Register.class);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                Login.this.getWindow().setTransitionBackgroundFadeDuration(500);
            }
        });
        forgotPwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the email is needed. It is trimmed and stored in usernameStr, which
                // ForgotPassword reads in the background.
                usernameStr = userName.getText().toString().trim();
                if (usernameStr.length() > 0) {
                    if (Globals.haveInternet(Login.this)) {
                        new ForgotPassword().execute();
                    } else {
                        Globals.showInternetConnectionAlert(Login.this);
                    }
                } else {
                    Globals.showAlert(Login.this, "", "Please enter email");
                }
            }
        });

        // With isAutomaticLogin false nothing starts here, which keeps a failed login from
        // retrying itself through init(false).
        if ((usernameStr.length() > 0 && passwordStr.length() > 0) && isAutomaticLogin) {
            callLoginWs(false);
        }
    }

    /**
     * Build.MANUFACTURER must equal "Amazon" exactly; any difference in case gives false.
     */
    public static boolean isKindleFire() {
        return (Build.MANUFACTURER.equals("Amazon"));
    }

    /**
     * Push Notification registration with GCM
     */
    private void gcm(Context context) {
        // Checking for all possible exceptions thrown
        GCMRegistrar.checkDevice(context);

        // Checking for all possible exceptions thrown
        GCMRegistrar.checkManifest(context);

        // Register custom Broadcast receiver
        registerReceiver(mHandleMessageReceiver, new IntentFilter("com.fenvarix.plpdconference.Login"));

        // Get GCM registration id
        Globals.RegistrationId = GCMRegistrar.getRegistrationId(context);

        // Check if regid already presents
        if (Globals.RegistrationId.equals("")) {
            // Register with GCM
            GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
        } else {
            // Device is already registered on GCM Server
            if (GCMRegistrar.isRegisteredOnServer(context)) {
                Log.d(Globals.LOG_TAG, "GCM Display Message : Already registered");
            } else {
                Log.d(Globals.LOG_TAG, "retrieved registration id is :" + Globals.RegistrationId);
            }
        }
    }

    /**
     * Receiving push messages
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard matches the one around the token request in onCreate. The receiver is
        // registered only in gcm(), so unregisterReceiver can throw IllegalArgumentException here,
        // and the catch keeps that from ending onDestroy.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 && isKindleFire() == false) {
            try {
                unregisterReceiver(mHandleMessageReceiver);
                GCMRegistrar.onDestroy(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // userName is non-null only after init has bound the form, so the splash is left alone.
        // From then on, each resume (for example, returning from Register) refills both fields
        // from preferences and replaces any typed text.
        if (userName != null) {
            usernameStr = Globals.loadPreferences(Login.this, "email");
            passwordStr = Globals.loadPreferences(Login.this, "password");
            Utils.log(this, "onResume() :: usernameStr : " + usernameStr);
            userName.setText(usernameStr);
            password.setText(passwordStr);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent. A push intent rebuilds the form
        // and, through init(true), retries the saved-credential login.
        pushLocationId = intent.getStringExtra("location_id");
        fromPush = intent.getBooleanExtra("FROM_PUSH", false);
        if (fromPush) {
            enableLoginFunctionality(true);
        }
    }

    /**
     * Posts the email to Globals.FORGOT_PASSWORD off the main thread behind a progress dialog,
     * then reports the server's answer in an alert.
     */
    class ForgotPassword extends AsyncTask<Void, String, String> {

        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = Globals.createProgressDialog(Login.this);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("email", usernameStr);
            result = ServerMethod.postParams(Login.this.getBaseContext(), Globals.FORGOT_PASSWORD, hm);
            Globals.Log(result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            Log.d("ContentValues", "onPostExecute: sss " + result);
            try {
                // A body that is not JSON, including an empty result, shows the general error.
                // The dialog is already dismissed by then.
                JSONObject job = new JSONObject(result);
                // status is compared as the string "true". On success the email is saved to
                // preferences, so onResume and init(true) will show it. Otherwise the server's
                // message is shown; a missing message field throws JSONException and falls through
                // to the generic error.
                if (job.getString("status").equals("true")) {
                    Globals.savePreferences(Login.this, "email", usernameStr);
                    Globals.showAlert(Login.this, "", "Your password has been reset and is sent to your email address.");
                } else {
                    Globals.showAlert(Login.this, "", job.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Globals.showAlert(Login.this, "", getString(R.string.something_went_wrong));
            }
        }

    }
    

}
