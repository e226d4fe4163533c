package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A schedule row with its sponsor image; times are HH:mm:ss.
 */
public class ScheduleDetail {
    private String name;
    /**
     * start_time and end_time map to these fields; the times stay strings, so comparing or
     * formatting them is up to callers.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    private String image;

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }
}
