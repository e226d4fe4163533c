/*
 * Home grid of locations. It shows a fixed two-item list in a two-column grid. A tap logs in for
 * that location through DoLogin, and only then opens MenuActivity with the chosen Location. A
 * popup menu leads to logout, profile, change-password and push-messages screens. Any intent
 * flagged FROM_PUSH, whether the launching one or a later one, goes straight to the messages
 * screen.
 */
package com.fenvarix.plpdconference.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.LocationsRvAdapter;
import com.fenvarix.plpdconference.asynctasks.DoLogin;
import com.fenvarix.plpdconference.customviews.SpanningGridLayoutManager;
import com.fenvarix.plpdconference.databinding.ActivityLocationsBinding;
import com.fenvarix.plpdconference.interfaces.LoginServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationsActivity extends AppCompatActivity {

    ActivityLocationsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_locations);
        binding.setLocationsActivity(this);

        // Two spans per row.
        binding.rvLocations.setLayoutManager(new SpanningGridLayoutManager(this, 2));
        binding.rvLocations.setAdapter(new LocationsRvAdapter());
        // The list is built in code rather than fetched, so the grid shows exactly these two
        // entries, with ids 2 and 3.
        List<Location> locationList = new ArrayList<>();
        Location location1 = new Location("2", "NYC2");
        locationList.add(location1);

        Location location2 = new Location("3", "DALLAS2");
        locationList.add(location2);

        ((LocationsRvAdapter) binding.rvLocations.getAdapter()).updateItems(locationList);
        ((LocationsRvAdapter) binding.rvLocations.getAdapter()).setOnItemClickListener(new LocationsRvAdapter.OnItemclickListener() {
            @Override
            public void onItemClick(final Location location) {
                // Without a connection no login is attempted, and only the connection alert is
                // shown.
                if (Globals.haveInternet(LocationsActivity.this)) {
                    // DoLogin receives the tapped location's id. Navigation happens only in
                    // onLoginSuccess; a failure leaves the user on the grid with nothing done
                    // here. location is final so that the anonymous listener can read it.
                    new DoLogin(LocationsActivity.this, location.getLocationId(), new LoginServiceResponseListener() {
                        @Override
                        public void onLoginSuccess(String response) {
                            MenuActivity.navigate(LocationsActivity.this, location);
                        }

                        @Override
                        public void onLoginFailure(String response) {

                        }
                    }).execute();


                } else
                    Globals.showInternetConnectionAlert(LocationsActivity.this);

            }
        });

        // for nav through push
        onNewIntent(getIntent());
    }

    public void openUrl() {
        Globals.log("openUrl().");
        Globals.openSalonCloudsUrl(LocationsActivity.this);
    }


    public void showPopup(View view) {
        // Wrapping the context with the PopupMenu style themes the popup without changing the
        // activity's own theme.
        Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_options, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.logout:
                        Globals.logout(LocationsActivity.this);
                        break;
                    case R.id.my_profile:
                        MyProfileActivity.navigate(LocationsActivity.this, item.getTitle().toString());
                        break;
                    case R.id.change_password:
                        ChangePasswordActivity.navigate(LocationsActivity.this, item.getTitle().toString());
                        break;
                    // Uses location_id from the intent that started this activity, because
                    // onNewIntent never calls setIntent, so getIntent keeps the launching intent.
                    case R.id.messages:
                        // navigate to the push messages screen
                        navigateToMessagesScreen(getIntent().getStringExtra("location_id"));
                        break;

                    default:
                        break;
                }
                // Returns true for every item, including ids not listed above, so each click is
                // reported as handled.
                return true;
            }
        });
        popup.show();
    }

    private void navigateToMessagesScreen(String locationId) {
        PushMessagesActivity.navigate(LocationsActivity.this, locationId);
    }

    /**
     * Called from onCreate with the launching intent, and by the system for later intents
     * delivered to an existing instance. Only this method sees the extras of those later intents.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // FROM_PUSH defaults to false, so ordinary launches skip the jump to the messages screen.
        if (intent.getBooleanExtra("FROM_PUSH", false)) {
            navigateToMessagesScreen(intent.getStringExtra("location_id"));
        }
    }

    /**
     * Redraws the grid each time the screen returns to the foreground, without changing its items.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((LocationsRvAdapter) binding.rvLocations.getAdapter()).notifyDataSetChanged();
    }
}
