/*
 * Starts the stub backend, points the app's Globals at its base URL and then launches the
 * manifest's launcher activity under Robolectric. It prints the activity's visible text views
 * twice: once right after setup, and again after the main looper has been advanced three seconds.
 * Both Globals calls run before the activity is built. The server is stopped in the finally block
 * even if the launch throws.
 */
package com.fenvarix.plpdconference;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the app as a user would: the stub server of stubs/server on this machine (port: system
 * property stub.port, default 8080), then the manifest's launcher activity under Robolectric
 * against it. Prints what the first screen shows, and what it shows once the splash is over.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger falls back to 8080 when the property is absent or not a number.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 8080));
        try {
            Globals.BASE_URL = server.getBaseUrl();
            Globals.refreshUrls();
            System.out.println("Stub server: " + server.getBaseUrl());

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // If several activities match, the first is taken; if none match, get(0) throws.
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            // setup() drives the activity through create, start, postCreate, resume and visible
            // before it is read.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            print("First screen (" + launcher.getSimpleName() + ")", activity);
            // Robolectric's main looper is paused, so tasks posted with delays of up to three
            // seconds run only here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print("After the splash", activity);
        } finally {
            server.stop();
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title + " ==");
        print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
            // An empty field with id email and hint Email prints "EditText email: (hint) Email".
            String text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() == null ? "" : "(hint) " + textView.getHint();
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
