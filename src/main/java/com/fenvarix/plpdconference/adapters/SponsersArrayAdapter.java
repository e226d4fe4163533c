/*
 * Shows sponsors in a list, one row per SponserVo with a name and an image loaded from the item's
 * image value through Globals.setImageFromUrl. Each getView inflates a new row, binds the
 * adapter's two view fields to it, logs the item, and fills the fields. The sponsor list is shared
 * by reference with the ArrayAdapter superclass and with the caller.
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
import com.fenvarix.plpdconference.pojos.SponserVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.List;

public class SponsersArrayAdapter extends ArrayAdapter {

    private final Context context;
    private final int resource;
    private final List<SponserVo> sponserVoList;

    @BindView(R.id.iv_sponser_image)
    ImageView ivSponserImage;
    @BindView(R.id.tv_name)
    TextView tvName;

    public SponsersArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<SponserVo> sponserVoList) {
        super(context, resource, sponserVoList);

        this.context = context;
        this.resource = resource;
        this.sponserVoList = sponserVoList;
    }

    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rowView = layoutInflater.inflate(resource, null);
        // Repoints ivSponserImage and tvName at this row; they must be used before the next
        // getView call.
        ButterKnife.bind(this, rowView);


        SponserVo sponserVo = sponserVoList.get(position);
        // Logs each item through its toString as it is drawn.
        Utils.log(this, "sponserVo.toString() : " + sponserVo.toString());
        Globals.setImageFromUrl(context, sponserVo.getImage(), ivSponserImage);
        tvName.setText(sponserVo.getName());

        return rowView;
    }

    @Override
    public int getCount() {
        return sponserVoList.size();
    }

}
