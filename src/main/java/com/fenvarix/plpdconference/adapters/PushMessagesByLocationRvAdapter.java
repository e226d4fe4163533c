/*
 * Lists the messages of one location in a RecyclerView, one data-bound row per Message showing its
 * text and date. PushMessagesRvAdapter creates one of these for each location row and hands it
 * that location's message list. Each holder keeps its binding, so onBindViewHolder reaches the two
 * text views without looking them up again.
 */
package com.fenvarix.plpdconference.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.databinding.PushMessagesByLocationItemBinding;
import com.fenvarix.plpdconference.pojos.Message;

import java.util.ArrayList;
import java.util.List;

public class PushMessagesByLocationRvAdapter extends RecyclerView.Adapter<PushMessagesByLocationRvAdapter.MyViewHolder> {

    private List<Message> messageArrayList;

    public PushMessagesByLocationRvAdapter(List<Message> messages) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing; a
        // non-null list is kept by reference.
        this.messageArrayList = messages == null ? new ArrayList<Message>() : messages;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView adds the holder's view to the parent
        // itself.
        PushMessagesByLocationItemBinding pushMessagesByLocationItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.push_messages_by_location_item, viewGroup, false);
        return new MyViewHolder(pushMessagesByLocationItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Message message = messageArrayList.get(i);
        myViewHolder.pushMessagesByLocationItemBinding.tvMessage.setText(message.getMessage());
        myViewHolder.pushMessagesByLocationItemBinding.tvDate.setText(message.getDate());
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that each bind reuses the views found when the row was inflated.
         */
        private final PushMessagesByLocationItemBinding pushMessagesByLocationItemBinding;

        public MyViewHolder(@NonNull PushMessagesByLocationItemBinding pushMessagesByLocationItemBinding) {
            super(pushMessagesByLocationItemBinding.getRoot());
            this.pushMessagesByLocationItemBinding = pushMessagesByLocationItemBinding;

        }
    }
}
