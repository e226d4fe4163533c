/*
 * Builds the rows of the slide-out menu from a list of string resource ids, one text row per id.
 * Tapping a row passes that id and the Location given at construction to HomeScreen.navigate.
 * getItem and getItemId both return the position, not the menu entry.
 */
package com.fenvarix.plpdconference.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvarix.plpdconference.HomeScreen;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {
    /**
     * Holds the title view of the row built last; each getView call replaces it.
     */
    TextView title;
    private final Context context;
    LayoutInflater layoutInflater;
    private final List<Integer> menuStringResIds;
    private final Location location;

    public SlideMenuAdapter(Context context, List<Integer> menuStringResIds, Location location) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.menuStringResIds = menuStringResIds;
        this.location = location;
    }

    @Override
    public int getCount() {
        return menuStringResIds.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = layoutInflater.inflate(R.layout.menu_listitem,
                null);

        title = rowView.findViewById(R.id.menuTitle);
        // Each list entry is a string resource id, resolved here to its text.
        title.setText(context.getString(menuStringResIds.get(position)));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position picks the id of the row that was tapped, not the one built
                // last.
                HomeScreen.navigate(context, menuStringResIds.get(position), location);
            }
        });
        return rowView;
    }
}
