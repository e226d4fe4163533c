/*
 * Shows an agenda split across three day tabs, backed by a Gson-parsed list of AgendaNewVo items
 * read from preferences under the key passed to newInstance. getListDataFromSpAndUpdateArrayLists
 * sorts the items into three lists by calendar day. The header click handlers mark one header as
 * selected and hand its list to the shared AgendaNewArrayAdapter. currentSelectedHeader records
 * the chosen header so onServicedataupdated can reload the lists and replay that click, and
 * tapping a row opens AgendaDescActivity with the item's fields.
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.AgendaDescActivity;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.OnServiceupdate;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.AgendaNewArrayAdapter;
import com.fenvarix.plpdconference.pojos.AgendaNewVo;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AgendaNewFragment extends Fragment implements OnServiceupdate {

    Context ctx;
    @Nullable
    String itemname;
    List<HashMap<String, String>> agendaList;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_august_20)
    TextView tvAugust20;
    @BindView(R.id.tv_august_21)
    TextView tvAugust21;
    @BindView(R.id.tv_august_22)
    TextView tvAugust22;
    /**
     * Filled by getListDataFromSpAndUpdateArrayLists and handed to the adapter by the matching
     * header click; each is cleared before a reload so items are not added twice.
     */
    ArrayList<AgendaNewVo> alAugust20 = new ArrayList<>();
    ArrayList<AgendaNewVo> alAugust21 = new ArrayList<>();
    ArrayList<AgendaNewVo> alAugust22 = new ArrayList<>();
    List<AgendaNewVo> agendaNewVoList;
    private AgendaNewArrayAdapter agendaNewArrayAdapter;
    /**
     * Built in onCreateView after ButterKnife has bound the three headers, so setAsClickedState
     * can reset all of them.
     */
    private TextView[] headerTextViews;
    TextView currentSelectedHeader;

    public static AgendaNewFragment newInstance(String item) {
        AgendaNewFragment fragment = new AgendaNewFragment();
        Bundle args = new Bundle();
        args.putString("listitem", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemname = getArguments() != null ? getArguments().getString("listitem") : null;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Globals.log("Inside Lineup Fragment");
        View view = inflater.inflate(R.layout.frgmt_lineup, container, false);
        ButterKnife.bind(this, view);

        headerTextViews = new TextView[]{tvAugust20, tvAugust21, tvAugust22};
        // The first header starts as the selection, matching the list init shows first, though its
        // highlight is only applied by a click.
        currentSelectedHeader = tvAugust20;
        init();

        return view;
    }

    void init() {

        // Loads the data before the adapter is created so the first list handed to it is already
        // filled.
        getListDataFromSpAndUpdateArrayLists();

        agendaNewArrayAdapter = new AgendaNewArrayAdapter(getActivity(), R.layout.agenda_new_listitem);
        listview.setAdapter(agendaNewArrayAdapter);

        ((AgendaNewArrayAdapter) listview.getAdapter()).updateItems(alAugust20);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter, so the position refers to whichever day list is
                // showing at tap time.
                AgendaNewVo itemAtPosition = ((AgendaNewArrayAdapter) listview.getAdapter()).getItemAtPosition(position);
                Intent intent = new Intent(ctx, AgendaDescActivity.class);
                intent.putExtra("date", itemAtPosition.getDate());
                intent.putExtra("start_time", itemAtPosition.getStartTime());
                intent.putExtra("end_time", itemAtPosition.getEndTime());
                intent.putExtra("name", itemAtPosition.getName());
                // The description travels under the extra key "key1".
                intent.putExtra("key1", itemAtPosition.getDescription());

                startActivity(intent);
            }
        });
    }

    private void getListDataFromSpAndUpdateArrayLists() {
        String result = Globals.loadPreferences(ctx, itemname);
        Utils.log(this, "itemname : " + itemname);
        Utils.log(this, "content : " + result);
        Type type = new TypeToken<List<AgendaNewVo>>() {
        }.getType();

        // How a null or malformed result is handled is left to Utils.getSpecificVoList; the size
        // log below needs a non-null list back.
        agendaNewVoList = Utils.getSpecificVoList(result, type);

        Globals.log("agendaNewVoList.size() : " + agendaNewVoList.size());
        alAugust20.clear();
        alAugust21.clear();
        alAugust22.clear();
        for (AgendaNewVo agendaNewVo : agendaNewVoList) {
            Log.d("ContentValues", "onCreateView:agendaNewVo.getDate() " + agendaNewVo.getDate());
            // Items are matched by year and day of year only, so the time of day does not matter;
            // items on none of the three days end up in no list.
            if (isEqualDay(agendaNewVo.getDate(), "2018-08-26"))
                alAugust20.add(agendaNewVo);
            else if (isEqualDay(agendaNewVo.getDate(), "2018-08-27")) {
                alAugust21.add(agendaNewVo);
                Utils.log(this, "new Gson().toJson(alAugust21) : " + new Gson().toJson(alAugust21));
            } else if (isEqualDay(agendaNewVo.getDate(), "2018-08-28"))
                alAugust22.add(agendaNewVo);
        }
    }

    @OnClick(R.id.tv_august_20)
    void showAugust20Data() {
        setAsClickedState(tvAugust20);
        ((AgendaNewArrayAdapter) listview.getAdapter()).updateItems(alAugust20);
    }

    @OnClick(R.id.tv_august_21)
    void showAugust21Data() {
        setAsClickedState(tvAugust21);
        ((AgendaNewArrayAdapter) listview.getAdapter()).updateItems(alAugust21);
    }

    @OnClick(R.id.tv_august_22)
    void showAugust22Data() {
        setAsClickedState(tvAugust22);
        ((AgendaNewArrayAdapter) listview.getAdapter()).updateItems(alAugust22);
    }

    private void setAsClickedState(TextView tvAugustClicked) {
        for (TextView tvAugust : headerTextViews) {
            tvAugust.setBackgroundResource(0);
        }
        // The chosen header gets a half-transparent white background after all three are cleared,
        // so only one looks selected.
        tvAugustClicked.setBackgroundColor(Color.parseColor("#80ffffff"));
        currentSelectedHeader = tvAugustClicked;
    }

    public static boolean isEqualDay(String mDate1, String mDate2) {
        Calendar cal1 = Globals.convertStringToCalendar(mDate1);
        Calendar cal2 = Globals.convertStringToCalendar(mDate2);
        // Comparing day of year within the same year ignores time fields, so 2018-08-27 matches
        // 2018-08-27 but not 2019-08-27.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public void onServicedataupdated() {
        Log.d("ContentValues", "onServicedataupdated: AgendaNewFragment");
        getListDataFromSpAndUpdateArrayLists();
        // After 500 ms the selected header's click is replayed, which runs its @OnClick method and
        // passes the reloaded list to the adapter; the Handler posts to the calling thread's
        // looper, and currentSelectedHeader must already be set by onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentSelectedHeader.performClick();
            }
        }, 500);
    }
}
