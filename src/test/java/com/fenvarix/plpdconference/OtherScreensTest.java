/*
 * Drives several app screens under Robolectric. Each fragment test saves a JSON string in
 * preferences under the same key it passes to the fragment's newInstance. It then hosts the
 * fragment in a HomeScreen started the way the menu starts it, reads rows of its ListView and
 * clicks them to check what the screen shows or starts next. The controller field is set by host
 * and reused by tests that pause, resume or reattach the fragment, so host has to run first in
 * those tests. The last three tests build an activity or adapter directly, without host.
 */
package com.fenvarix.plpdconference;

import static com.fenvarix.plpdconference.EventScreensTest.LOCATION;
import static com.fenvarix.plpdconference.EventScreensTest.next;
import static com.fenvarix.plpdconference.EventScreensTest.row;
import static com.fenvarix.plpdconference.EventScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.activities.ConnectionActivity;
import com.fenvarix.plpdconference.activities.LocationsActivity;
import com.fenvarix.plpdconference.activities.OptionsActivity;
import com.fenvarix.plpdconference.adapters.LocationsSpinnerAdapter;
import com.fenvarix.plpdconference.adapters.SchedulesArrayAdapter;
import com.fenvarix.plpdconference.fragment.Agenda;
import com.fenvarix.plpdconference.fragment.AgendaNewFragmentOld;
import com.fenvarix.plpdconference.fragment.ConnectionCenter;
import com.fenvarix.plpdconference.fragment.FAQ;
import com.fenvarix.plpdconference.fragment.LineUpFragment;
import com.fenvarix.plpdconference.fragment.Members;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.Option;
import com.fenvarix.plpdconference.pojos.ScheduleDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OtherScreensTest extends AppTest {
    /**
     * Set by each call to host; tests use it afterwards to drive the HomeScreen lifecycle or reach
     * its fragment manager.
     */
    private ActivityController<HomeScreen> controller;

    /** HomeScreen, opened as the menu opens it, showing the fragment through its doFragment. */
    private HomeScreen host(String key, String json, Fragment fragment) {
        Activity start = loggedIn();
        // The JSON is saved before HomeScreen opens and under the key the caller also gives the
        // fragment's newInstance, which is how each test feeds its fragment data.
        Globals.savePreferences(start, key, json);
        HomeScreen.navigate(start, R.string.menu_locations, LOCATION);
        // setup() runs create, start and resume on the HomeScreen built from the intent that
        // navigate started.
        controller = Robolectric.buildActivity(HomeScreen.class, next()).setup();
        waitForDialogs();
        controller.get().doFragment(fragment);
        // Idling the main looper runs the pending fragment transaction, so the fragment's
        // getView() is non-null when the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Needs the fragment's view to exist; callers use it only after host or doFragment has idled
     * the looper.
     */
    private static ListView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void agendaShowsDayHeadersOverEventsAndOpensOne() {
        Agenda agenda = Agenda.newInstance("agenda");
        // Two days with two and one events give 3 rows, since the date is part of each event row
        // rather than a row of its own.
        host("agenda", "[{'date':'2018-08-26','events':[{'name':'Keynote','start_time':'09:00:00','end_time':'10:00:00'},"
                + "{'name':'Lunch','start_time':'12:00:00','end_time':'13:00:00'}]},"
                + "{'date':'2018-08-27','events':[{'name':'Panel','start_time':'14:00:00','end_time':'15:00:00'}]}]", agenda);
        ListView list = list(agenda, R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // The first event of a day shows the date, formatted from 2018-08-26 to Aug 26, 2018; a
        // later event of the same day hides it, and the first event of the next day shows it
        // again.
        assertEquals("Aug 26, 2018", text(row(list, 0), R.id.date));
        assertEquals("Lunch", text(row(list, 1), R.id.name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.date).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.date).getVisibility());
        // Position 2 is Panel on 2018-08-27, so the detail shows day 27 and turns 14:00:00 into
        // 02:00 PM.
        list.performItemClick(null, 2, 2);
        AgendaDescActivity session = start(AgendaDescActivity.class, next());
        assertEquals("Panel", text(session, R.id.text_view_toolbar_title));
        assertEquals("27", text(session, R.id.day));
        assertEquals("02:00 PM", text(session, R.id.start_time));
    }

    @Test
    public void agendaNewFragmentOldFillsItsDaysAfterTheRefresh() {
        AgendaNewFragmentOld agenda = AgendaNewFragmentOld.newInstance("agenda_old");
        host("agenda_old", "[{'name':'Opening','date':'2019-03-11','start_time':'09:00:00','end_time':'10:00:00'},"
                + "{'name':'Closing','date':'2019-03-12','start_time':'16:00:00','end_time':'17:00:00'}]", agenda);
        // The fragment's root view is expected to have a background drawable.
        assertNotNull(agenda.getView().getBackground());
        ListView list = list(agenda, R.id.listview);
        // The list is still empty right after hosting; rows only appear after the pause and resume
        // below and a 500 ms looper advance.
        assertEquals(0, list.getAdapter().getCount());
        controller.pause().resume();
        waitForDialogs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Opening", text(row(list, 0), R.id.tv_name));
        // Clicking tv_august_21 replaces row 0 with Closing, the entry dated 2019-03-12.
        agenda.getView().findViewById(R.id.tv_august_21).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Closing", text(row(list, 0), R.id.tv_name));
        list.performItemClick(null, 0, 0);
        Intent intent = next();
        assertEquals("Closing", intent.getStringExtra("name"));
        // location_id is not in the saved JSON, yet the started intent carries it next to the
        // entry's name.
        assertEquals("1", intent.getStringExtra("location_id"));
    }

    @Test
    public void connectionCenterListsConnectionsAndOpensOneInAWebView() {
        ConnectionCenter center = ConnectionCenter.newInstance("connections");
        // The description is HTML with an img tag whose src is in single quotes, escaped inside
        // the JSON string.
        host("connections", "[{'title':'Shuttle','description':'<p>Buses every hour</p><img src=\\'bus.png\\'>'}]", center);
        ListView list = list(center, R.id.lv_connection_center);
        assertEquals("Shuttle", text(row(list, 0), R.id.tv_name));
        list.performItemClick(null, 0, 0);
        ConnectionActivity connection = start(ConnectionActivity.class, next());
        assertEquals("Shuttle", text(connection, R.id.text_view_toolbar_title));
        WebView webView = connection.findViewById(R.id.wv_connection);
        // The WebView gets the HTML with style="float:left" put before src in the img tag and the
        // rest passed through as given.
        assertEquals("<p>Buses every hour</p><img style=\"float:left\" src='bus.png'>", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void faqShowsItsHtmlDescription() {
        FAQ faq = FAQ.newInstance("faq");
        host("faq", "{'description':'<b>Parking</b> is free.'}", faq);
        // The bold tag is rendered as HTML, so the TextView's plain text holds only the words.
        assertEquals("Parking is free.", ((TextView) faq.getView().findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void lineUpShowsEntriesOfTheTappedDay() {
        LineUpFragment lineUp = LineUpFragment.newInstance("lineup");
        host("lineup", "[{'date_of_lineup':'2017-08-20','title':'Opening act','time':'9 AM','image_url':''},"
                + "{'date_of_lineup':'2017-08-22','title':'Finale','time':'8 PM','image_url':''}]", lineUp);
        ListView list = list(lineUp, R.id.listview);
        // Only the 2017-08-20 entry shows at first; the 2017-08-22 entry shows only after its day
        // tab is clicked.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Opening act", text(row(list, 0), R.id.tv_title));
        lineUp.getView().findViewById(R.id.tv_august_22).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Finale", text(row(list, 0), R.id.tv_title));
        assertEquals("8 PM", text(row(list, 0), R.id.tv_time));
        // A view made again lists each entry once.
        controller.get().getSupportFragmentManager().beginTransaction().detach(lineUp).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(lineUp).commitNow();
        // The list is looked up again because detaching destroys the fragment's view; a count of 1
        // shows the new view does not hold the entry twice.
        assertEquals(1, list(lineUp, R.id.listview).getAdapter().getCount());
    }

    @Test
    public void membersShowNameWithCount() {
        Fragment members = Members.newInstance("members");
        host("members", "[{'company_name':'Northwind','count':'3'},{'company_name':'Contoso','count':'12'}]", members);
        ListView list = list(members, R.id.listview);
        // Each row joins company_name and count as name(count); row 1 is the second JSON entry.
        assertEquals("Contoso(12)", text(row(list, 1), R.id.name));
    }

    @Test
    public void menuFragmentRowsDispatchInsideHomeScreen() {
        // HomeScreen is what matters here, as the host whose current fragment name each menu row
        // changes.
        HomeScreen home = host("unused", "", new MenuFragment());
        // Expected names after clicking rows 0 to 10 in order; WebsiteFragment is listed twice, so
        // two rows open the same fragment.
        String[] screens = {"AgendaNewFragment", "Leader", "ArtistsFragment", "StoriesFragment", "GalleryFragment",
                "WebsiteFragment", "WebsiteFragment", "Notes", "SurveyFragment", "FormFragment", "ScannerFragment"};
        for (int i = 0; i < screens.length; i++) {
            // A fresh MenuFragment is shown on each pass because clicking a row replaces the menu
            // in HomeScreen.
            MenuFragment menu = new MenuFragment();
            home.doFragment(menu);
            shadowOf(Looper.getMainLooper()).idle();
            View row = row(list(menu, R.id.menuListView), i);
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], home.getCurrentFragmentName());
        }
        // After the loop the home screen's contentText reads My points.
        assertEquals("My points", text(home, R.id.contentText));
    }

    @Test
    public void optionsActivityTicksTheSavedOptionAndReturnsThePickedOne() {
        // The TypeToken keeps the List<Option> element type, so Gson builds Option objects rather
        // than maps.
        List<Option> options = new Gson().fromJson("[{'id':'1','option':'Yes'},{'id':'2','option':'No'}]",
                new TypeToken<List<Option>>() {
                }.getType());
        // key1 carries every option and key2 the saved one, No, which is why only row 1 shows its
        // tick.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionsActivity.class).putExtra("title", "Answer")
                .putExtra("key1", new ArrayList<>(options)).putExtra("key2", options.get(1));
        OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_options);
        assertEquals("Yes", text(row(list, 0), R.id.tv_option));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_tick).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_tick).getVisibility());
        // Tapping row 0 finishes the activity with RESULT_OK and returns the Yes option under
        // key1.
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Yes", ((Option) shadowOf(activity).getResultIntent().getSerializableExtra("key1")).getOption());
    }

    @Test
    public void locationsSpinnerShowsAllButTheLastLocation() {
        Activity activity = Robolectric.buildActivity(LocationsActivity.class).setup().get();
        ViewGroup parent = activity.findViewById(android.R.id.content);
        LocationsSpinnerAdapter adapter = new LocationsSpinnerAdapter(activity, R.layout.locations_spinner_item,
                Arrays.asList(new Location("1", "FedEx PLPD Summit"), new Location("2", "NYC2"), new Location("3", "DALLAS2")));
        // Three locations give a count of 2; the last one, DALLAS2, is left out.
        assertEquals(2, adapter.getCount());
        // getView builds the closed spinner text in white, while getDropDownView uses black, both
        // checked against the app's color resources.
        TextView closed = (TextView) adapter.getView(1, null, parent);
        assertEquals("NYC2", closed.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.white), closed.getCurrentTextColor());
        TextView dropDown = (TextView) adapter.getDropDownView(0, null, parent);
        assertEquals("FedEx PLPD Summit", dropDown.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.black), dropDown.getCurrentTextColor());
    }

    @Test
    public void schedulesAdapterShowsTwelveHourTimes() {
        Activity activity = Robolectric.buildActivity(LocationsActivity.class).setup().get();
        SchedulesArrayAdapter adapter = new SchedulesArrayAdapter(activity, R.layout.agenda_new_listitem);
        // 12:05:00 becomes 12:05 PM and 00:30:00 becomes 12:30 AM, covering both the noon and the
        // midnight hour of the 12-hour clock.
        adapter.updateItems(Arrays.asList(new Gson().fromJson(
                "{'name':'Awards','start_time':'12:05:00','end_time':'00:30:00','image':''}", ScheduleDetail.class)));
        View row = adapter.getView(0, null, (ViewGroup) activity.findViewById(android.R.id.content));
        assertEquals("Awards", text(row, R.id.tv_name));
        assertEquals("12:05 PM", text(row, R.id.tv_start_time));
        assertEquals("12:30 AM", text(row, R.id.tv_end_time));
    }
}
