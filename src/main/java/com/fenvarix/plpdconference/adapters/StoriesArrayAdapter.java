/*
 * Shows stories in a list, one row per Story with its message and a "By " line naming the writer.
 * Each getView inflates a new row, binds the adapter's two text fields to it, and fills them from
 * the story at that position; the list is held by reference.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.Story;

import java.util.List;

public class StoriesArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final int resource;
    private final List<Story> storyList;

    @BindView(R.id.tv_story)
    TextView tvStory;

    @BindView(R.id.tv_writer)
    TextView tvWriter;

    public StoriesArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<Story> storyList) {
        super(context, resource, storyList);

        this.context = context;
        this.resource = resource;
        this.storyList = storyList;
    }

    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(resource, null);
        // The fields point at this row until the next getView call.
        ButterKnife.bind(this, rowView);


        Story story = storyList.get(position);
        tvStory.setText(story.getMessage());
        // A null name shows as "By null", since string concatenation writes null out as text.
        tvWriter.setText("By "+story.getName());

        return rowView;
    }

    @Override
    public int getCount() {
        return storyList.size();
    }

}
