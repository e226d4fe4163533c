/*
 * Shows artists as a grid of SponserVo items and opens SponserActivity for the tapped item.
 * newInstance stores a preference key as the 'listitem' argument, onCreate reads it back and
 * onAttach keeps the context. onCreateView inflates the grid, sets its click handler and calls
 * init. init reads the stored text under that key, parses it and sets a fresh adapter.
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.SponserActivity;
import com.fenvarix.plpdconference.adapters.SponsersArrayAdapter;
import com.fenvarix.plpdconference.pojos.SponserVo;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Grid of artists built from JSON stored in preferences under the key passed to newInstance. It is
 * filled in onCreateView and again when onServicedataupdated fires.
 */
public class ArtistsFragment extends Fragment implements OnServiceupdate {

  GridView lvSponser;
  Context ctx;
  String itemname;

  public static ArtistsFragment newInstance(String listItem) {
    ArtistsFragment f = new ArtistsFragment();
    Bundle args = new Bundle();
    args.putString("listitem", listItem);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to null when the fragment was created without arguments, for example not through
    // newInstance.
    itemname = getArguments() != null ? getArguments().getString("listitem") : null;

  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    ctx = activity;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.sponsers, container, false);
    lvSponser = view.findViewById(R.id.lv_sponser);


    lvSponser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getContext(), SponserActivity.class);
        // The tapped item is taken from the adapter by position and sent as the 'key1' extra. This
        // putExtra call compiles only because SponserVo is Serializable or Parcelable.
        intent.putExtra("key1", (SponserVo) adapterView.getItemAtPosition(i));
        startActivity(intent);
      }
    });
    init();

    return view;
  }

  /**
   * Uses ctx and lvSponser, so it may only run after onAttach and onCreateView. Each call replaces
   * the adapter with a new one built from the text currently stored.
   */
  void init() {
    String str = Globals.loadPreferences(ctx, itemname);

    // The anonymous TypeToken subclass keeps the generic type List<SponserVo> available at runtime
    // for parsing.
    Type listtype = new TypeToken<List<SponserVo>>() {
    }.getType();

    List<SponserVo> sponserVoList = Utils.getSpecificVoList(str, listtype);
    Globals.log("sponserVoList.size() : " + sponserVoList.size());
    lvSponser.setAdapter(new SponsersArrayAdapter(getActivity(), R.layout.sponser_listitem, sponserVoList));


    // An empty result still gets its empty adapter first, then an alert is shown through the host
    // activity.
    if (sponserVoList.size() == 0) {
      Globals.showAlertAndGoBack(getActivity(), "", "No Artists found.");
    }

  }

  @Override
  public void onServicedataupdated() {
    init();
  }
}
