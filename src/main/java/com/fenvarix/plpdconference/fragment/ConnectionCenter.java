/*
 * Lists connection entries parsed from preferences and opens ConnectionActivity with the tapped
 * one. newInstance stores the preference key as the 'listitem' argument, onCreate reads it and
 * onAttach keeps the context. onCreateView then reads the stored text, parses it into ConnectionVo
 * items and sets the list's adapter and click handler, once per view creation.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.ConnectionActivity;
import com.fenvarix.plpdconference.adapters.ConnectionArrayAdapter;
import com.fenvarix.plpdconference.pojos.ConnectionVo;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.util.List;

public class ConnectionCenter extends Fragment {

  TextView mContent;
  Context ctx;
  String itemname;

  public static ConnectionCenter newInstance(String listItem) {
    ConnectionCenter f = new ConnectionCenter();
    Bundle args = new Bundle();
    args.putString("listitem", listItem);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null when no arguments were set, as happens if the fragment is built without newInstance.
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
    View view = inflater.inflate(R.layout.fragment_connection_center, container, false);
    ListView listView = view.findViewById(R.id.lv_connection_center);

    // Depends on ctx from onAttach and itemname from onCreate; the fragment lifecycle runs both
    // before onCreateView.
    String str = Globals.loadPreferences(ctx, itemname);

    // The anonymous TypeToken subclass carries the generic element type to the parser at runtime.
    Type listtype = new TypeToken<List<ConnectionVo>>() {
    }.getType();

    List<ConnectionVo> connectionVoList = Utils.getSpecificVoList(str, listtype);
    Globals.log("connectionVoList.size() : " + connectionVoList.size());
    listView.setAdapter(new ConnectionArrayAdapter(getActivity(), R.layout.connection_listitem, connectionVoList));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(getContext(), ConnectionActivity.class);
        // The tapped item is fetched from the adapter by position and travels under the 'key1'
        // extra.
        i.putExtra("key1", (ConnectionVo) parent.getItemAtPosition(position));
        startActivity(i);

      }
    });
    return view;
  }
}
