/*
 * Holds one schedule session as Gson fills it. Every value, date and times included, stays the raw
 * string from the JSON. There are only getters, so values do not change after parsing.
 */
package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * One session of the schedule, as the login response carries it ("schedule").
 */
public class AgendaNewVo {
    private String name;
    private String date;
    /**
     * Gson maps the snake-case keys start_time and end_time onto these fields.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    private String description;
    private String image;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
