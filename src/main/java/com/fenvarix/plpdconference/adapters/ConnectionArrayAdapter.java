/*
 * Shows a list of ConnectionVo items, one row per item holding only its title. The constructor
 * keeps the list it is given by reference and also hands it to ArrayAdapter, so changes the caller
 * makes to it appear after notifyDataSetChanged. Each getView call inflates a new row and points
 * the shared tvName field at it.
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
import com.fenvarix.plpdconference.pojos.ConnectionVo;

import java.util.List;

public class ConnectionArrayAdapter extends ArrayAdapter {
  private final Context context;
  private final int resource;
  private final List<ConnectionVo> connectionVoList;

  @BindView(R.id.tv_name)
  TextView tvName;

  public ConnectionArrayAdapter(@NonNull Context context, @LayoutRes int resource, List<ConnectionVo> connectionVoList) {
    super(context, resource, connectionVoList);
    this.context = context;
    this.resource = resource;
    this.connectionVoList = connectionVoList;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    // convertView is not reused; a fresh row is inflated on every call.
    View view = LayoutInflater.from(context).inflate(resource, null);
    // Rebinds tvName to this row, overwriting the view bound for the previous row.
    ButterKnife.bind(this, view);

    ConnectionVo connectionVo = connectionVoList.get(position);
    tvName.setText(connectionVo.getTitle());

    return view;
  }

  @Override
  public int getCount() {
    // The size comes straight from the list passed to the constructor, so it follows any edits the
    // caller makes to that list.
    return connectionVoList.size();
  }
}
