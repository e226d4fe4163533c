/*
 * Tests the event screens against the stub server: MenuActivity, the HomeScreen screens for
 * schedule, sponsors, speakers, floor plan and drawer, the session detail, and LocationsActivity.
 * next takes the next activity started anywhere in the application. start checks that an intent
 * targets the expected class, builds that activity and waits for its progress dialog. openHome and
 * openMenu log in on a plain activity, call the screen's own navigate method and start the intent
 * it produced. The tests follow navigation by checking the intents each click starts, rather than
 * by running the whole back stack.
 */
package com.fenvarix.plpdconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvarix.plpdconference.activities.LocationsActivity;
import com.fenvarix.plpdconference.activities.MenuActivity;
import com.fenvarix.plpdconference.activities.PushMessagesActivity;
import com.fenvarix.plpdconference.activities.SponserActivity;
import com.fenvarix.plpdconference.cache.TouchImageView;
import com.fenvarix.plpdconference.pojos.Location;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

public class EventScreensTest extends AppTest {
    /**
     * Location id "1" is used by every navigate call in these tests, and the menu test checks that
     * the id is passed on.
     */
    static final Location LOCATION = new Location("1", "FedEx PLPD Summit");

    static Intent next() {
        // Reading from the application's shadow sees intents started by any activity, including
        // the plain login one. Each call takes one intent off the queue and gives null when
        // nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checking the target class first makes a wrong navigation fail here, not later with a
        // confusing error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitForDialogs();
        return activity;
    }

    static HomeScreen openHome(int menuStringResId) {
        // navigate is called on a plain activity that has already logged in, so the event data
        // exists when the screen starts.
        HomeScreen.navigate(loggedIn(), menuStringResId, LOCATION);
        return start(HomeScreen.class, next());
    }

    static MenuActivity openMenu() {
        MenuActivity.navigate(loggedIn(), LOCATION);
        return start(MenuActivity.class, next());
    }

    static View row(AdapterView<?> list, int position) {
        // Builds the row fresh from the adapter, whether or not the list has laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void menuShowsLocationAndOpensEachScreen() {
        MenuActivity menu = openMenu();
        assertEquals("FedEx PLPD Summit", text(menu, R.id.tv_title));
        assertNotNull(((ImageView) menu.findViewById(R.id.iv_location_logo)).getDrawable());
        ListView rows = menu.findViewById(R.id.menuListView);
        int[] screens = {R.string.menu_schedule, R.string.menu_sponsors, R.string.menu_speakers, R.string.menu_floorplan};
        // The menu lists exactly these four screens, in this order. Each row is a TextView on its
        // own.
        assertEquals(screens.length, rows.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            View row = row(rows, i);
            assertEquals(menu.getString(screens[i]), ((TextView) row).getText().toString());
            row.performClick();
            Intent intent = next();
            assertEquals(HomeScreen.class.getName(), intent.getComponent().getClassName());
            // Each row's intent carries its string id under "MENU_STRING_RES_ID" and the Location
            // under the class's canonical name, which are the extras HomeScreen reads.
            assertEquals(screens[i], intent.getIntExtra("MENU_STRING_RES_ID", 0));
            assertEquals("1", ((Location) intent.getSerializableExtra(Location.class.getCanonicalName())).getLocationId());
        }
    }

    @Test
    public void menuOpensSavedSocialLinksSponsorAndBack() {
        MenuActivity menu = openMenu();
        click(menu, R.id.iv_fb);
        assertEquals("https://www.facebook.com/", next().getDataString());
        click(menu, R.id.iv_instagram);
        assertEquals("https://www.instagram.com/", next().getDataString());
        click(menu, R.id.iv_twitter);
        assertEquals("https://twitter.com/", next().getDataString());
        // click_go opens the sponsor's web address in a viewing intent.
        click(menu, R.id.click_go);
        assertEquals("https://sponsor.example/", next().getDataString());
        // The view tagged "binding_1" works as the back control, so clicking it finishes the menu.
        menu.getWindow().getDecorView().findViewWithTag("binding_1").performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void scheduleShowsDayTabsAndOpensSessionWithCalendar() throws Exception {
        HomeScreen home = openHome(R.string.menu_schedule);
        // Advancing the device clock by 500 ms runs work the schedule screen posts with a delay
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView list = home.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Registration and Breakfast", text(row(list, 0), R.id.tv_name));
        // The second day's tab shows one session. Going back to the first day shows its two
        // sessions again.
        click(home, R.id.tv_august_22);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Closing Session", text(row(list, 0), R.id.tv_name));
        click(home, R.id.tv_august_21);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Partner Panel", text(row(list, 1), R.id.tv_name));

        // Clicking position 1 with no view opens the "Partner Panel" session.
        list.performItemClick(null, 1, 1);
        AgendaDescActivity session = start(AgendaDescActivity.class, next());
        assertEquals("Partner Panel", text(session, R.id.text_view_toolbar_title));
        assertEquals("Aug", text(session, R.id.month));
        assertEquals("27", text(session, R.id.day));
        assertEquals("02:00 PM", text(session, R.id.start_time));
        // Start and end times are shown on a 12-hour clock with AM/PM.
        assertEquals("03:30 PM", text(session, R.id.end_time));
        assertEquals("Our partners share their stories.", text(session, R.id.tv_description));
        click(session, R.id.addcal);
        Intent event = next();
        // The expected times are parsed in the default time zone as epoch milliseconds, for 14:00
        // and 15:30 on the session's day, which match the times shown above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals(format.parse("2018-08-27 14:00").getTime(), event.getLongExtra("beginTime", 0));
        assertEquals(format.parse("2018-08-27 15:30").getTime(), event.getLongExtra("endTime", 0));
        assertEquals("Partner Panel", event.getStringExtra("title"));
    }

    @Test
    public void scheduleWithNothingSavedYetFillsAfterTheRefresh() {
        Activity start = loggedIn();
        // An empty saved schedule makes the screen start with nothing. The two sessions then come
        // from the refresh HomeScreen makes when it starts.
        Globals.savePreferences(start, "schedules", "");
        HomeScreen.navigate(start, R.string.menu_schedule, LOCATION);
        HomeScreen home = start(HomeScreen.class, next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void sponsorsAndSpeakersGridsOpenTheirPerson() {
        HomeScreen home = openHome(R.string.menu_sponsors);
        AdapterView<?> grid = home.findViewById(R.id.lv_sponser);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Northwind Logistics", text(row(grid, 0), R.id.tv_name));
        // Clicking position 1 opens the second sponsor's SponserActivity, with its name as the
        // title.
        grid.performItemClick(null, 1, 1);
        SponserActivity sponsor = start(SponserActivity.class, next());
        assertEquals("Contoso Print", text(sponsor, R.id.text_view_toolbar_title));
        assertEquals("Printing and packaging.", text(sponsor, R.id.tv_description));
        ImageView image = sponsor.findViewById(R.id.iv_image);
        // Picasso hands its results on in batches, 200 ms apart on the device clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The wait ends only once the image view holds a drawable 64 pixels wide.
            return image.getDrawable().getIntrinsicWidth() == 64;
        });

        HomeScreen.navigate(home, R.string.menu_speakers, LOCATION);
        // The speakers screen reuses the lv_sponser grid, so the same id is read here.
        AdapterView<?> speakers = start(HomeScreen.class, next()).findViewById(R.id.lv_sponser);
        assertEquals("Sam Lee", text(row(speakers, 1), R.id.tv_name));
    }

    @Test
    public void drawerSponsorsShowTheSavedListOrLeaveWhenEmpty() {
        HomeScreen home = openHome(R.string.menu_show_info);
        ListView drawer = home.findViewById(R.id.menuListView);
        // Drawer row 3 opens the sponsors screen, which lists the sponsors that were saved.
        row(drawer, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = home.findViewById(R.id.lv_sponser);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals(SponserActivity.class.getName(), next().getComponent().getClassName());

        // With an empty saved list, the same row shows an alert instead. Its OK button finishes
        // HomeScreen.
        Globals.savePreferences(home, "sponser", "[]");
        row(drawer, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Artists found.", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerLocationsShowTheServersLocations() {
        HomeScreen home = openHome(R.string.menu_show_info);
        // Drawer row 0 opens the locations screen, which makes a server call, and the test waits
        // for its progress dialog to close.
        row(home.findViewById(R.id.menuListView), 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForDialogs();
        RecyclerView grid = home.findViewById(R.id.rv_locations);
        // getChildCount counts only the rows the RecyclerView has laid out, which here are all
        // three locations.
        assertEquals(3, grid.getChildCount());
        assertEquals("FedEx PLPD Summit", text(grid.getChildAt(0), R.id.tv_location_name));
        assertEquals("DALLAS2", text(grid.getChildAt(2), R.id.tv_location_name));
    }

    @Test
    public void floorPlanShowsDownloadedPlanInPager() {
        HomeScreen home = openHome(R.string.menu_floorplan);
        ViewPager pager = home.findViewById(R.id.vp_floor_plan);
        // The pager holds one page, and the test waits until its TouchImageView gets the
        // downloaded drawable.
        assertEquals(1, pager.getAdapter().getCount());
        TouchImageView plan = pager.findViewById(R.id.imageView);
        waitFor(() -> plan.getDrawable() != null);
    }

    @Test
    public void homeScreenHeaderDrawerDefaultScreenAndBack() {
        HomeScreen home = openHome(R.string.menu_show_info);
        assertEquals("Show info", text(home, R.id.contentText));
        // On the show-info screen the header image is hidden and the content text shows the
        // welcome message.
        assertEquals(View.GONE, home.findViewById(R.id.image_header).getVisibility());
        assertTrue(text(home, R.id.content).contains("Thank you for joining the PLPD Summit."));

        ListView drawer = home.findViewById(R.id.menuListView);
        // Of the 13 rows, the first 12 open the fragments named below in order. The last row, at
        // index screens.length, starts Login.
        assertEquals(13, drawer.getAdapter().getCount());
        String[] screens = {"LocationsFragment", "AgendaNewFragment", "Leader", "ArtistsFragment", "StoriesFragment",
                "GalleryFragment", "WebsiteFragment", "WebsiteFragment", "Notes", "SurveyFragment", "FormFragment", "ScannerFragment"};
        for (int i = 0; i < screens.length; i++) {
            row(drawer, i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], home.getCurrentFragmentName());
            // Rows 6 and 7 both open WebsiteFragment but load different addresses, checked through
            // the WebView shadow.
            if (i == 6 || i == 7) {
                assertEquals(i == 6 ? "http://oneshot.behindthechair.com/" : "https://www.instagram.com/explore/tags/thebtcshow/",
                        shadowOf((WebView) home.findViewById(R.id.wv_website)).getLastLoadedUrl());
            }
        }

        // tv_btc_presents goes back to DefaultFragment, which shows the header image and hides the
        // content text.
        click(home, R.id.tv_btc_presents);
        assertEquals("DefaultFragment", home.getCurrentFragmentName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.image_header).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.contentText).getVisibility());
        ((ViewGroup) home.findViewById(R.id.menu).getParent()).getChildAt(0).performClick();
        assertTrue(home.isFinishing());
        // The drawer is still usable after finishing, and its last row starts Login.
        row(drawer, screens.length).performClick();
        assertEquals(Login.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homeScreenSocialIconsOpenOnlyWhenABrowserIsThere() {
        HomeScreen home = openHome(R.string.menu_show_info);
        click(home, R.id.iv_fb);
        // No activity handles the viewing intent yet, so the icon starts nothing.
        assertNull(next());
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registering an activity with an https VIEW filter makes the intent resolvable, so the
        // social icons start their addresses.
        packages.addIntentFilterForActivity(browser, filter);
        click(home, R.id.iv_fb);
        assertEquals("https://www.facebook.com/behindthechair/?ref=bookmarks", next().getDataString());
        click(home, R.id.iv_instagram);
        assertEquals("https://www.instagram.com/explore/tags/thebtcshow/", next().getDataString());
        click(home, R.id.iv_twitter);
        // Only the start of this address is checked.
        assertTrue(next().getDataString().startsWith("https://twitter.com/behindthechair_"));
    }

    @Test
    public void locationsGridLogsInForTappedLocationAndPopupMenuOpensMessages() {
        // location_id "3" is saved before LocationsActivity starts, and the grid then holds two
        // locations.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "location_id", "3");
        LocationsActivity locations = Robolectric.buildActivity(LocationsActivity.class).setup().get();
        logIn(locations);
        RecyclerView grid = locations.findViewById(R.id.rv_locations);
        assertEquals(2, grid.getAdapter().getItemCount());
        View nyc = grid.getChildAt(0), dallas = grid.getChildAt(1);
        assertEquals("NYC2", text(nyc, R.id.tv_location_name));
        assertEquals("DALLAS2", text(dallas, R.id.tv_location_name));
        assertNotNull(nyc.findViewById(R.id.iv_location_logo).getBackground());
        // The push icon is hidden for the first location and shown for the second.
        assertEquals(View.INVISIBLE, nyc.findViewById(R.id.iv_push_notification_icon).getVisibility());
        assertEquals(View.VISIBLE, dallas.findViewById(R.id.iv_push_notification_icon).getVisibility());
        // Tapping a location logs in for it and then starts MenuActivity with that Location.
        dallas.performClick();
        waitForDialogs();
        Intent menu = next();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("DALLAS2", ((Location) menu.getSerializableExtra(Location.class.getCanonicalName())).getLocationName());

        // The view tagged "binding_2" opens a popup list, and its item 2 starts
        // PushMessagesActivity.
        locations.getWindow().getDecorView().findViewWithTag("binding_2").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushMessagesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void offlineLocationTapAndHomeRefreshShowTheConnectionAlert() {
        Activity locations = Robolectric.buildActivity(LocationsActivity.class).setup().get();
        logIn(locations);
        // Removing the active network after login makes later taps fail the connection check
        // before any request is made.
        shadowOf((ConnectivityManager) locations.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((RecyclerView) locations.findViewById(R.id.rv_locations)).getChildAt(0).performClick();
        assertEquals("Please check your internet connection.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The offline tap shows the alert and starts no activity.
        assertNull(next());
        HomeScreen.navigate(locations, R.string.menu_sponsors, LOCATION);
        // HomeScreen is built without waitForDialogs, because when offline it shows the same
        // connection alert and makes no request. Its OK button finishes the screen.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next()).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please check your internet connection.", shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
