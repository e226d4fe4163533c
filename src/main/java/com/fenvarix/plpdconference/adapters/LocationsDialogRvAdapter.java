/*
 * Shows a multi-select list of locations in a RecyclerView, each row with the location's name and
 * a tick when its selected flag is set. A row click only reports the Location to the listener and
 * changes nothing itself. updateSelectedItem flips the flag and redraws, and
 * getSelectedLocationsIdsString reads the flags to build a comma-separated id string. Selection
 * lives on the Location objects, which are the same ones the caller passed in, so flag changes
 * show on the caller's objects too.
 */
package com.fenvarix.plpdconference.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.databinding.DialogLocationsRvItemBinding;
import com.fenvarix.plpdconference.pojos.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationsDialogRvAdapter extends RecyclerView.Adapter<LocationsDialogRvAdapter.MyViewHolder> {
  private List<Location> locations = new ArrayList<>();
  private OnItemClickListener onItemClickListener;


  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    DialogLocationsRvItemBinding dialogLocationsRvItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.dialog_locations_rv_item, parent, false);
    return new MyViewHolder(dialogLocationsRvItemBinding);
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    final Location location = locations.get(position);
    holder.dialogLocationsRvItemBinding.tvLocationName.setText(location.getLocationName());
    // INVISIBLE keeps the tick's space in the layout, so the row does not shift when the tick
    // toggles.
    holder.dialogLocationsRvItemBinding.ivTickSymbol.setVisibility(location.isSelectedLocation() ? View.VISIBLE : View.INVISIBLE);

    holder.dialogLocationsRvItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If no listener has been set, clicks do nothing.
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
    // Keeps the same list instance and adds the caller's Location references, not copies, so
    // selection flags are shared with the caller.
    locations.clear();
    locations.addAll(items);
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    private final DialogLocationsRvItemBinding dialogLocationsRvItemBinding;

    public MyViewHolder(@NonNull DialogLocationsRvItemBinding dialogLocationsRvItemBinding) {
      super(dialogLocationsRvItemBinding.getRoot());
      this.dialogLocationsRvItemBinding = dialogLocationsRvItemBinding;
    }
  }

  public interface OnItemClickListener {
    void onItemClick(Location location);
  }

  public void updateSelectedItem(Location location) {
    // Matching is by id, not by reference, so a different Location object with the same id still
    // toggles the entry, and every entry with that id flips: a selected one becomes unselected,
    // and an unselected one becomes selected.
    for (Location eachLocation : locations) {
      if (eachLocation.getLocationId().equals(location.getLocationId())) {
        eachLocation.setSelectedLocation(!eachLocation.isSelectedLocation());
      }
    }
    // Redraws all rows even when no id matched.
    notifyDataSetChanged();
  }

  public String getSelectedLocationsIdsString() {
    ArrayList<String> selectedLocationIds = new ArrayList<>();

    for (Location eachLocation : locations) {
      if (eachLocation.isSelectedLocation()) selectedLocationIds.add(eachLocation.getLocationId());
    }
    // Ids are joined in list order, not click order; for example, selected locations "2" and "5"
    // give "2,5", and with none selected no ids are joined.
    return TextUtils.join(",", selectedLocationIds);
  }
}
