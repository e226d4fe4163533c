/*
 * Shows a list of options with a tick beside the one whose id matches the option given at
 * construction. Each getView call inflates a new row, points the shared tvOption and ivTick fields
 * at it, sets the option text, and shows or removes the tick. Nothing reassigns the chosen option,
 * so it stays fixed for the adapter's life.
 */
package com.fenvarix.plpdconference.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.fenvarix.plpdconference.pojos.Option;

import java.util.ArrayList;

public class OptionsArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final ArrayList<Option> optionArrayList;
    private final int resource;

    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.iv_tick)
    ImageView ivTick;
    /**
     * The option treated as the current choice; every row's id is compared against its id.
     */
    private Option option;


    public OptionsArrayAdapter(@NonNull Context context, @LayoutRes int resource,
                               ArrayList<Option> optionArrayList, Option option) {
        super(context, resource, optionArrayList);
        this.context = context;
        this.resource = resource;
        this.optionArrayList = optionArrayList;
        this.option = option;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated per call, and the bind below repoints the shared fields to it.
        View view = LayoutInflater.from(context).inflate(resource, null);
        ButterKnife.bind(this, view);
        // This local variable shadows the field, so this.option below refers to the chosen option.
        Option option = optionArrayList.get(position);
        tvOption.setText(option.getOption());
        Globals.log("option.toString() : " + option.toString());
        Globals.log("this.option.toString() : " + this.option.toString());

        // Ids are compared with equals, so a match needs equal values, not the same object; if the
        // chosen id equals the third row's id, only that row shows the tick.
        if (option.getId().equals(this.option.getId())) {
            ivTick.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the tick's space in rows that do not match.
            ivTick.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getCount() {
        return optionArrayList.size();
    }
}
