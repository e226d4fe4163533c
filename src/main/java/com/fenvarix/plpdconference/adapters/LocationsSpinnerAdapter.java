/*
 * Feeds a spinner with location names, using white text in the closed spinner and black text in
 * the drop-down list. Both views go through createItemView, which reuses convertView when one is
 * given and reads each item through ArrayAdapter's getItem from the constructor's list.
 */
package com.fenvarix.plpdconference.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.List;

public class LocationsSpinnerAdapter extends ArrayAdapter<Location> {

  private final int layoutId;
  private final List<Location> locations;
  private Context context;

  public LocationsSpinnerAdapter(Context context, int layoutId, List<Location> locations) {
    // Passing R.id.tv_location_name tells ArrayAdapter which TextView inside the layout holds the
    // text.
    super(context, layoutId, R.id.tv_location_name, locations);
    this.context = context;
    this.layoutId = layoutId;
    this.locations = locations;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return createItemView(position, convertView, parent, R.color.white);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return createItemView(position, convertView, parent, R.color.black);
  }

  // The last location is left out of the list
  @Override
  public int getCount() {
    // For example, a list of four locations shows positions 0 to 2.
    return locations.size() - 1;
  }

  private View createItemView(int position, View convertView, ViewGroup parent, int color) {

    View view;
    // A recycled row is reused when offered, so only the text and its color are reset.
    if (convertView == null) {
      view = LayoutInflater.from(context)
          .inflate(layoutId, parent, false);
    } else {
      view = convertView;
    }

    final Location location = getItem(position);

    TextView tv_location_name = view.findViewById(R.id.tv_location_name);
    // color is a color resource id, resolved here into the actual color value.
    tv_location_name.setTextColor(context.getResources().getColor(color));
    tv_location_name.setText(location.getLocationName());

    return view;
  }
}
