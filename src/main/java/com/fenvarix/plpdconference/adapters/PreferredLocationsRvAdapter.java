/*
 * Presents locations as a multi-select RecyclerView list, each row with a name and a tick that is
 * visible only when the location's selected flag is set. A row click only hands its Location to
 * the listener. updateSelectedLocation flips the flag and redraws, and
 * getSelectedLocationIdsString collects the flagged ids into a comma-separated string. The list
 * holds the same Location objects the caller passed in, so flag changes made here also appear on
 * the caller's objects.
 */
package com.fenvarix.plpdconference.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.databinding.PreferredLocationsItemBinding;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.ArrayList;
import java.util.List;

public class PreferredLocationsRvAdapter extends RecyclerView.Adapter<PreferredLocationsRvAdapter.MyViewHolder> {

  private List<Location> locations = new ArrayList<>();
  private OnItemclickListener onItemClickListener;


  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    PreferredLocationsItemBinding preferredLocationsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.preferred_locations_item, parent, false);
    return new MyViewHolder(preferredLocationsItemBinding);
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    final Location location = locations.get(position);
    holder.preferredLocationsItemBinding.tvLocationName.setText(location.getLocationName());
    // INVISIBLE keeps the tick's space, so the name does not shift when the tick toggles.
    holder.preferredLocationsItemBinding.ivTick.setVisibility(location.isSelectedLocation() ? View.VISIBLE : View.INVISIBLE);

    holder.preferredLocationsItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a listener, the click is ignored.
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(location);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return locations.size();
  }

  public void updateItems(List<Location> items) {
    // Keeps the same list instance and adds only references from items, so a null argument throws
    // at addAll.
    locations.clear();
    locations.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemclickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    private final PreferredLocationsItemBinding preferredLocationsItemBinding;

    public MyViewHolder(@NonNull PreferredLocationsItemBinding preferredLocationsItemBinding) {
      super(preferredLocationsItemBinding.getRoot());
      this.preferredLocationsItemBinding = preferredLocationsItemBinding;
    }
  }

  public interface OnItemclickListener {
    void onItemClick(Location location);
  }

  public void updateSelectedLocation(Location location) {
    // Matching is by id, not by reference, so every entry with an equal id flips: an unselected
    // match becomes selected, and a selected one becomes unselected.
    for (Location eachLocation : locations) {
      if (eachLocation.getLocationId().equals(location.getLocationId())) {
        eachLocation.setSelectedLocation(!eachLocation.isSelectedLocation());
      }
    }
    // Redraws every row even when the given location matched nothing.
    notifyDataSetChanged();
  }

  public String getSelectedLocationIdsString() {
    ArrayList<String> selectedLocationIds = new ArrayList<>();

    // Only entries whose flag is set are collected, in list order.
    for (Location eachLocation : locations) {
      if (eachLocation.isSelectedLocation()) selectedLocationIds.add(eachLocation.getLocationId());
    }

    Globals.log(this, "selectedLocationIds : " + selectedLocationIds);
    Globals.log(this, "selectedLocationIds.size() : " + selectedLocationIds.size());

    // For example, selected ids "3" and "8" give "3,8"; the order follows the list, not the order
    // of clicks.
    return TextUtils.join(",", selectedLocationIds);
  }

}
