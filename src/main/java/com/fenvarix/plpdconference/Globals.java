/*
 * Static helpers shared by the app's screens; the class holds only static state. Server endpoints
 * are strings made by appending a path to BASE_URL. refreshUrls builds them when the class loads
 * and must be called again after BASE_URL changes, or they keep the old base. Preferences live in
 * one private file, and logout clears the saved email and password there before restarting the
 * login screen. The rest wraps dialogs, toasts, date parsing, Picasso image loading, connectivity
 * and process checks, keyboard hiding and bitmap rounding, each taking the Context or Activity it
 * acts on.
 */
package com.fenvarix.plpdconference;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: saved preferences, alerts, progress dialogs, dates, images and the server's
 * addresses.
 */
public class Globals {

    /**
     * Tag under which every log call here writes, at debug level.
     */
    public static final String LOG_TAG = "PLPDConference";
    /**
     * Name of the one preferences file that every save and load here uses.
     */
    private static final String PREFERENCES = "PLPDConference";

    /**
     * The server's base address, a setting: the system property plpd.base.url, else this machine.
     * Every address below is built from it by refreshUrls.
     */
    public static String BASE_URL = System.getProperty("plpd.base.url", "http://127.0.0.1:8080/");
    /**
     * Page that openSalonCloudsUrl opens in a browser.
     */
    public static String WEBSITE_URL = "https://www.example.com/";

    /**
     * Endpoint addresses, each set by refreshUrls from the static block below to BASE_URL plus a
     * fixed path.
     */
    public static String LOGIN, REGISTER, FORGOT_PASSWORD, CHANGE_PASSWORD, CLIENT_UPDATE, ADD_MESSAGE,
            ADD_GALLERY_IMAGE, Submit_Questions, SHARE_MY_PROFILE, SUBMIT_SURVEY, VENDOR_QUESTIONS, PUSH_MESSAGES, LOCATIONS;

    /**
     * Shared mutable values that start empty; nothing in this class sets them.
     */
    public static String RegistrationId = "";
    public static String SALON_ID = "";
    public static String SALON_NAME = "";

    static {
        // Static initializers run in text order, so BASE_URL already holds its configured value
        // when the endpoints are built here.
        refreshUrls();
    }

    public static void refreshUrls() {
        LOGIN = BASE_URL + "login";
        REGISTER = BASE_URL + "register";
        FORGOT_PASSWORD = BASE_URL + "forgot_password";
        CHANGE_PASSWORD = BASE_URL + "change_password";
        CLIENT_UPDATE = BASE_URL + "client_update";
        ADD_MESSAGE = BASE_URL + "add_message";
        ADD_GALLERY_IMAGE = BASE_URL + "add_gallery_image";
        Submit_Questions = BASE_URL + "submit_questions";
        SHARE_MY_PROFILE = BASE_URL + "share_my_profile";
        SUBMIT_SURVEY = BASE_URL + "submit_survey";
        VENDOR_QUESTIONS = BASE_URL + "vendor_questions";
        PUSH_MESSAGES = BASE_URL + "push_messages";
        LOCATIONS = BASE_URL + "locations";
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a load
        // right after already sees the value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Gives "" for a key that was never saved.
     */
    public static String loadPreferences(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void log(String msg) {
        android.util.Log.d(LOG_TAG, msg);
    }

    /**
     * Prefixes the message with the simple class name of tag, e.g. a Login instance gives "Login :
     * msg"; tag must not be null, since its class is read.
     */
    public static void log(Object tag, String msg) {
        android.util.Log.d(LOG_TAG, tag.getClass().getSimpleName() + " : " + msg);
    }

    /**
     * Capitalized alias of log(msg).
     */
    public static void Log(String msg) {
        log(msg);
    }

    /**
     * The OK button only closes this alert, because no listener is passed.
     */
    public static void showAlert(Context context, String title, String msg) {
        showAlertAndAction(context, title, msg, null);
    }

    /**
     * Not cancelable, so back or a tap outside leaves it open; only OK closes it, running onOk
     * first when onOk is not null.
     */
    public static void showAlertAndAction(Context context, String title, String msg, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", onOk)
                .show();
    }

    /**
     * OK closes the alert and the activity that shows it.
     */
    public static void showAlertAndGoBack(final Context context, String title, String msg) {
        // context must be an Activity here, since the click handler casts it in order to finish
        // it.
        showAlertAndAction(context, title, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * The same message as the go-back variant, with an empty title and no navigation.
     */
    public static void showInternetConnectionAlert(Context context) {
        showAlert(context, "", "Please check your internet connection.");
    }

    public static void showInternetConnectionAlertAndGoBack(Activity activity) {
        showAlertAndGoBack(activity, "", "Please check your internet connection.");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Built but not shown; the caller shows it. Not cancelable, so it stays up until code
     * dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = createProgressDialog(context);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Accepts null and a dialog that is already closed, so every exit path of a request can call
     * it.
     */
    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean haveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads a day given as "2018-08-26" (a time after it is ignored) or as "Aug 26, 2018". Text in
     * neither form gives today.
     */
    public static Calendar convertStringToCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        // The forms are tried in order and the first that parses wins; parse reads only a leading
        // match, which is why trailing text after the day is accepted. Locale.US keeps month names
        // in English whatever the device language.
        for (String format : new String[]{"yyyy-MM-dd", "MMM dd, yyyy"}) {
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.US).parse(date));
                break;
            } catch (ParseException e) {
                // try the next form
            }
        }
        return calendar;
    }

    /**
     * E.g. ("yyyy-MM-dd", "MMM dd, yyyy", "2018-08-26") gives "Aug 26, 2018"; text that does not
     * parse gives "".
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        // Locale.US on both formats keeps month names in English whatever the device locale.
        try {
            return new SimpleDateFormat(outputFormat, Locale.US)
                    .format(new SimpleDateFormat(inputFormat, Locale.US).parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void setImageFromUrl(Context context, String url, ImageView imageView) {
        // An empty or null url shows the loading icon and makes no request; otherwise spaces
        // become %20 so the address is valid, and Picasso shows the icon until the image arrives.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.loading_icon);
        } else {
            Picasso.with(context).load(url.replace(" ", "%20")).placeholder(R.drawable.loading_icon).into(imageView);
        }
    }

    public static void openWebPage(Context context, String url) {
        // When no installed app handles the address, the error is logged and nothing opens.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            log("No app opens " + url);
        }
    }

    public static void openSalonCloudsUrl(Context context) {
        openWebPage(context, WEBSITE_URL);
    }

    /**
     * Forgets the saved credentials and goes back to the login screen.
     */
    public static void logout(Activity activity) {
        // Empty strings rather than removal: loadPreferences gives "" for missing keys too, so
        // readers see the same result either way.
        savePreferences(activity, "email", "");
        savePreferences(activity, "password", "");
        // CLEAR_TASK with NEW_TASK starts login in a fresh task, so back cannot return to screens
        // of the logged-in session.
        activity.startActivity(new Intent(activity, Login.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static String base64Encode(String text) {
        try {
            // NO_WRAP keeps the result on one line with no inserted newlines; UTF-8 is supported
            // on every Java platform, so the catch only rewraps a checked exception.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True while this app's process is in the foreground.
     */
    public static boolean isAppRunning(Context context) {
        // getRunningAppProcesses can give null, which counts as not running.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // This app's process is matched by package name and counts only at foreground
                // importance.
                if (process.processName.equals(context.getPackageName())
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void hideKeyboard(Activity activity) {
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The logo of a location; every location shows the event's logo.
     */
    public static int getLocationImageLogo(String locationId, boolean isRounded) {
        return R.drawable.vision;
    }

    public static void setLocationSpecificBg(View view, String locationId) {
        view.setBackgroundResource(R.drawable.location_bg);
    }

    /**
     * The drawable as a bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Context context, int drawableResId, int pixels) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        // ARGB_8888 gives the output an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // pixels serves as both the x and y corner radius; this opaque shape is the mask for the
        // next draw.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask is already opaque, so everything
        // outside the rounded rectangle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Ignores taps on the list for a second, so one tap opens one screen.
     */
    public static void disableMultipleClicksForListView(final ListView listView) {
        // Disabling the whole list blocks further taps. The Handler posts to the calling thread's
        // looper, so this must run on a thread that has one, such as the main thread.
        listView.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.setEnabled(true);
            }
        }, 1000);
    }

    /**
     * Empties each given field; passing none does nothing.
     */
    public static void clearEditTextFields(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setText("");
        }
    }
}
