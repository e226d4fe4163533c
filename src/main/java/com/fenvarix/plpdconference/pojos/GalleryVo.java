package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * One image of the gallery or the floor plan.
 */
public class GalleryVo {
    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
