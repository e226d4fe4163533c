/*
 * Pages through a list of gallery images, one page per GalleryVo, each showing a zoomable
 * TouchImageView. instantiateItem inflates a page, starts downloading the picture into its image
 * view, and adds the page to the container. The returned view itself serves as the page key, which
 * isViewFromObject compares and destroyItem removes. The Context must be an Activity, because it
 * is cast to one for the download.
 */
package com.fenvarix.plpdconference.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.cache.TouchImageView;
import com.fenvarix.plpdconference.pojos.GalleryVo;
import com.fenvarix.plpdconference.util.Utils;

import java.util.ArrayList;

public class ImagesVpAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<GalleryVo> imagesAl;
    private final LayoutInflater mLayoutInflater;

    public ImagesVpAdapter(Context context, ArrayList<GalleryVo> imagesAl) {
        this.context = context;
        this.imagesAl = imagesAl;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagesAl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The root of pager_item must be a LinearLayout, or the cast in destroyItem throws.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        TouchImageView imageView = itemView.findViewById(R.id.imageView);

        Utils.log(this, "imagesAl.get(position) : " + imagesAl.get(position));
        GalleryVo galleryVo = imagesAl.get(position);
        // Spaces in the URL are replaced by %20, so a name like "my pic.jpg" becomes
        // "my%20pic.jpg" before the download starts.
        Utils.downloadPicture((Activity) context, imageView, galleryVo.getImageUrl().replace(" ", "%20"));

        container.addView(itemView);

        // Returning the page view makes it the key object that the pager later passes to
        // isViewFromObject and destroyItem.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
