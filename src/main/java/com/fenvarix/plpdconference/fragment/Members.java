/*
 * Lists member companies with a count beside each name. onCreateView parses the JSON array stored
 * under the "listitem" argument into maps keyed "name" and "count". MembersAdapter then draws each
 * map as one row in the form name(count).
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Members extends Fragment {
	String itemname;
	Context ctx;
	ListView membersListView;
    List<HashMap<String,String>> membersList;
    MembersAdapter adapter;
	
	public static Members newInstance(String name)
	{
		Members f = new Members();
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
		View view = inflater.inflate(R.layout.members_list, container, false);
        membersListView = view.findViewById(R.id.listview);
		String content = Globals.loadPreferences(ctx, itemname);
        // A new list each time the view is created, so rows from an earlier view are not repeated.
        membersList = new ArrayList<>();

		try
		{
			// If an element fails to parse, the loop stops there and the rows added so far are
			// still shown.
			JSONArray jArray = new JSONArray(content);

			for(int i =0;i<jArray.length();i++)
			{
				JSONObject jObj = jArray.getJSONObject(i);


				HashMap<String,String> map = new HashMap<>();

					// The JSON key company_name is stored under "name", the key getView reads.
					map.put("name",jObj.getString("company_name"));
                    map.put("count",jObj.getString("count"));
				membersList.add(map);

			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		adapter = new MembersAdapter(ctx);
		membersListView.setAdapter(adapter);

		return view;
	}

    /**
     * Rows are read straight from membersList, so getCount reflects the list at each call.
     */
    class MembersAdapter extends BaseAdapter
    {
        TextView  name,date,start_time,end_time;
        LayoutInflater  li;
        MembersAdapter(Context applicationContext) {
            li = LayoutInflater.from(applicationContext);
        }
        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the row data.
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public int getCount() {
            return membersList.size();
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row and replaces the view passed in.
            view = li.inflate(R.layout.members_listitem, null);
            name = view.findViewById(R.id.name);
            // A map with name X and count 3 shows as X(3), with no space before the parenthesis.
            name.setText( membersList.get(i).get("name") + "("+ membersList.get(i).get("count") +")");
            return view;
        }
    }
}
