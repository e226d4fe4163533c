/*
 * Shows one agenda as a flat list of events read from a JSON string kept in preferences under the
 * key passed to newInstance. onCreateView parses that string once into agendaList, a list of maps
 * shared by the inner adapter and the click listener. Tapping a row opens AgendaDescActivity with
 * that event's date, times and name. The adapter shows each day's date only above its first event,
 * which relies on the events of one day sitting next to each other in agendaList.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.plpdconference.AgendaDescActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Agenda extends Fragment implements OnServiceupdate {

    Context ctx;
    @Nullable
    String itemname;
    List<HashMap<String, String>> agendaList;
    AgendaAdapter adapter;

    /**
     * The key goes into the arguments bundle so it is still there when the system recreates the
     * fragment; onCreate reads it back into itemname.
     */
    public static Agenda newInstance(String item) {
        Agenda fragment = new Agenda();
        Bundle args = new Bundle();
        args.putString("listitem", item);
        fragment.setArguments(args);
        return fragment;
    }

    ListView agendaListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemname = getArguments() != null ? getArguments().getString("listitem") : null;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ctx is set here because onAttach runs before onCreate and onCreateView, which both
        // depend on it.
        this.ctx = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agenda, container, false);
        agendaListView = view.findViewById(R.id.listview);

        // Expects a JSON array of day objects, each with a "date" in yyyy-MM-dd form and an
        // "events" array whose items carry name, start_time and end_time.
        String result = Globals.loadPreferences(ctx, itemname);
        agendaList = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Every event of a day gets that day's date in display form, so "2018-08-26"
                // becomes "Aug 26, 2018".
                String date = Globals.formateDateFromstring("yyyy-MM-dd", "MMM dd, yyyy", object.getString("date"));
                JSONArray events = object.getJSONArray("events");
                for (int j = 0; j < events.length(); j++) {
                    JSONObject object2 = events.getJSONObject(j);
                    HashMap<String, String> eventsdata = new HashMap<String, String>();
                    eventsdata.put("date", date);
                    eventsdata.put("name", object2.getString("name"));
                    eventsdata.put("start_time", object2.getString("start_time"));
                    eventsdata.put("end_time", object2.getString("end_time"));
                    agendaList.add(eventsdata);
                }

            }

        } catch (JSONException e) {
            // A malformed entry stops parsing at that point; events added before it stay in
            // agendaList and are still shown.
            e.printStackTrace();
        }

        // The adapter keeps no copy and reads agendaList when it draws, so list positions map one
        // to one onto agendaList indexes, which the click listener relies on.
        adapter = new AgendaAdapter(ctx);
        agendaListView.setAdapter(adapter);
        agendaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ctx, AgendaDescActivity.class);
                intent.putExtra("date", agendaList.get(position).get("date"));
                intent.putExtra("start_time", agendaList.get(position).get("start_time"));
                intent.putExtra("end_time", agendaList.get(position).get("end_time"));
                intent.putExtra("name", agendaList.get(position).get("name"));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onServicedataupdated() {

    }

    class AgendaAdapter extends BaseAdapter {

        LayoutInflater li;
        TextView name, date, start_time, end_time;

        AgendaAdapter(Context context) {
            li = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return agendaList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the event map; callers look the event up in
            // agendaList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row view is inflated on every call, so hiding the date below never carries
            // over to another row.
            View view = li.inflate(R.layout.agenda_listitem, null);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
            start_time = view.findViewById(R.id.start_time);
            end_time = view.findViewById(R.id.end_time);
            name.setText(agendaList.get(position).get("name"));
            // Show the date header only on the first event of each day
            if (position != 0) {
                try {
                    // Example: if rows 3 and 4 both hold "Aug 26, 2018", row 4 hides its date so
                    // the day appears once as a header; row 0 always shows it, and a null date
                    // throws here and leaves the date visible.
                    if (agendaList.get(position).get("date").equals(agendaList.get(position - 1).get("date"))) {
                        date.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            date.setText(agendaList.get(position).get("date"));
            start_time.setText(agendaList.get(position).get("start_time"));
            end_time.setText(agendaList.get(position).get("end_time"));
            return view;
        }
    }

}
