package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A conference location. Built in code with an id and a name; selected marks it in the location lists.
 */
public class Location implements Serializable {
    @SerializedName("id")
    private String locationId;
    @SerializedName("name")
    private String locationName;
    private boolean selectedLocation;

    public Location(String locationId, String locationName) {
        this.locationId = locationId;
        this.locationName = locationName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public boolean isSelectedLocation() {
        return selectedLocation;
    }

    public void setSelectedLocation(boolean selectedLocation) {
        this.selectedLocation = selectedLocation;
    }
}
