/*
 * Shows push messages in a list, one row per PushMessagesVo with its message text and date. Each
 * getView call inflates a fresh row from the layout given at construction, binds the adapter's own
 * view fields to it, and fills them from the list entry at that position.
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
import com.fenvarix.plpdconference.pojos.PushMessagesVo;

import java.util.List;

public class PushMessagesArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final int resource;
    /**
     * The same list is passed to ArrayAdapter and is held by reference, so later edits by the
     * caller are seen here.
     */
    private final List<PushMessagesVo> pushMessagesVoList;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public PushMessagesArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<PushMessagesVo> pushMessagesVoList) {
        super(context, resource, pushMessagesVoList);

        this.context = context;
        this.resource = resource;
        this.pushMessagesVoList = pushMessagesVoList;
    }

    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(resource, null);
        // Points tvMessage and tvDate at this new row; the next getView overwrites them, so they
        // are read only within this call.
        ButterKnife.bind(this, rowView);


        PushMessagesVo pushMessagesVo = pushMessagesVoList.get(position);
        tvMessage.setText(pushMessagesVo.getMessage());
        tvDate.setText(pushMessagesVo.getDate());

        return rowView;
    }

    @Override
    public int getCount() {
        return pushMessagesVoList.size();
    }

}
