/*
 * Shows a two-column grid of locations fetched from the server each time its view is created.
 * onCreateView inflates the data-binding layout, attaches an empty adapter and starts a service
 * call to the locations endpoint with no parameters. The callback parses the reply into a
 * LocationsListVo and passes its locations to the adapter.
 */
package com.fenvarix.plpdconference.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.LocationsRvAdapter;
import com.fenvarix.plpdconference.databinding.FragmentLocationsBinding;
import com.fenvarix.plpdconference.interfaces.ServiceResponseListener;
import com.fenvarix.plpdconference.pojos.LocationsListVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.HashMap;

public class LocationsFragment extends Fragment implements OnServiceupdate {


    public LocationsFragment() {
        // Required empty public constructor
    }

    public static LocationsFragment newInstance() {
        return new LocationsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLocationsBinding fragmentLocationsBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_locations, container, false);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        fragmentLocationsBinding.rvLocations.setLayoutManager(layoutManager);
        // Declared final so the service callback can capture it and fill the grid after the view
        // has been returned.
        final LocationsRvAdapter adapter = new LocationsRvAdapter();
        fragmentLocationsBinding.rvLocations.setAdapter(adapter);
        // The view is returned before the reply comes back, so the grid starts empty and fills
        // when onServiceResponse runs.
        Utils.makeServiceCall(getActivity(), Globals.LOCATIONS, new HashMap<String, String>(), new ServiceResponseListener() {
            @Override
            public void onServiceResponse(String response) {
                adapter.updateItems(Utils.getSpecificVo(response, LocationsListVo.class).getLocations());
            }
        });
        return fragmentLocationsBinding.getRoot();
    }

    @Override
    public void onServicedataupdated() {

    }
}
