/*
 * Gson target for an object whose locations key holds an array of Location.
 */
package com.fenvarix.plpdconference.pojos;

import java.util.List;

/**
 * A list of locations.
 */
public class LocationsListVo {
    private List<Location> locations;

    public List<Location> getLocations() {
        return locations;
    }
}
