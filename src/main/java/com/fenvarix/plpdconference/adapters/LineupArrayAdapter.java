/*
 * Lists lineup entries, each row showing an image loaded from a URL, a title and a time. The list
 * can be swapped through setLineupVoList, which triggers a redraw. getView and getCount read the
 * field directly, while ArrayAdapter's own storage keeps the list given to the constructor.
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
import com.fenvarix.plpdconference.pojos.LineupVo;

import java.util.List;

public class LineupArrayAdapter extends ArrayAdapter {

    private final Context context;
    private List<LineupVo> lineupVoList;
    private final int resource;

    public void setLineupVoList(List<LineupVo> lineupVoList) {
        // Only the reference is replaced, not copied, so edits the caller makes to this list later
        // show on the next redraw.
        this.lineupVoList = lineupVoList;
        notifyDataSetChanged();
    }

    @BindView(R.id.iv_sponser_image)
    ImageView ivSponserImage;
    @BindView(R.id.tv_title)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public LineupArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<LineupVo> lineupVos) {
        super(context, resource, lineupVos);
        this.context = context;
        this.resource = resource;
        this.lineupVoList = lineupVos;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(resource, null);
        // Rebinds the shared view fields to this row, so they hold only the most recent row's
        // views.
        ButterKnife.bind(this, view);

        final LineupVo lineupVo = lineupVoList.get(position);
        Globals.setImageFromUrl(context, lineupVo.getImageUrl(), ivSponserImage);
        tvName.setText(lineupVo.getTitle());
        tvTime.setText(lineupVo.getTime());

        return view;
    }

    @Override
    public int getCount() {
        return lineupVoList.size();
    }
}
