/*
 * Read-only title and image address filled by Gson; the image_url key maps to imageUrl.
 */
package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A beacon message with its image.
 */
public class BeaconVo {
    private String title;
    @SerializedName("image_url")
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
