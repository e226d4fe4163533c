/*
 * Shared helpers: logging passed on to Globals, a background POST, Gson parsing into one object or
 * a typed list, and an image fetch. makeServiceCall's task shows a progress dialog before the
 * post. Once the post returns, the task dismisses the dialog, logs, and calls the listener on the
 * main thread.
 */
package com.fenvarix.plpdconference.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.ServerMethod;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Utils {

    public static void log(String msg) {
        Globals.log(msg);
    }

    public static void log(Object tag, String msg) {
        Globals.log(tag, msg);
    }

    /**
     * Posts the params to the url in the background behind a progress dialog, and hands the body
     * of the answer to the listener on the main thread.
     */
    public static void makeServiceCall(final Activity activity, final String url, final HashMap<String, String> params,
                                       final ServiceResponseListener serviceResponseListener) {
        // A new task per call, since an AsyncTask instance can be executed only once.
        new AsyncTask<Void, Void, String>() {
            ProgressDialog pd;

            @Override
            protected void onPreExecute() {
                pd = Globals.showProgressDialog(activity);
            }

            @Override
            protected String doInBackground(Void... voids) {
                // The only step off the main thread; its return value is what onPostExecute
                // receives.
                return ServerMethod.postParams(activity, url, params);
            }

            @Override
            protected void onPostExecute(String response) {
                Globals.dismissProgressDialog(pd);
                log("makeServiceCall : " + url + " : " + response);
                // Whatever postParams returned is passed on unchecked, so the listener must cope
                // with a failed or empty answer.
                serviceResponseListener.onServiceResponse(response);
            }
        }.execute();
    }

    public static <T> T getSpecificVo(String json, Class<T> voClass) {
        // A new Gson per call; Gson returns null for null or empty json.
        return new Gson().fromJson(json, voClass);
    }

    /**
     * A list of the given list type; "" (nothing stored yet), for which Gson gives null, gives an
     * empty list.
     */
    @SuppressWarnings("unchecked")
    public static <T extends List<?>> T getSpecificVoList(String json, Type listType) {
        // listType must carry the element type, for example from a TypeToken, or Gson cannot build
        // the right element objects.
        T list = new Gson().fromJson(json, listType);
        // The fallback is an ArrayList, so this unchecked cast holds only when T is List or
        // ArrayList.
        return list != null ? list : (T) new ArrayList<>();
    }

    /**
     * Fetches the picture in the background and shows it in the image view.
     */
    public static void downloadPicture(final Activity activity, final ImageView imageView, final String url) {
        // A new thread per call, since network access is not allowed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream is = new URL(url).openStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    com.fenvarix.plpdconference.cache.Utils.CopyStream(is, bytes);
                    is.close();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                    // Views may be changed only on the UI thread, so the bitmap goes back through
                    // the activity.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Failures are only logged; the image view keeps whatever it showed before.
                    log("downloadPicture failed: " + url + " : " + e);
                }
            }
        }).start();
    }
}
