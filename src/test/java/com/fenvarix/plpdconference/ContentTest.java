/*
 * Tests the content screens reached from HomeScreen's drawer against the stub server that AppTest
 * starts: stories, the contact form, photo uploads, notes and the survey. Most tests begin with
 * openFromDrawer, which logs in, starts HomeScreen with a location and clicks the drawer row whose
 * title matches a string resource. refresh then pauses and resumes that same HomeScreen so that it
 * reloads its data through a login. Effects on the server side are read back with serverState, and
 * failures are made by pointing a Globals address at a path the stub server does not serve.
 */
package com.fenvarix.plpdconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenvarix.plpdconference.activities.FormActivity;
import com.fenvarix.plpdconference.adapters.SurveyArrayAdapter;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.Option;
import com.fenvarix.plpdconference.pojos.Question;
import com.fenvarix.plpdconference.pojos.Story;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ContentTest extends AppTest {
    /**
     * Set by openFromDrawer and used by refresh, so refresh can only follow a call to
     * openFromDrawer in the same test.
     */
    private ActivityController<HomeScreen> controller;

    /** Logs in, starts HomeScreen as MenuActivity does and clicks the drawer row of the screen. */
    private HomeScreen openFromDrawer(int menuStringResId) {
        // The login runs on a throwaway plain activity first, so the event data is already saved
        // when HomeScreen starts and reads it.
        logIn(Robolectric.buildActivity(Activity.class).setup().get());
        // The extras match what MenuActivity builds: the menu string id picks the show-info screen
        // to start on, and the Location is stored under its class's canonical name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class)
                .putExtra("MENU_STRING_RES_ID", R.string.menu_show_info)
                .putExtra(Location.class.getCanonicalName(), new Location("1", "FedEx PLPD Summit"));
        controller = Robolectric.buildActivity(HomeScreen.class, intent).setup();
        HomeScreen home = controller.get();
        // HomeScreen starts a server call with a progress dialog, and the drawer is read only
        // after that dialog closes.
        waitForDialogs();
        ListView menu = home.findViewById(R.id.menuListView);
        View row = null;
        // The loop has no upper bound and ends only when a row's menuTitle equals the wanted
        // string, so a title that is not in the drawer never ends it normally.
        for (int i = 0; row == null; i++) {
            // Rows come straight from the adapter with no recycled view, so they exist whether or
            // not the ListView has laid them out.
            View candidate = menu.getAdapter().getView(i, null, menu);
            if (text(candidate, R.id.menuTitle).equals(home.getString(menuStringResId))) {
                row = candidate;
            }
        }
        // performClick returns true only when a click listener is set, so this also checks that
        // the row reacts to taps.
        assertTrue(row.performClick());
        // A condition that is always true makes waitFor just idle the main looper, which runs the
        // fragment change that the click posted.
        waitFor(() -> true);
        return home;
    }

    /** Goes away from HomeScreen and back, which refreshes through a login. */
    private void refresh() {
        // Pausing and resuming makes HomeScreen refresh through a login, and waitForDialogs
        // returns once that call's progress dialog has closed.
        controller.pause().resume();
        waitForDialogs();
    }

    /** Waits for the alert that follows the progress dialog and gives back its text. */
    private static String alertText() {
        // ProgressDialog is itself an AlertDialog, so it is excluded and the wait ends only when
        // the result alert has replaced it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void storyIsAddedAndListedAfterRefresh() {
        HomeScreen home = openFromDrawer(R.string.menu_share_your_story);
        ListView stories = home.findViewById(R.id.lv_stories);
        // The stub server starts with one story, so a second one can only come from the submission
        // below.
        assertEquals(1, stories.getAdapter().getCount());
        assertEquals("Great first day at the summit.", ((Story) stories.getAdapter().getItem(0)).getMessage());
        View add = home.findViewById(R.id.apptShow);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        // getNextStartedActivity takes the intent off the queue, so later checks in this test see
        // only newer starts.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), intent.getComponent().getClassName());
        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        // The toolbar title shows that the form was opened for a story rather than a contact
        // message.
        assertEquals("Your Story", text(form, R.id.text_view_toolbar_title));
        ((EditText) form.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) form.findViewById(R.id.et_message_body)).setText("Loved the keynote & lunch");
        click(form, R.id.btn_submit);
        // Only the result dialog has a tv_message view; the progress dialog shown during the
        // request does not, so waiting for that view skips it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog submitted = ShadowDialog.getLatestDialog();
        assertEquals("Your story has been submitted and will be reviewed shortly.", text(submitted.getWindow().getDecorView(), R.id.tv_message));
        submitted.findViewById(R.id.btn_ok).performClick();
        // Pressing OK in the result dialog finishes the form.
        assertTrue(form.isFinishing());

        // The new story is listed only after a refresh, at index 1 after the story that was
        // already there. The ampersand in its text checks that the text comes back unchanged.
        refresh();
        ListAdapter adapter = stories.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Loved the keynote & lunch", text(adapter.getView(1, null, stories), R.id.tv_story));
        assertEquals("By Ann", text(adapter.getView(1, null, stories), R.id.tv_writer));
    }

    @Test
    public void contactUsPostsTheMessage() throws Exception {
        HomeScreen home = openFromDrawer(R.string.menu_contact_us);
        assertEquals("Message", text(home, R.id.tv_body_header));
        ((EditText) home.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) home.findViewById(R.id.et_message_body)).setText("Where is the lunch?");
        click(home, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("Your message has been sent.", text(sent.getWindow().getDecorView(), R.id.tv_message));
        // This is the only message stored. Its email is the login EMAIL, since the form has no
        // email field, and its type marks it as a contact message.
        JsonObject message = serverState("messages").get(0).getAsJsonObject();
        assertEquals("Ann", message.get("name").getAsString());
        assertEquals(EMAIL, message.get("email").getAsString());
        assertEquals("Where is the lunch?", message.get("message").getAsString());
        assertEquals("contact", message.get("type").getAsString());
        sent.findViewById(R.id.btn_ok).performClick();
        // Here the OK button finishes HomeScreen itself, because the form runs inside it rather
        // than in FormActivity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuFragmentContactUsSendsWithTheHomeLocation() throws Exception {
        HomeScreen home = openFromDrawer(R.string.menu_show_info);
        // MenuFragment is placed in HomeScreen with doFragment, and its row 9 is expected to open
        // the contact form, since the fields filled next belong to that form.
        MenuFragment menu = new MenuFragment();
        home.doFragment(menu);
        waitFor(() -> true);
        ListView rows = menu.getView().findViewById(R.id.menuListView);
        rows.getAdapter().getView(9, null, rows).performClick();
        waitFor(() -> true);
        ((EditText) home.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) home.findViewById(R.id.et_message_body)).setText("Hello");
        click(home, R.id.btn_submit);
        // The answer's dialog, so that no reply is left to reach the next test.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        // location_id "1" is the id of the Location passed to HomeScreen by openFromDrawer, so the
        // form takes it from the home screen.
        assertEquals("1", serverState("messages").get(0).getAsJsonObject().get("location_id").getAsString());
    }

    @Test
    public void contactUsNeedsEveryFieldAndKeepsTheTextOnFailure() throws Exception {
        HomeScreen home = openFromDrawer(R.string.menu_contact_us);
        // With both fields empty, the form shows a toast and sends nothing.
        click(home, R.id.btn_submit);
        assertEquals("Please Enter All the Fields.", ShadowToast.getTextOfLatestToast());
        ((EditText) home.findViewById(R.id.et_name)).setText("Ann");
        // Resetting the toasts makes the next assertion see a new toast rather than the one left
        // from the first click.
        ShadowToast.reset();
        click(home, R.id.btn_submit);
        assertEquals("Please Enter All the Fields.", ShadowToast.getTextOfLatestToast());
        // A name without a message is still refused: no progress dialog opens and the server has
        // no message.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, serverState("messages").size());

        // A failed request closes the progress dialog and keeps the typed text.
        ((EditText) home.findViewById(R.id.et_message_body)).setText("Hello");
        // A path the stub server does not serve makes the request fail, and that path is used for
        // the rest of this test.
        Globals.ADD_MESSAGE = server.getBaseUrl() + "missing";
        click(home, R.id.btn_submit);
        // The progress dialog shows as soon as the valid form is sent. After it closes, the
        // message text is still there and the screen has not finished.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitForDialogs();
        assertEquals("Hello", text(home, R.id.et_message_body));
        assertFalse(home.isFinishing());
    }

    /** Answers the permission request that the photo button made. */
    private static void answerPermissions(HomeScreen home, int... results) {
        // Robolectric records the permission request as an activity started for a result. The
        // answer is sent back with the platform's extras for permission names and results, where 0
        // means granted and -1 means denied.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Idles the main looper so the app's permission callback runs before the caller goes on.
        waitFor(() -> true);
    }

    /** Clicks a button of the "Camera / Gallery" dialog and gives back the activity it started. */
    private static Intent chooseSource(HomeScreen home, int which) {
        // `which` is BUTTON_POSITIVE for the camera or BUTTON_NEGATIVE for the gallery, as the two
        // photo tests use it. The dialog must be the support AlertDialog and must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing());
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        waitFor(() -> true);
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    @Test
    public void photoFromCameraIsUploadedAndShown() {
        HomeScreen home = openFromDrawer(R.string.menu_photos);
        RecyclerView grid = home.findViewById(R.id.rv_gallery);
        // The stub server starts with one gallery image.
        assertEquals(1, grid.getAdapter().getItemCount());

        click(home, R.id.photo);
        // All three permissions are requested in this order, and all are granted below.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        answerPermissions(home, 0, 0, 0);
        Intent camera = chooseSource(home, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns its picture as a Bitmap in the "data" extra, here a 4×4 ARGB_8888
        // image.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertEquals("Your photo has been uploaded.", alertText());

        refresh();
        grid = home.findViewById(R.id.rv_gallery);
        // The grid is found again after the refresh, and it now holds the uploaded image next to
        // the one the server started with.
        assertEquals(2, grid.getAdapter().getItemCount());

        // A reply that is not JSON still closes the upload's progress dialog.
        Globals.ADD_GALLERY_IMAGE = server.getBaseUrl() + "missing";
        // The fragment's onActivityResult is called directly with request code 0, skipping the
        // permission and source dialogs, to send a second upload to the address that is not
        // served.
        home.getCurrentFragment().onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitForDialogs();
    }

    @Test
    public void photoNeedsEveryPermissionAndCanComeFromTheGallery() throws Exception {
        HomeScreen home = openFromDrawer(R.string.menu_photos);
        click(home, R.id.photo);
        // Denying only the second of the three permissions is enough for the source dialog not to
        // appear.
        answerPermissions(home, 0, -1, 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        // Granting the permissions on the application lets the next click skip the request and
        // open the source dialog right away.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(home, R.id.photo);
        Intent pick = chooseSource(home, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The content Uri is registered with the shadow resolver, so when the app reads the picked
        // picture it gets a 4×4 PNG compressed at quality 100.
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(home.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("Your photo has been uploaded.", alertText());
    }

    @Test
    public void notesAreAddedEditedAndDeleted() {
        HomeScreen home = openFromDrawer(R.string.menu_take_notes);
        View add = home.findViewById(R.id.apptShow);
        assertEquals(View.VISIBLE, add.getVisibility());
        ListView notes = home.findViewById(R.id.lv_notes);
        // An empty note is refused, so only "First" and "Second" are stored. The newest note is
        // listed first, which puts "Second" at row 0.
        writeNote(home, add, "", null);
        writeNote(home, add, "First", null);
        writeNote(home, add, "Second", null);
        assertEquals(2, notes.getAdapter().getCount());
        assertEquals("Second", text(notes.getAdapter().getView(0, null, notes), R.id.tv_note));

        // Clicking row 1 opens the editor already filled with "First". Saving the new text
        // replaces that note in place at row 1.
        writeNote(home, notes.getAdapter().getView(1, null, notes), "First, edited", "First");
        assertEquals("First, edited", text(notes.getAdapter().getView(1, null, notes), R.id.tv_note));

        // Deleting row 0 removes "Second" and leaves the edited note as the only row.
        notes.getAdapter().getView(0, null, notes).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, notes.getAdapter().getCount());
        assertEquals("First, edited", text(notes.getAdapter().getView(0, null, notes), R.id.tv_note));
    }

    /** Clicks the view that opens NoteBookInsert, checks the text it shows, saves the note and returns. */
    private void writeNote(HomeScreen home, View opener, String note, String shown) {
        // The opener is either the add button or a note row. When `shown` is null, the pre-filled
        // text is not checked.
        opener.performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        NoteBookInsert insert = Robolectric.buildActivity(NoteBookInsert.class, intent).setup().get();
        if (shown != null) {
            assertEquals(shown, text(insert, R.id.note));
        }
        ((EditText) insert.findViewById(R.id.note)).setText(note);
        click(insert, R.id.submit);
        // An empty note shows a toast and keeps the editor open, so no result is handed back.
        if (note.isEmpty()) {
            assertEquals("Notes is empty", ShadowToast.getTextOfLatestToast());
            assertFalse(insert.isFinishing());
            return;
        }
        assertTrue(insert.isFinishing());
        // The result code and intent that NoteBookInsert set are handed to HomeScreen by hand,
        // because the two activities were built separately.
        shadowOf(home).receiveResult(intent, shadowOf(insert).getResultCode(), shadowOf(insert).getResultIntent());
    }

    @Test
    public void surveySubmitsTheChosenOptions() throws Exception {
        HomeScreen home = openFromDrawer(R.string.menu_survey);
        LinearLayout questions = home.findViewById(R.id.ll_questions);
        // The stub server's survey has three questions, and the first one is answered below.
        assertEquals(3, questions.getChildCount());
        assertEquals("How would you rate the event?", text(questions.getChildAt(0), R.id.tv_question));

        ((LinearLayout) questions.getChildAt(0).findViewById(R.id.ll_option)).getChildAt(0).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        ListView list = options.findViewById(R.id.lv_options);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Good", text(questions.getChildAt(0), R.id.tv_selected_option));

        click(home, R.id.btn_submit);
        assertEquals("Thank you for taking the survey.", alertText());
        JsonArray answers = serverState("data").get(0).getAsJsonObject().getAsJsonArray("survey_answers");
        // The answers are stored under the first client in the server's "data". Question 1 gets
        // option 2 from the pick above. Question 2 was not picked in this test but still sends
        // option 4, and question 3 sends no answer.
        assertEquals("[{\"question_id\":\"1\",\"option_id\":\"2\"},{\"question_id\":\"2\",\"option_id\":\"4\"}]", answers.toString());
    }

    @Test
    public void surveyRowMadeAgainKeepsThePickedOption() {
        Activity activity = loggedIn();
        // The questions come from the "survey" preference that the login saved, so the adapter is
        // tested without HomeScreen.
        List<Question> questions = new Gson().fromJson(Globals.loadPreferences(activity, "survey"),
                new TypeToken<List<Question>>() {
                }.getType());
        SurveyArrayAdapter adapter = new SurveyArrayAdapter(activity, R.layout.survey_listitem, questions);
        LinearLayout parent = new LinearLayout(activity);
        ((LinearLayout) adapter.getView(0, null, parent).findViewById(R.id.ll_option)).getChildAt(0).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_options);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // A second getView with no recycled view builds a new row. It still shows "Good", and its
        // ll_option tag holds option "2", so the choice is kept outside the view.
        View again = adapter.getView(0, null, parent);
        assertEquals("Good", text(again, R.id.tv_selected_option));
        assertEquals("2", ((Option) again.findViewById(R.id.ll_option).getTag()).getId());
    }

    @Test
    public void surveyShowsTheServersRefusal() {
        HomeScreen home = openFromDrawer(R.string.menu_survey);
        // Replacing the saved client_id with "99" makes the stub server refuse the survey. The
        // alert then shows the server's own message.
        Globals.savePreferences(home, "client_id", "99");
        click(home, R.id.btn_submit);
        assertEquals("No such client.", alertText());
    }
}
