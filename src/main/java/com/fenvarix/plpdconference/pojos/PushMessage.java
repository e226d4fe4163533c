/*
 * Groups one location's messages from the JSON with a selected flag that only the app sets.
 */
package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The push messages of one location; selected marks the location whose messages are shown.
 */
public class PushMessage {
    @SerializedName("location_id")
    private String locationId;
    @SerializedName("location_name")
    private String locationName;
    private List<Message> messages;
    /**
     * transient makes Gson skip this flag both ways, so it is false after parsing and never
     * serialized.
     */
    private transient boolean selected;

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Gson leaves this null when the messages key is absent.
     */
    public List<Message> getMessages() {
        return messages;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
