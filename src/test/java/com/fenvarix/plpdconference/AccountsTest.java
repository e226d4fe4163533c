/*
 * Robolectric tests that drive the account screens through their real views. They check the alert
 * each action ends in, the activity started next, and the values left in preferences.
 * alertAfterClick clicks a view and waits for a new message alert, so the expected messages fix
 * the order of each screen's input checks. Helpers start Login from a launcher intent, wait out
 * the splash and open Register through the sign-up button. They also reach My profile and Change
 * password through LocationsActivity's popup after logIn. EMAIL, PASSWORD, logIn, waitFor,
 * waitForNextActivity, waitForDialogs and serverState are inherited from AppTest.
 */
package com.fenvarix.plpdconference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.activities.ChangePasswordActivity;
import com.fenvarix.plpdconference.activities.LocationsActivity;
import com.fenvarix.plpdconference.activities.MenuActivity;
import com.fenvarix.plpdconference.activities.MyProfileActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Accounts: log in, register, forgot and change password, my profile, logout.
 */
public class AccountsTest extends AppTest {

    @Test
    public void loginFormLogsInAndOpensMenu() {
        Login login = launch();
        // Right after launch the splash layout is up, so the form's username field does not exist
        // yet.
        assertNull("splash first", login.findViewById(R.id.username));
        // Moves the main looper's clock two seconds ahead, so delayed tasks the splash posted run
        // and the form appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(login, R.id.username, EMAIL);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        // A good login starts MenuActivity and finishes Login.
        assertEquals(MenuActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The session is saved: client id "1" from the server, the typed password, and a schedules
        // value.
        assertEquals("1", Globals.loadPreferences(login, "client_id"));
        assertEquals(PASSWORD, Globals.loadPreferences(login, "password"));
        // Only the opening bracket of a JSON array is checked, so the test does not depend on the
        // schedule's contents.
        assertTrue(Globals.loadPreferences(login, "schedules").startsWith("["));
    }

    @Test
    public void loginChecksInOrderAndWrongPasswordStaysOnForm() {
        Login login = form();
        // Each click reports only the first failing check: email present, email format, password
        // present, then the server's answer.
        assertEquals("Please enter email", alertAfterClick(login, R.id.login));
        // An address the format check rejects.
        type(login, R.id.username, "demo@example");
        assertEquals("Please enter a valid email", alertAfterClick(login, R.id.login));
        type(login, R.id.username, EMAIL);
        assertEquals("Please enter password", alertAfterClick(login, R.id.login));
        type(login, R.id.password, "wrong1");
        // A wrong password passes the local checks and is refused by the server; nothing starts,
        // Login stays open and the typed email is kept.
        assertEquals("Invalid email or password.", alertAfterClick(login, R.id.login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(EMAIL, ((EditText) login.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void savedCredentialsLogInFromSplash() {
        // With email and password already saved, the splash logs in by itself.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "email", EMAIL);
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "password", PASSWORD);
        Login login = launch();
        assertEquals(MenuActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
        // The form is never shown on this path.
        assertNull("no form", login.findViewById(R.id.username));
    }

    @Test
    public void forgotPasswordFromLoginResetsOnServer() {
        Login login = form();
        // The reset needs an email first; an unknown address is refused by the server.
        assertEquals("Please enter email", alertAfterClick(login, R.id.forgotpwd));
        type(login, R.id.username, "nobody@example.com");
        assertEquals("This email is not registered.", alertAfterClick(login, R.id.forgotpwd));
        type(login, R.id.username, EMAIL);
        assertEquals("Your password has been reset and is sent to your email address.", alertAfterClick(login, R.id.forgotpwd));
        // A successful reset stores the email in preferences.
        assertEquals(EMAIL, Globals.loadPreferences(login, "email"));
        type(login, R.id.password, PASSWORD);
        // The server has reset the password, so PASSWORD fails now.
        assertEquals("the old password no longer works", "Invalid email or password.", alertAfterClick(login, R.id.login));
    }

    @Test
    public void forgotPasswordFromRegisterSavesEmail() {
        Register register = register();
        type(register, R.id.username, EMAIL);
        // Register's forgot-password button gives the same answer and also stores the email.
        assertEquals("Your password has been reset and is sent to your email address.", alertAfterClick(register, R.id.forgotpwd));
        assertEquals(EMAIL, Globals.loadPreferences(register, "email"));
    }

    @Test
    public void registerSignsUpAndTheNewAccountLogsIn() {
        Register register = register();
        fillRegister(register, "new@example.com");
        // Matched exactly, curly apostrophe included.
        assertEquals("Your’s signup was successful, you can now login.", alertAfterClick(register, R.id.signup));
        // OK on the success alert finishes Register.
        pressOk();
        assertTrue(register.isFinishing());
        assertEquals("new@example.com", Globals.loadPreferences(register, "email"));
        // The stored email lets a fresh launch go straight to MenuActivity, so the new account
        // works against the server.
        Login login = launch();
        assertEquals(MenuActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void registerChecksInOrderAndAlreadyRegistered() {
        Register register = register();
        assertEquals("Please enter first name", alertAfterClick(register, R.id.signup));
        type(register, R.id.et_first_name, "Ann");
        assertEquals("Please enter last name", alertAfterClick(register, R.id.signup));
        type(register, R.id.et_last_name, "Lee");
        assertEquals("Please enter Phone number", alertAfterClick(register, R.id.signup));
        type(register, R.id.et_phone, "555123");
        // Six digits are refused; ten pass.
        assertEquals("Invalid Phone number", alertAfterClick(register, R.id.signup));
        type(register, R.id.et_phone, "5551234567");
        assertEquals("Please enter email", alertAfterClick(register, R.id.signup));
        type(register, R.id.username, "ann@");
        assertEquals("Please enter valid email", alertAfterClick(register, R.id.signup));
        type(register, R.id.username, EMAIL);
        assertEquals("Please enter password", alertAfterClick(register, R.id.signup));
        // Five characters are refused; six pass.
        type(register, R.id.password, "12345");
        assertEquals("Please enter your password more than 5 characters", alertAfterClick(register, R.id.signup));
        type(register, R.id.password, "123456");
        assertEquals("Please enter company name", alertAfterClick(register, R.id.signup));
        type(register, R.id.et_company, "Acme");
        // Every local check passes, so the server answers; EMAIL already has an account and
        // Register stays open.
        assertEquals("This email is already registered.", alertAfterClick(register, R.id.signup));
        assertFalse(register.isFinishing());
    }

    @Test
    public void preferredLocationDialogListsTheServersLocations() {
        Register register = register();
        TextView preferred = register.findViewById(R.id.tv_preferred_location);
        // With the label cleared, pressing done with no choice puts the default prompt back.
        preferred.setText("");
        click(register, R.id.tv_preferred_location);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick());
        assertEquals(register.getString(R.string.preferred_location_for_notifications), preferred.getText().toString());

        click(register, R.id.tv_preferred_location);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_locations_dialog);
        // The server's list has three locations, all laid out as rows in the dialog.
        assertEquals(3, rows.getChildCount());
        assertEquals("NYC2", text(rows.getChildAt(1), R.id.tv_location_name));
        // Once any row is chosen, done closes the dialog and the label turns into the prompt to
        // view the selection.
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        assertTrue(dialog.findViewById(R.id.tv_done).performClick());
        assertFalse(dialog.isShowing());
        assertEquals(register.getString(R.string.click_to_view_selected_locations), preferred.getText().toString());
    }

    @Test
    public void changePasswordFromPopupAndTheServerTakesIt() {
        // Popup item 1 opens Change password.
        ChangePasswordActivity change = (ChangePasswordActivity) fromPopup(1);
        assertEquals("Change password", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        type(change, R.id.et_old_pwd, PASSWORD);
        type(change, R.id.et_new_pwd, "newpass1");
        type(change, R.id.et_confirm_pwd, "newpass1");
        // The save control is found by its data-binding tag, not by an id.
        assertEquals("Your password has been changed.", alertAfterClick(change, "binding_2"));
        // The saved password is replaced, and a fresh launch logs in with it, so the server took
        // it too.
        assertEquals("newpass1", Globals.loadPreferences(change, "password"));
        Login login = launch();
        assertEquals(MenuActivity.class.getName(), waitForNextActivity(login).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksInOrder() {
        // Only the saved password is set; the screen opens directly, without a login.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "password", PASSWORD);
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        // The order checked below is: old present, new present, confirm present, new equals
        // confirm, old valid, old differs from new.
        assertEquals("Please enter old password.", alertAfterClick(change, "binding_2"));
        type(change, R.id.et_old_pwd, "wrong1");
        assertEquals("Please enter new password.", alertAfterClick(change, "binding_2"));
        type(change, R.id.et_new_pwd, PASSWORD);
        assertEquals("Please enter confirm password.", alertAfterClick(change, "binding_2"));
        type(change, R.id.et_confirm_pwd, "other1");
        assertEquals("New password and Confirm password doesn't match.", alertAfterClick(change, "binding_2"));
        type(change, R.id.et_confirm_pwd, PASSWORD);
        assertEquals("Please enter valid old password.", alertAfterClick(change, "binding_2"));
        type(change, R.id.et_old_pwd, PASSWORD);
        assertEquals("Old password and new password cannot be same.", alertAfterClick(change, "binding_2"));
    }

    @Test
    public void myProfileTicksTheSavedLocationsAndUpdateSavesTheChoice() throws Exception {
        // Location ids are kept as one comma-separated string; "2" ticks only the second row.
        Globals.savePreferences(RuntimeEnvironment.getApplication(), "location_id", "2");
        MyProfileActivity profile = (MyProfileActivity) fromPopup(0);
        RecyclerView rows = profileRows(profile, "2");
        // Clicking the third row adds location 3 to the choice.
        rows.getChildAt(2).performClick();
        String clientId = Globals.loadPreferences(profile, "client_id");
        // An unknown client id makes the server refuse the update, and the saved location_id stays
        // "2".
        Globals.savePreferences(profile, "client_id", "999");
        assertEquals("No such client.", alertAfterClick(profile, "binding_2"));
        assertEquals("2", Globals.loadPreferences(profile, "location_id"));
        // With the real id restored, the update succeeds, and both preferences and the server's
        // first data entry hold "2,3".
        Globals.savePreferences(profile, "client_id", clientId);
        assertEquals("Your profile has been updated.", alertAfterClick(profile, "binding_2"));
        assertEquals("2,3", Globals.loadPreferences(profile, "location_id"));
        assertEquals("2,3", serverState("data").get(0).getAsJsonObject().get("location_id").getAsString());
        pressOk();
        assertTrue(profile.isFinishing());
        // A new My profile screen reads the saved "2,3" and ticks rows two and three.
        profileRows(Robolectric.setupActivity(MyProfileActivity.class), "2,3");
    }

    /** Waits for My profile's list and checks that exactly the given locations are ticked. */
    private static RecyclerView profileRows(MyProfileActivity profile, String ticked) {
        // The list fills in after the server answers, so dialogs are waited out before rows are
        // counted.
        waitForDialogs();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_main).getVisibility());
        RecyclerView rows = profile.findViewById(R.id.rv_preferred_location);
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Row i stands for location id i + 1. Wrapping both sides in commas matches whole ids:
            // "2,3" becomes ",2,3,", which contains ",2," and ",3," but not ",1,".
            boolean tick = ("," + ticked + ",").contains("," + (i + 1) + ",");
            assertEquals(tick ? View.VISIBLE : View.INVISIBLE, rows.getChildAt(i).findViewById(R.id.iv_tick).getVisibility());
        }
        return rows;
    }

    @Test
    public void logoutFromLocationsPopup() {
        LocationsActivity locations = Robolectric.setupActivity(LocationsActivity.class);
        // Popup item 3 is logout.
        logIn(locations);
        pickFromPopup(locations, 3);
        assertLoggedOut(locations);
    }

    @Test
    public void logoutFromMenuIcon() {
        Login login = form();
        type(login, R.id.username, EMAIL);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        // The intent Login started is built into a running MenuActivity so its logout icon can be
        // clicked.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, waitForNextActivity(login)).setup().get();
        // Waits until the latest dialog has closed before clicking.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(menu, R.id.iv_logout);
        assertLoggedOut(menu);
    }

    private static Login launch() {
        // A launcher intent, as when the app is opened from its icon; Login shows its splash
        // first.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    /** The login form, once the splash is over. */
    private static Login form() {
        Login login = launch();
        // Two seconds on the looper's clock let the splash hand over to the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return login;
    }

    /** Register, opened by the login form's sign-up button. */
    private static Register register() {
        Login login = form();
        click(login, R.id.signup);
        // Robolectric only records the started intent, so Register is built from it here.
        Register register = Robolectric.buildActivity(Register.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Waits for any dialog Register opened on start.
        waitForDialogs();
        return register;
    }

    /**
     * Values that pass every local check, so the outcome depends on the server and the email
     * alone.
     */
    private static void fillRegister(Register register, String email) {
        type(register, R.id.et_first_name, "Ann");
        type(register, R.id.et_last_name, "Lee");
        type(register, R.id.et_phone, "5551234567");
        type(register, R.id.username, email);
        type(register, R.id.password, "secret2");
        type(register, R.id.et_company, "Acme");
    }

    /** Logs in, opens LocationsActivity's popup, picks the item and opens the screen it starts. */
    private Activity fromPopup(int item) {
        LocationsActivity locations = Robolectric.setupActivity(LocationsActivity.class);
        logIn(locations);
        pickFromPopup(locations, item);
        // The started intent does not run by itself, so its class name is resolved and the
        // activity is built from that same intent.
        Intent next = shadowOf(locations).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void pickFromPopup(LocationsActivity locations, int item) {
        // The popup opens from the view tagged binding_2 in LocationsActivity's window.
        assertTrue(locations.getWindow().getDecorView().findViewWithTag("binding_2").performClick());
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a layout holding one under
        // android.R.id.list.
        ListView list = content instanceof ListView ? (ListView) content : (ListView) content.findViewById(android.R.id.list);
        // performItemClick needs a row view, so one is made from the adapter; the position doubles
        // as the id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        // Runs the work the item click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logged out means Login is started, the old screen finishes, and email and password read back
     * as empty strings.
     */
    private static void assertLoggedOut(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", Globals.loadPreferences(activity, "email"));
        assertEquals("", Globals.loadPreferences(activity, "password"));
    }

    private static void pressOk() {
        // Clicks OK on the latest alert, then runs what that posted.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String alertAfterClick(Activity activity, int id) {
        return alertAfterClick(activity.findViewById(id));
    }

    private static String alertAfterClick(Activity activity, String tag) {
        return alertAfterClick(activity.getWindow().getDecorView().findViewWithTag(tag));
    }

    /** Clicks the view and waits for the alert it leads to (not a progress dialog); gives its message. */
    private static String alertAfterClick(View view) {
        // The alert from before the click is remembered, so one left over from an earlier step is
        // not taken as the answer.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(view.performClick());
        waitFor(() -> {
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog is an AlertDialog subclass, so it is excluded; the wait ends only on
            // a new message alert that is showing.
            return alert != before && !(alert instanceof ProgressDialog) && alert.isShowing();
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(alert).getMessage().toString();
    }
}
