/*
 * Read-only line-up entry filled by Gson; every value stays the raw JSON string.
 */
package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A line-up entry of one day.
 */
public class LineupVo {
    /**
     * Read from date_of_lineup and never parsed here.
     */
    @SerializedName("date_of_lineup")
    private String dateOfLineup;
    private String title;
    private String time;
    @SerializedName("image_url")
    private String imageUrl;

    public String getDateOfLineup() {
        return dateOfLineup;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
