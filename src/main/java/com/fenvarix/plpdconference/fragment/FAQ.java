/*
 * Shows one HTML description as formatted text in a single TextView. The description is stored as
 * JSON in preferences under the key given to newInstance.
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FAQ extends Fragment {

  TextView mContent;
  Context ctx;
  String itemname;

  public static FAQ newInstance(String listItem) {
    FAQ f = new FAQ();
    Bundle args = new Bundle();
    args.putString("listitem", listItem);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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
    View view = inflater.inflate(R.layout.content_fragment, container, false);
    mContent = view.findViewById(R.id.content);

    // Requires ctx, set in onAttach, and itemname, set in onCreate; both run before onCreateView.
    String str = Globals.loadPreferences(ctx, itemname);


    try {
      JSONObject jsObj = new JSONObject(str);
      // Html.fromHtml turns the 'description' markup into styled text. Text that is not JSON, or
      // lacks that field, throws JSONException.
      mContent.setText(Html.fromHtml(jsObj.getString("description")));

    } catch (JSONException e) {
      // On a JSON error the trace is only printed, and the view is returned with the layout's own
      // text unchanged.
      e.printStackTrace();
    }

    return view;
  }
}
