/*
 * Shows a schedule as a list, one row per ScheduleDetail, with a sponsor image, a name, and start
 * and end times turned from 24-hour into 12-hour text. Items are held in this adapter's own list,
 * filled by updateItems, rather than in the list ArrayAdapter keeps, so getCount, getView and
 * getItemAtPosition all read that own list. Each getView inflates a new row and binds the
 * adapter's view fields to it.
 */
package com.fenvarix.plpdconference.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.ScheduleDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchedulesArrayAdapter extends ArrayAdapter {

    /**
     * Stays empty until updateItems runs; the ArrayAdapter superclass is given no list.
     */
    private ArrayList<ScheduleDetail> scheduleDetailArrayList = new ArrayList<ScheduleDetail>();

    private final Context context;
    private final int resource;

    @BindView(R.id.iv_sponser_image)
    ImageView ivSponserImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    public SchedulesArrayAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;

    }

    public ScheduleDetail getItemAtPosition(int position) {
        return scheduleDetailArrayList.get(position);
    }

    public void updateItems(List<ScheduleDetail> scheduleDetailArrayList) {
        this.scheduleDetailArrayList.clear();
        this.scheduleDetailArrayList.addAll(scheduleDetailArrayList);
        notifyDataSetChanged();
        // Logs the item count after the refresh, under the "SKP" tag.
        Log.d("SKP", "onServicedataupdated :: updateItems: ");
        Log.d("SKP", "onServicedataupdated :: getCount() : "+getCount());
    }

    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(resource, null);
        // The bound fields belong to this row only until the next getView call.
        ButterKnife.bind(this, rowView);

        ScheduleDetail scheduleDetail = scheduleDetailArrayList.get(position);

        // Example: "14:30:00" parses and then formats as "02:30 PM" in an English locale.
        SimpleDateFormat simpleDateFormat24Hour = new SimpleDateFormat("HH:mm:ss");
        try {
            Date startDate = simpleDateFormat24Hour.parse(scheduleDetail.getStartTime());
            SimpleDateFormat simpleDateFormat12Hour = new SimpleDateFormat("hh:mm a");

            tvStartTime.setText(simpleDateFormat12Hour.format(startDate));


            // If the start time fails to parse, the end time is skipped too; if only the end
            // fails, the start text has already been set.
            Date endDate = simpleDateFormat24Hour.parse(scheduleDetail.getEndTime());
            simpleDateFormat12Hour = new SimpleDateFormat("hh:mm a");

            tvEndTime.setText(simpleDateFormat12Hour.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The image and the name are set whether or not the times parsed.
        Globals.setImageFromUrl(context, scheduleDetail.getImage(), ivSponserImage);
        tvName.setText(scheduleDetail.getName());

        return rowView;
    }

    @Override
    public int getCount() {
        return scheduleDetailArrayList.size();
    }

}
