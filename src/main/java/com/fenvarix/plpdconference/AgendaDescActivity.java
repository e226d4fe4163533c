/*
 * Shows one agenda entry passed in through Intent extras and offers a button that hands it to a
 * calendar app. onCreate reads the date, start time, end time, name and description extras and
 * fills the month, day, time and description labels. The raw strings stay in fields so the click
 * handler can reuse them after onCreate returns.
 */
package com.fenvarix.plpdconference;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgendaDescActivity extends BaseActivity {

    TextView month, day, startTime, endTime;
    TextView tvDescription;
    Button calBtn;
    /**
     * The click handler joins date and a time and parses them as "yyyy-MM-dd HH:mm:ss", so date is
     * read in that first part's form and each time as "HH:mm:ss".
     */
    String date, start_time, end_time, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because BaseActivity's onCreate sets the layout and finds the title view
        // that setActionBarTitle writes to.
        super.onCreate(savedInstanceState);

        date=getIntent().getStringExtra("date");
        start_time=getIntent().getStringExtra("start_time");
        end_time=getIntent().getStringExtra("end_time");
        name=getIntent().getStringExtra("name");
        setActionBarTitle(name);

        String datearr[] = date.replace(",", "").split("-");

        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);
        tvDescription = findViewById(R.id.tv_description);

        String description = getIntent().getStringExtra("key1");

        // Only non-empty text is trimmed; a null description goes to setText unchanged.
        if(!TextUtils.isEmpty(description)){

            description = description.trim();
        }

        tvDescription.setText(description);

        Calendar cal = Globals.convertStringToCalendar(date);
        // Short month names in the default locale, indexed by Calendar.MONTH, which counts from 0;
        // a March date (MONTH 2) shows months[2], "Mar" in English.
        String[] months = new DateFormatSymbols().getShortMonths();
        month.setText(months[cal.get(Calendar.MONTH)]);

        day.setText(String.valueOf((cal.get(Calendar.DAY_OF_MONTH))));

        // Converts 24-hour times to 12-hour form, e.g. "14:30:00" becomes "02:30 PM". If the start
        // fails to parse, the end is not tried and neither label changes.
        SimpleDateFormat operatingTimeFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            Date d =  operatingTimeFormat.parse(start_time);
            SimpleDateFormat requiredFormateTime = new SimpleDateFormat("hh:mm a");
            startTime.setText(requiredFormateTime.format(d));

            Date d1 =  operatingTimeFormat.parse(end_time);
            SimpleDateFormat requiredFormateTime1 = new SimpleDateFormat("hh:mm a");
            endTime.setText(requiredFormateTime1.format(d1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calBtn = findViewById(R.id.addcal);
        calBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Globals.log("date : " + date);
                Globals.log("start_time : " + start_time);
                Globals.log("start_time : " + end_time);

                String start = date+ " " +start_time;
                String end = date+ " " +end_time;

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateS = null, dateE = null;


                // If the start fails to parse, dateE also stays null, since the end is parsed
                // after it in the same try.
                try {
                    dateS = format.parse(start);
                    dateE = format.parse(end);
                }
                catch (ParseException pe) {
                    pe.printStackTrace();
                }


                // Event editor intent; beginTime and endTime are epoch milliseconds and are left
                // out when parsing failed. Both title and description carry name.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                if (dateS != null)
                    intent.putExtra("beginTime", dateS.getTime());
                intent.putExtra("allDay", false);
                if (dateE != null)
                    intent.putExtra("endTime", dateE.getTime());
                intent.putExtra("title", name);
                intent.putExtra("description", name);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.agenda_description;
    }
}
