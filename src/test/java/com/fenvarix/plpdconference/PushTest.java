/*
 * Tests push notifications. push sets whether the app counts as running through the
 * ActivityManager shadow, hands a RemoteMessage to MyFirebaseMessagingService, and returns the
 * saved intent of the one notification posted. The other tests open Login, LocationsActivity,
 * HomeScreen and PushMessagesActivity with the FROM_PUSH and location_id extras that intent
 * carries, and check where each one leads. assertOpen lays out the messages RecyclerView and
 * checks that at most one location's messages are expanded.
 */
package com.fenvarix.plpdconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.activities.LocationsActivity;
import com.fenvarix.plpdconference.activities.MenuActivity;
import com.fenvarix.plpdconference.activities.PushMessagesActivity;
import com.fenvarix.plpdconference.fcm.MyFirebaseMessagingService;
import com.fenvarix.plpdconference.fragment.PushMessagesFragment;
import com.fenvarix.plpdconference.fragment.ScannerFragment;
import com.fenvarix.plpdconference.pojos.Location;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends AppTest {

    /**
     * The Robolectric application, used for system services and as the context of the intents
     * built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Delivers a push for location 2, with the app running or not; returns the notification's tap. */
    private Intent push(String message, boolean appRunning) {
        // One foreground process under the app's package makes the app count as running; an empty
        // process list makes it count as not running.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                appRunning ? Collections.singletonList(process) : new ArrayList<ActivityManager.RunningAppProcessInfo>());
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("location_id", "2");
        // setupService creates the service, and onMessageReceived is then called directly on the
        // test thread with a bundle holding message and location_id.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected after every call, so a second push in one test must
        // replace the first rather than add to it.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("PLPD Conference", shadowOf(notification).getContentTitle().toString());
        assertEquals(message, shadowOf(notification).getContentText().toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, which is
        // what a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("2", tap.getStringExtra("location_id"));
        assertTrue(tap.getBooleanExtra("FROM_PUSH", false));
        return tap;
    }

    private static Intent home(Activity activity, int menu) {
        // Starts HomeScreen for the given menu and location 1 and returns the started intent, so
        // callers can build the activity from it.
        HomeScreen.navigate(activity, menu, new Location("1", "FedEx PLPD Summit"));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void layout(RecyclerView recyclerView) {
        // A 4000-pixel height leaves room for all three locations, one of them expanded, to be
        // created as children.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 4000);
    }

    @Test
    public void aPushPostsANotificationThatOpensTheLocations() {
        loggedIn();
        // With a login saved and the app not running, the tap targets LocationsActivity.
        Intent tap = push("Doors open at nine.", false);
        assertEquals(LocationsActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void theTapOpensLoginWithoutCredentialsAndTheMessagesWhileRunning() {
        // Before any login the tap goes to Login, even while the app runs.
        assertEquals(Login.class.getName(), push("One", true).getComponent().getClassName());
        loggedIn();
        // The second push replaces the first notification.
        assertEquals(PushMessagesActivity.class.getName(), push("Two", true).getComponent().getClassName());
    }

    @Test
    public void pushBranchesOfLoginLocationsAndHome() {
        Intent fromPush = new Intent().putExtra("FROM_PUSH", true).putExtra("location_id", "2");
        // Login shows the form at once, without the splash.
        Login login = Robolectric.buildActivity(Login.class, new Intent(fromPush).setClass(context, Login.class)).create().get();
        assertNotNull(login.findViewById(R.id.username));

        Activity activity = loggedIn();
        // With saved credentials, the push's login form logs in once and opens one menu.
        Login again = Robolectric.buildActivity(Login.class, new Intent(fromPush).setClass(context, Login.class)).create().get();
        // The first activity started is the menu; the null check after the wait shows no second
        // one follows.
        assertEquals(MenuActivity.class.getName(), waitForNextActivity(again).getComponent().getClassName());
        waitForDialogs();
        assertNull(shadowOf(again).getNextStartedActivity());

        LocationsActivity locations = Robolectric.buildActivity(LocationsActivity.class,
                new Intent(fromPush).setClass(context, LocationsActivity.class)).setup().get();
        // LocationsActivity opened from a push passes straight on to the messages screen with the
        // same location_id.
        Intent messages = shadowOf(locations).getNextStartedActivity();
        assertEquals(PushMessagesActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("2", messages.getStringExtra("location_id"));

        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class, home(activity, R.string.menu_my_points)).setup();
        assertTrue(home.get().getCurrentFragment() instanceof ScannerFragment);
        // A new intent with the messages menu id switches the running HomeScreen from the scanner
        // to the push messages fragment.
        home.newIntent(new Intent(fromPush).putExtra("MENU_STRING_RES_ID", R.string.messages));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.get().getCurrentFragment() instanceof PushMessagesFragment);
    }

    @Test
    public void homeMailButtonShowsTheSavedMessages() {
        Activity activity = loggedIn();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, home(activity, R.string.menu_show_info)).setup().get();
        // The mail button shows the saved messages; waitFor holds until both rows exist.
        home.findViewById(R.id.msgs).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> ((ListView) home.findViewById(R.id.lv_push_messages)).getChildCount() == 2);
        View row = ((ListView) home.findViewById(R.id.lv_push_messages)).getChildAt(1);
        assertEquals("The keynote starts in 15 minutes.", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        // Row 1 shows the second saved message, with its date in yyyy-MM-dd HH:mm form.
        assertEquals("2018-08-26 08:45", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void messagesOpenThePushedLocationOneAtATime() {
        Activity activity = loggedIn();
        // Opens the messages screen for location 2, which starts with the row at index 1 expanded.
        PushMessagesActivity.navigate(activity, "2");
        PushMessagesActivity messages = Robolectric.buildActivity(PushMessagesActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rvPushMessages = messages.findViewById(R.id.rv_push_messages);
        waitFor(() -> rvPushMessages.getAdapter().getItemCount() == 3);
        String[] names = {"FedEx PLPD Summit", "NYC2", "DALLAS2"};
        assertOpen(rvPushMessages, names, 1);
        View nyc = rvPushMessages.getChildAt(1).findViewById(R.id.rv_location_push_messages);
        // Inside the expanded NYC2 row, the nested list holds that location's messages.
        assertEquals("Lunch is served on the second floor.", ((TextView) ((RecyclerView) nyc).getChildAt(1)
                .findViewById(R.id.tv_message)).getText().toString());

        // Tapping the first header opens it and closes the second; tapping it again closes it,
        // leaving none open.
        rvPushMessages.getChildAt(0).findViewById(R.id.ll_location_name).performClick();
        assertOpen(rvPushMessages, names, 0);
        rvPushMessages.getChildAt(0).findViewById(R.id.ll_location_name).performClick();
        assertOpen(rvPushMessages, names, -1);
    }

    private static void assertOpen(RecyclerView rvPushMessages, String[] names, int open) {
        // Layout is run again on every call so the children reflect the latest visibility changes
        // before they are read.
        layout(rvPushMessages);
        for (int i = 0; i < names.length; i++) {
            View row = rvPushMessages.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_location_name)).getText().toString());
            // open is the index expected to be expanded; -1 matches no index, so every row must be
            // GONE.
            assertEquals(i == open ? View.VISIBLE : View.GONE, row.findViewById(R.id.rv_location_push_messages).getVisibility());
        }
    }
}
