/*
 * Shows push messages grouped by location as an expandable list: each row has a location name and
 * a nested RecyclerView of that location's messages, shown only while the location is selected.
 * Tapping a location header flips its selected flag and then clears the flag on every other
 * location, so at most one location id is open, and the whole list is redrawn. The selection lives
 * in the PushMessage objects themselves, so it survives rebinding and scrolling. Data enters only
 * through updateItems.
 */
package com.fenvarix.plpdconference.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.SimpleDividerItemDecoration;
import com.fenvarix.plpdconference.databinding.PushMessagesLocationsBinding;
import com.fenvarix.plpdconference.pojos.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class PushMessagesRvAdapter extends RecyclerView.Adapter<PushMessagesRvAdapter.MyViewHolder> {

    /**
     * The adapter owns this list; updateItems replaces its contents, never the reference.
     */
    private List<PushMessage> pushMessages = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        PushMessagesLocationsBinding pushMessagesLocationsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.push_messages_locations, viewGroup, false);
        return new MyViewHolder(pushMessagesLocationsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        PushMessage pushMessage = pushMessages.get(i);
        myViewHolder.pushMessagesLocationsBinding.tvLocationName.setText(pushMessage.getLocationName());
        // A new inner adapter and layout manager are set on every bind, since a recycled holder
        // may have shown another location before.
        myViewHolder.pushMessagesLocationsBinding.rvLocationPushMessages.setAdapter(new PushMessagesByLocationRvAdapter(pushMessage.getMessages()));
        myViewHolder.pushMessagesLocationsBinding.rvLocationPushMessages.setLayoutManager(new LinearLayoutManager(myViewHolder.pushMessagesLocationsBinding.getRoot().getContext()));
        // A rebound holder keeps the divider it was given the first time.
        if (myViewHolder.pushMessagesLocationsBinding.rvLocationPushMessages.getItemDecorationCount() == 0) {
            myViewHolder.pushMessagesLocationsBinding.rvLocationPushMessages.addItemDecoration(new SimpleDividerItemDecoration(myViewHolder.pushMessagesLocationsBinding.getRoot().getContext()));
        }

        myViewHolder.pushMessagesLocationsBinding.rvLocationPushMessages.setVisibility(pushMessage.isSelected() ? View.VISIBLE : View.GONE);
        // Rotates the expand arrow 180 degrees while the location is open and 0 while it is
        // closed.
        myViewHolder.pushMessagesLocationsBinding.tvExpand.setRotation(pushMessage.isSelected() ? 180 : 0);
        myViewHolder.pushMessagesLocationsBinding.llLocationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushMessage.setSelected(!pushMessage.isSelected());
                updateSelectedItem(pushMessage);
            }
        });
    }

    private void updateSelectedItem(PushMessage pushMessage) {
        for(PushMessage onePushMessage : pushMessages) {
            // Example: with A open, tapping B sets B true, then the loop keeps B true and sets A
            // false; tapping the open A sets it false, and the loop then sets every item false.
            onePushMessage.setSelected(onePushMessage.getLocationId().equals(pushMessage.getLocationId()) && pushMessage.isSelected());
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return pushMessages.size();
    }

    public void updateItems(List<PushMessage> pushMessages) {
        this.pushMessages.clear();
        // Copies the references into the adapter's own list, so later changes to the caller's list
        // are not seen.
        this.pushMessages.addAll(pushMessages);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final PushMessagesLocationsBinding pushMessagesLocationsBinding;

        public MyViewHolder(@NonNull PushMessagesLocationsBinding pushMessagesLocationsBinding) {
            super(pushMessagesLocationsBinding.getRoot());
            this.pushMessagesLocationsBinding = pushMessagesLocationsBinding;
        }
    }
}
