/*
 * Works like AgendaNewFragment, but with the days 2019-03-11 to 2019-03-13, a background chosen by
 * the host screen's location, and the location id passed on to the detail screen. The host
 * activity must be a HomeScreen, since both the background and the click handler read its
 * location. init only sets up the adapter and listener; the three day lists are filled by
 * getListDataFromSpAndUpdateArrayLists, which only onServicedataupdated calls, so the lists stay
 * empty until that callback runs. Header clicks then show one list and mark that header as
 * selected.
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
import com.fenvarix.plpdconference.HomeScreen;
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

public class AgendaNewFragmentOld extends Fragment implements OnServiceupdate {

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
     * Lists behind the first, second and third day tabs; each is cleared and refilled on every
     * reload.
     */
    ArrayList<AgendaNewVo> alAugust20 = new ArrayList<>();
    ArrayList<AgendaNewVo> alAugust21 = new ArrayList<>();
    ArrayList<AgendaNewVo> alAugust22 = new ArrayList<>();
    List<AgendaNewVo> agendaNewVoList;
    private AgendaNewArrayAdapter agendaNewArrayAdapter;
    private TextView[] headerTextViews;
    TextView currentSelectedHeader;

    public static AgendaNewFragmentOld newInstance(String item) {
        AgendaNewFragmentOld fragment = new AgendaNewFragmentOld();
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
        View view = inflater.inflate(R.layout.frgmt_lineup_old, container, false);
        // Sets the layout background from the host's location id before the views are bound.
        Globals.setLocationSpecificBg(view, ((HomeScreen) getActivity()).location.getLocationId());
        ButterKnife.bind(this, view);

        // The three headers in tab order, used by setAsClickedState to clear every highlight.
        headerTextViews = new TextView[]{tvAugust20, tvAugust21, tvAugust22};
        currentSelectedHeader = tvAugust20;
        init();

        return view;
    }

    void init() {

        agendaNewArrayAdapter = new AgendaNewArrayAdapter(getActivity(), R.layout.agenda_new_listitem);
        listview.setAdapter(agendaNewArrayAdapter);

        ((AgendaNewArrayAdapter) listview.getAdapter()).updateItems(alAugust20);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Globals.disableMultipleClicksForListView(listview);
                // The position indexes whichever day list the adapter holds at tap time.
                AgendaNewVo itemAtPosition = ((AgendaNewArrayAdapter) listview.getAdapter()).getItemAtPosition(position);
                Intent intent = new Intent(ctx, AgendaDescActivity.class);
                intent.putExtra("date", itemAtPosition.getDate());
                intent.putExtra("start_time", itemAtPosition.getStartTime());
                intent.putExtra("end_time", itemAtPosition.getEndTime());
                intent.putExtra("name", itemAtPosition.getName());
                intent.putExtra("key1", itemAtPosition.getDescription());
                // location_id is read from the host at tap time, so the detail screen gets the
                // location currently set on HomeScreen.
                intent.putExtra("location_id", ((HomeScreen) getActivity()).location.getLocationId());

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

        // The TypeToken supplies the full generic list type, which Gson needs because
        // List<AgendaNewVo> loses its element type at runtime.
        agendaNewVoList = Utils.getSpecificVoList(result, type);

        Globals.log("agendaNewVoList.size() : " + agendaNewVoList.size());
        alAugust20.clear();
        alAugust21.clear();
        alAugust22.clear();
        for (AgendaNewVo agendaNewVo : agendaNewVoList) {
            Log.d("ContentValues", "onCreateView:agendaNewVo.getDate() " + agendaNewVo.getDate());
            // Each item goes to at most one list, checked in day order; items matching none of the
            // three days are dropped.
            if (isEqualDay(agendaNewVo.getDate(), "2019-03-11"))
                alAugust20.add(agendaNewVo);
            else if (isEqualDay(agendaNewVo.getDate(), "2019-03-12")) {
                alAugust21.add(agendaNewVo);
                Utils.log(this, "new Gson().toJson(alAugust21) : " + new Gson().toJson(alAugust21));
            } else if (isEqualDay(agendaNewVo.getDate(), "2019-03-13"))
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
        // Alpha 0x80 makes the chosen header half-transparent white on top of the layout
        // background.
        tvAugustClicked.setBackgroundColor(Color.parseColor("#80ffffff"));
        currentSelectedHeader = tvAugustClicked;
    }

    public static boolean isEqualDay(String mDate1, String mDate2) {
        Calendar cal1 = Globals.convertStringToCalendar(mDate1);
        Calendar cal2 = Globals.convertStringToCalendar(mDate2);
        // Year and day of year must both match, so 2019-03-11 and 2018-03-11 count as different
        // days despite the same month and day.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    @Override
    public void onServicedataupdated() {
        Log.d("ContentValues", "onServicedataupdated: AgendaNewFragment");
        getListDataFromSpAndUpdateArrayLists();
        // Waits 500 ms, then replays the selected header's click so its @OnClick method shows the
        // refreshed list; this needs the view created, since currentSelectedHeader is set in
        // onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentSelectedHeader.performClick();
            }
        }, 500);
    }
}
