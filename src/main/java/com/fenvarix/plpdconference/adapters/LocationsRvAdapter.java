/*
 * Lists locations in a RecyclerView, each row showing the location's name, a rounded logo picked
 * by location id, and a push notification icon. updateItems replaces the items wholesale, and a
 * row click passes its Location to the listener. The icon depends on a comma-separated id list
 * read from preferences under "location_id" on every bind, so a change to that preference shows
 * only after the rows are bound again.
 */
package com.fenvarix.plpdconference.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.databinding.LocationsItemBinding;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationsRvAdapter extends RecyclerView.Adapter<LocationsRvAdapter.MyViewHolder> {

  private List<Location> locations = new ArrayList<>();
  private OnItemclickListener onItemClickListener;


  @NonNull
  @Override
  public LocationsRvAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LocationsItemBinding locationsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.locations_item, parent, false);

    return new MyViewHolder(locationsItemBinding);
  }

  @Override
  public void onBindViewHolder(@NonNull LocationsRvAdapter.MyViewHolder holder, int position) {

    Context context = holder.locationsItemBinding.getRoot().getContext();
    final Location location = locations.get(position);
    holder.locationsItemBinding.tvLocationName.setText(location.getLocationName());
    // Clearing the background and image first removes whatever a recycled row showed before the
    // new logo is set.
    holder.locationsItemBinding.ivLocationLogo.setBackgroundResource(0);
    holder.locationsItemBinding.ivLocationLogo.setImageResource(0);

    // The logo bitmap is looked up by location id, passed through Globals.getRoundedCornerBitmap,
    // and set as the background drawable.
    holder.locationsItemBinding.ivLocationLogo.setBackground(new BitmapDrawable(context.getResources(),
        Globals.getRoundedCornerBitmap(context, Globals.getLocationImageLogo(location.getLocationId(), true), 35)));

    holder.locationsItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks are ignored until setOnItemClickListener has been called.
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(location);
        }
      }
    });

    // Show the push notification icon only for locations saved in preferences
    String locationIds = Globals.loadPreferences(context, "location_id");
    // For example, a stored value "1,4,7" splits into "1", "4" and "7"; a location with id "4"
    // then shows the icon, and one with id "2" does not.
    String[] ids = locationIds.split(",");
    // Hiding the icon first keeps a recycled row from carrying over an icon shown for another
    // location.
    holder.locationsItemBinding.ivPushNotificationIcon.setVisibility(View.INVISIBLE);
    for (String str : ids) {
      if (location.getLocationId().equals(str)) {
        holder.locationsItemBinding.ivPushNotificationIcon.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public int getItemCount() {
    return locations.size();
  }

  public void updateItems(List<Location> items) {
    // Keeps the same list instance and adds the caller's element references to it.
    locations.clear();
    locations.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemclickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    private final LocationsItemBinding locationsItemBinding;

    public MyViewHolder(@NonNull LocationsItemBinding locationsItemBinding) {
      super(locationsItemBinding.getRoot());
      this.locationsItemBinding = locationsItemBinding;
    }
  }

  public interface OnItemclickListener {
    void onItemClick(Location location);
  }


}
