/*
 * Logs in on a background thread: it shows a progress dialog, posts email, password and
 * location_id to the LOGIN endpoint, and parses the JSON reply on the UI thread. When status is
 * "true", it stores the client id, the credentials and several content sections as preferences,
 * then calls onLoginSuccess. Otherwise, or when parsing fails, it calls onLoginFailure with the
 * raw reply. The task must be started with execute, so that onPreExecute shows the dialog before
 * doInBackground runs.
 */
package com.fenvarix.plpdconference.asynctasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.ServerMethod;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DoLogin extends AsyncTask<Void, String, String> {

    private final LoginServiceResponseListener loginServiceResponseListener;
    Activity activity;
    String userName, password, locationId;
    ProgressDialog pd;
    private boolean showLoginFailureAlert;

    /**
     * Reuses the email and password saved in preferences, and always shows the failure alert.
     */
    public DoLogin(Activity activity, String locationId, LoginServiceResponseListener iLoginServiceResponseListener) {
        this(activity, Globals.loadPreferences(activity, "email"), Globals.loadPreferences(activity, "password"), locationId, iLoginServiceResponseListener, true);
    }

    public DoLogin(Activity activity, String userName, String password, String locationId, LoginServiceResponseListener iLoginServiceResponseListener, boolean showLoginFailureAlert) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
        this.locationId = locationId;
        this.loginServiceResponseListener = iLoginServiceResponseListener;
        this.showLoginFailureAlert = showLoginFailureAlert;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failure to create or show the dialog is caught so that login still proceeds; pd may
        // then be null, which the catch around dismiss absorbs.
        try {
            pd = Globals.createProgressDialog(activity);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("email", userName);
        map.put("password", password);
        map.put("location_id", locationId);

        // Runs off the UI thread; the returned string becomes the argument of onPostExecute.
        String res = ServerMethod.postParams(activity, Globals.LOGIN, map);

        Globals.Log(res);

        Globals.log("res" + res);
        return res;
    }

    @Override
    protected void onPostExecute(final String res) {
        super.onPostExecute(res);

        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A reply that is not JSON, or that lacks any key read below, raises JSONException and
            // takes the failure path.
            JSONObject jsonObject = new JSONObject(res);
            // getString coerces, so both a boolean true and the string "true" pass this check.
            if (jsonObject.getString("status").equals("true")) {

                JSONObject userObject = jsonObject.getJSONObject("user details");
                // Preferences are written one by one, so if a later key such as "offers" is
                // missing, the earlier values stay saved while onLoginFailure is called.
                Globals.savePreferences(activity, "client_id", userObject.getString("id"));

                Globals.savePreferences(activity, "email", userName);
                Globals.savePreferences(activity, "password", password);

                Globals.savePreferences(activity, "schedules", jsonObject.getString("schedule"));
                Globals.savePreferences(activity, "sponser", jsonObject.getString("sponsors"));
                Globals.savePreferences(activity, "speaker", jsonObject.getString("speakers"));

                Globals.savePreferences(activity, "floor_plan", jsonObject.getString("Floor Plan"));
                Globals.savePreferences(activity, "welcome_letter", jsonObject.getString("welcome_letter"));
                Globals.savePreferences(activity, "social_media", jsonObject.getString("social_media"));
                Globals.savePreferences(activity, "gallery", jsonObject.getString("gallery"));
                Globals.savePreferences(activity, "stories", jsonObject.getString("stories"));
                Globals.savePreferences(activity, "survey", jsonObject.getString("survey"));
                Globals.savePreferences(activity, "points", jsonObject.getString("points"));
                Globals.savePreferences(activity, "offers", jsonObject.getString("offers"));
                Globals.savePreferences(activity, "push_messages", jsonObject.getString("push_messages"));
                loginServiceResponseListener.onLoginSuccess(res);
            } else {
                if (showLoginFailureAlert) {
                    // Shows the server's message text; the button listener does nothing further.
                    Globals.showAlertAndAction(activity, "", jsonObject.getString("message"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                loginServiceResponseListener.onLoginFailure(res);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The user sees a generic toast, and the listener still receives the raw reply.
            Globals.showToast(activity, activity.getString(R.string.something_went_wrong));
            loginServiceResponseListener.onLoginFailure(res);
        }
    }
}
