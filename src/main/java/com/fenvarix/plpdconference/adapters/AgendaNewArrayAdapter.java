/*
 * Fills an agenda list from its own private list of AgendaNewVo items, one row per item showing
 * the name, the start and end times, and an image loaded from a URL. Callers replace the whole
 * list through updateItems, which triggers a redraw. getCount and getView both read the private
 * list, not ArrayAdapter's own storage, which the constructor leaves empty. Each getView call
 * inflates a fresh row and points the shared view fields at it before filling them.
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
import com.fenvarix.plpdconference.pojos.AgendaNewVo;

import java.util.ArrayList;

public class AgendaNewArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final int resource;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_sponser_image)
    ImageView ivSponserImage;

    /**
     * Every read goes through this list; it starts empty, so getCount returns zero until
     * updateItems is called.
     */
    private ArrayList<AgendaNewVo> agendaNewVoArrayList = new ArrayList<>();

    public AgendaNewArrayAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    /**
     * Reads the private list directly, so a position outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public AgendaNewVo getItemAtPosition(int position) {
        return agendaNewVoArrayList.get(position);
    }

    public void updateItems(ArrayList<AgendaNewVo> items) {
        // Clearing and then adding keeps the same list instance and copies the caller's element
        // references in, so later changes to the caller's list do not show here.
        agendaNewVoArrayList.clear();
        agendaNewVoArrayList.addAll(items);
        notifyDataSetChanged();
        Log.d("SKP", "onServicedataupdated :: updateItems: ");
        Log.d("SKP", "onServicedataupdated :: getCount() : " + getCount());
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row from the layout resource.
        View view = LayoutInflater.from(context).inflate(resource, null);
        // Points the annotated fields at this row's views; the next getView call overwrites them,
        // so they are valid only until this method returns.
        ButterKnife.bind(this, view);

        final AgendaNewVo agendaNewVo = agendaNewVoArrayList.get(position);
        tvStartTime.setText(agendaNewVo.getStartTime());
        tvEndTime.setText(agendaNewVo.getEndTime());
        Globals.setImageFromUrl(context, agendaNewVo.getImage(), ivSponserImage);
        tvName.setText(agendaNewVo.getName());
        return view;
    }

    @Override
    public int getCount() {
        return agendaNewVoArrayList.size();
    }
}
