package com.fenvarix.plpdconference.pojos;

import java.io.Serializable;

/**
 * A connection center entry; the description is HTML.
 */
public class ConnectionVo implements Serializable {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
