/*
 * Reads a preferences string under a key and parses it into a list of GalleryVo. It shows that
 * list in the floor plan pager through an ImagesVpAdapter. The key travels through the fragment's
 * arguments and is read back in onCreate. init uses it only after onCreateView has made the
 * binding.
 */
package com.fenvarix.plpdconference.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.ImagesVpAdapter;
import com.fenvarix.plpdconference.databinding.FragmentFloorplanBinding;
import com.fenvarix.plpdconference.pojos.GalleryVo;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Floor plan images in a pager, from the JSON array of GalleryVo stored in preferences under the
 * key passed to newInstance. Filled in onCreateView and again on every service update.
 */
public class floorplanFragment extends Fragment implements OnServiceupdate {

    FragmentFloorplanBinding binding;
    String itemname;

    public static floorplanFragment newInstance(String listItem) {
        floorplanFragment f = new floorplanFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the framework restores it when it re-creates the
        // fragment.
        args.putString("listitem", listItem);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no arguments were set; init then asks preferences for a null key.
        itemname = getArguments() != null ? getArguments().getString("listitem") : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_floorplan, container, false);
        // init writes to the binding, so it must run after the inflate above.
        init();
        return binding.getRoot();
    }

    void init() {
        // Per Utils.getSpecificVoList, an empty string here gives an empty list, so nothing stored
        // yet shows an empty pager.
        String str = Globals.loadPreferences(getContext(), itemname);

        // The anonymous TypeToken subclass keeps the ArrayList<GalleryVo> element type that a
        // class literal would lose to erasure.
        Type listtype = new TypeToken<ArrayList<GalleryVo>>() {
        }.getType();
        ArrayList<GalleryVo> floorPlanList = Utils.getSpecificVoList(str, listtype);
        Globals.log("floorPlanList.size() : " + floorPlanList.size());
        // A new adapter each call, so a repeat from onServicedataupdated swaps in the freshly read
        // list.
        binding.vpFloorPlan.setAdapter(new ImagesVpAdapter(getActivity(), floorPlanList));
    }

    @Override
    public void onServicedataupdated() {
        // init touches binding, so this relies on onCreateView having already run.
        init();
    }
}
