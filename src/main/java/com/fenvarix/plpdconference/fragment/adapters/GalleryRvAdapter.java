/*
 * Binds a list of GalleryVo to gallery_item cells. onCreateViewHolder inflates a cell and its
 * holder finds the image view once. onBindViewHolder then gives that view and the entry's image
 * address to Globals.setImageFromUrl. The item count is the size of the list passed to the
 * constructor.
 */
package com.fenvarix.plpdconference.fragment.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.pojos.GalleryVo;

import java.util.List;

/**
 * Grid cells of the gallery, one image loaded from its address each.
 */
public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvAdapter.MyViewHolder> {

    /**
     * Kept as given, not copied; getItemCount and onBindViewHolder read it directly, so it must
     * not be null.
     */
    private final List<GalleryVo> galleryVoList;

    public GalleryRvAdapter(List<GalleryVo> galleryVoList) {
        this.galleryVoList = galleryVoList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Cells are recycled, so the image is set again on every bind.
        Globals.setImageFromUrl(holder.ivGallery.getContext(), galleryVoList.get(position).getImageUrl(), holder.ivGallery);
    }

    @Override
    public int getItemCount() {
        return galleryVoList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivGallery;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding never searches the view tree.
            ivGallery = itemView.findViewById(R.id.iv_gallery);
        }
    }
}
