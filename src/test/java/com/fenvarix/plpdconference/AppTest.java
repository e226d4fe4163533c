package com.fenvarix.plpdconference;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvarix.plpdconference.asynctasks.DoLogin;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stub server on a free loopback port for each test, the app's
 * base address pointed at it, and waits for background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String EMAIL = "demo@example.com";
    protected static final String PASSWORD = "secret1";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Globals.BASE_URL = server.getBaseUrl();
        Globals.refreshUrls();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, while background threads (AsyncTask, Volley)
     * do their work; fails after ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the seeded client in through DoLogin, as the login screen does, so the event data is saved.
     */
    protected static void logIn(Activity activity) {
        final AtomicBoolean done = new AtomicBoolean();
        new DoLogin(activity, EMAIL, PASSWORD, "1", new LoginServiceResponseListener() {
            @Override
            public void onLoginSuccess(String response) {
                done.set(true);
            }

            @Override
            public void onLoginFailure(String response) {
                throw new AssertionError(response);
            }
        }, false).execute();
        waitFor(done::get);
    }

    /**
     * A plain activity on which the seeded client has logged in.
     */
    protected static Activity loggedIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        logIn(activity);
        return activity;
    }

    /**
     * Waits until no dialog (the progress dialog of a server call) is showing.
     */
    protected static void waitForDialogs() {
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /**
     * Waits until the activity starts another one and gives back its intent.
     */
    protected static Intent waitForNextActivity(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A value the stub server keeps and no login gives back: "messages", or "data" for the clients. */
    protected JsonArray serverState(String field) throws Exception {
        java.lang.reflect.Field declared = server.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        Object value = declared.get(server);
        return value instanceof JsonArray ? (JsonArray) value : ((JsonObject) value).getAsJsonArray("clients");
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id).trim();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
