/*
 * Edits which locations the user prefers. onCreate fetches all locations, marks those whose ids
 * appear in the comma-separated location_id preference, and shows them in a list. Taps on the list
 * are passed to the adapter's updateSelectedLocation. update sends the adapter's selected ids,
 * together with the stored client_id, to the client-update service. On a true status it saves
 * those ids as the new preference before leaving.
 */
package com.fenvarix.plpdconference.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.SimpleDividerItemDecoration;
import com.fenvarix.plpdconference.adapters.PreferredLocationsRvAdapter;
import com.fenvarix.plpdconference.databinding.ActivityMyProfileBinding;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.Location;
import com.fenvarix.plpdconference.pojos.LocationsListVo;
import com.fenvarix.plpdconference.pojos.NormalResponseVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyProfileActivity extends AppCompatActivity {

    private ActivityMyProfileBinding binding;
    private List<Location> locationList = new ArrayList<Location>();

    /**
     * The TITLE extra becomes the header text in onCreate.
     */
    public static void navigate(Context context, String TITLE) {
        context.startActivity(new Intent(context, MyProfileActivity.class).putExtra("TITLE", TITLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        binding.setMyProfileActivity(this);
        // INVISIBLE hides the form until the location list arrives, while still keeping its space
        // in the layout.
        binding.llMain.setVisibility(View.INVISIBLE);
        binding.tvTitle.setText(getIntent().getStringExtra("TITLE"));

        binding.rvPreferredLocation.setLayoutManager(new LinearLayoutManager(MyProfileActivity.this));
        binding.rvPreferredLocation.addItemDecoration(new SimpleDividerItemDecoration(this, R.drawable.line_divider_semi_transparent));
        binding.rvPreferredLocation.setAdapter(new PreferredLocationsRvAdapter());

        ((PreferredLocationsRvAdapter) binding.rvPreferredLocation.getAdapter()).setOnItemClickListener(new PreferredLocationsRvAdapter.OnItemclickListener() {
            @Override
            public void onItemClick(Location location) {
                ((PreferredLocationsRvAdapter) binding.rvPreferredLocation.getAdapter()).updateSelectedLocation(location);

            }
        });

        // The locations request is sent with no parameters.
        Utils.makeServiceCall(this, Globals.LOCATIONS, new HashMap<String, String>(), new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                // Replaces the initial empty list. The selection marks are then applied to these
                // new objects before the adapter receives them.
                locationList = Utils.getSpecificVo(response, LocationsListVo.class).getLocations();
                setSelectedLocationAndUpdateAdapterItems();
                binding.llMain.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Marks each location whose id equals any part of the stored comma list. For example, "2,5"
     * marks locations 2 and 5 as selected. Flags are only ever set to true here, never cleared.
     */
    private void setSelectedLocationAndUpdateAdapterItems() {
        for (Location loc : locationList) {
            // The preference is read and split again for every location, and an id must match a
            // part exactly, including any whitespace.
            for (String id : Globals.loadPreferences(MyProfileActivity.this, "location_id").split(",")) {
                if (loc.getLocationId().equals(id)) {
                    loc.setSelectedLocation(true);
                }
            }
        }
        ((PreferredLocationsRvAdapter) binding.rvPreferredLocation.getAdapter()).updateItems(locationList);
    }

    public void onBackButtonClick() {
        finish();
    }

    public void update() {
        // The adapter builds this string from its current selection. The same string is sent, and
        // it is stored only after the request succeeds.
        final String selectedLocationIds = ((PreferredLocationsRvAdapter) binding.rvPreferredLocation.getAdapter()).getSelectedLocationIdsString();
        Globals.log(MyProfileActivity.this, "selectedLocationIds : " + selectedLocationIds);

        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", Globals.loadPreferences(MyProfileActivity.this, "client_id"));
        params.put("location_id", selectedLocationIds);
        Utils.makeServiceCall(MyProfileActivity.this, Globals.CLIENT_UPDATE, params, new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                NormalResponseVo normalResponseVo = Utils.getSpecificVo(response, NormalResponseVo.class);
                if (normalResponseVo.getStatus()) {
                    // Stored only on a true status, so the preference reflects what the server
                    // accepted. The refresh then re-marks the list from it before the alert
                    // returns the user to the previous screen.
                    Globals.savePreferences(MyProfileActivity.this, "location_id", selectedLocationIds);
                    setSelectedLocationAndUpdateAdapterItems();
                    Globals.showAlertAndGoBack(MyProfileActivity.this, "", normalResponseVo.getMessage());

                } else {
                    Globals.showAlert(MyProfileActivity.this, "", normalResponseVo.getMessage());
                }
            }
        });
    }
}
