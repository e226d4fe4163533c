/*
 * Shows an event lineup split over three day tabs. onCreateView reads the JSON list stored under
 * the "listitem" argument, sorts each entry by its date string into one of three day lists, and
 * shows the first day's list. A tap on a day header hands that day's list to the same adapter and
 * moves the highlight to it. Dates are compared by parsing both strings as yyyy-MM-dd and matching
 * year and day of year.
 */
package com.fenvarix.plpdconference.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.adapters.LineupArrayAdapter;
import com.fenvarix.plpdconference.pojos.LineupVo;
import com.fenvarix.plpdconference.util.Utils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LineUpFragment extends Fragment {
	String itemname;
	Context ctx;
    List<HashMap<String,String>> agendaList;

    @BindView(R.id.listview)
	ListView listview;

    @BindView(R.id.tv_august_20)
    TextView tvAugust20;

    @BindView(R.id.tv_august_21)
    TextView tvAugust21;

    @BindView(R.id.tv_august_22)
    TextView tvAugust22;

    /**
     * Filled after ButterKnife.bind so it holds the bound headers; setAsClickedState walks it to
     * clear every highlight.
     */
    private TextView[] headerTextViews;

    ArrayList<LineupVo> alAugust20 = new ArrayList<>();
    ArrayList<LineupVo> alAugust21 = new ArrayList<>();
    ArrayList<LineupVo> alAugust22 = new ArrayList<>();

    private LineupArrayAdapter lineupArrayAdapter;
	
	public static LineUpFragment newInstance(String name)
	{
		LineUpFragment f = new LineUpFragment();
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

        Globals.log("Inside Lineup Fragment");
		View view = inflater.inflate(R.layout.frgmt_lineup, container, false);
        ButterKnife.bind(this, view);
        // Must follow bind, or the array would hold nulls.
        headerTextViews = new TextView[]{tvAugust20, tvAugust21, tvAugust22};

		String content = Globals.loadPreferences(ctx, itemname);
        Globals.log("content : " + content);

        Type listType = new TypeToken<List<LineupVo>>(){}.getType();
        List<LineupVo> lineupVoList = Utils.getSpecificVoList(content, listType);
        Globals.log("lineupVoList.size() : " + lineupVoList.size());

        // The day lists outlive the view, so a recreated view fills them anew.
        alAugust20.clear();
        alAugust21.clear();
        alAugust22.clear();
        // Each entry lands in at most one list; an entry whose date matches none of the three days
        // is left out of every tab.
        for (LineupVo vo: lineupVoList) {
            if(isEqualDay(vo.getDateOfLineup(), "2017-08-20")) {
                alAugust20.add(vo);
            } else if(isEqualDay(vo.getDateOfLineup(), "2017-08-21")) {
                alAugust21.add(vo);
            } else if(isEqualDay(vo.getDateOfLineup(), "2017-08-22")) {
                alAugust22.add(vo);
            }
        }

        // The first day's list is shown first, but no header is highlighted until one is tapped.
        lineupArrayAdapter = new LineupArrayAdapter(getActivity(), R.layout.lineup_listitem, alAugust20);
		listview.setAdapter(lineupArrayAdapter);

		return view;
	}

    @OnClick(R.id.tv_august_20)
    void showAugust20Data() {
        setAsClickedState(tvAugust20);
        lineupArrayAdapter.setLineupVoList(alAugust20);
    }

    @OnClick(R.id.tv_august_21)
    void showAugust21Data() {
        setAsClickedState(tvAugust21);
        lineupArrayAdapter.setLineupVoList(alAugust21);
    }

    @OnClick(R.id.tv_august_22)
    void showAugust22Data() {
        setAsClickedState(tvAugust22);
        lineupArrayAdapter.setLineupVoList(alAugust22);
    }

    private void setAsClickedState(TextView textView) {
        for (TextView tv: headerTextViews) {
            // Clearing every header first leaves exactly the tapped one highlighted afterward.
            tv.setBackgroundResource(0);
        }
        textView.setBackgroundColor(Color.parseColor("#80ffffff"));
    }


    /**
     * Both strings are parsed at local midnight, so two values with the same yyyy-MM-dd text give
     * equal year and day of year and the method returns true. convertStringToDate returns null for
     * text it cannot parse, and Calendar.setTime needs a Date, so each entry's date must parse.
     */
    private boolean isEqualDay(String day1, String day2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(convertStringToDate(day1));
        calendar2.setTime(convertStringToDate(day2));
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    private Date convertStringToDate(String souceDate) {
        // Parsing stops after the day field, so text such as a time after the date is ignored and
        // the value still matches its day. The default format is lenient, so an out-of-range month
        // or day rolls into a neighboring date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return simpleDateFormat.parse(souceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
