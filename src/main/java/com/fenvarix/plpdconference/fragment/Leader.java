/*
 * Shows one HTML-formatted description: the "listitem" argument names a preference key whose
 * stored JSON object carries a "description" field, rendered as styled text. newInstance puts the
 * key in the arguments, onCreate reads it back, onAttach keeps the context, and onCreateView loads
 * and shows the text.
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

public class Leader extends Fragment {
	String itemname;
	Context ctx;
	TextView mContent;
	public static Leader newInstance(String name)
	{
		Leader f = new Leader();
		Bundle args = new Bundle();
		args.putString("listitem", name);

		f.setArguments(args);

		return f;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		itemname = getArguments()!=null ?  getArguments().getString("listitem") : null;
	}
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		ctx = context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.content_fragment, container, false);
		mContent = view.findViewById(R.id.content);

		String description = Globals.loadPreferences(ctx, itemname);

			try
			{
				JSONObject jObj = new JSONObject(description);

				// Html.fromHtml turns the markup into styled text; if the stored value is not a
				// JSON object with a description, the exception is printed and the text is left as
				// the layout sets it.
				mContent.setText(Html.fromHtml(jObj.getString("description")));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}



		return view ;
	}


}
