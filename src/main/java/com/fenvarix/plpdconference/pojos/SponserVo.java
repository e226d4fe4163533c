package com.fenvarix.plpdconference.pojos;

import java.io.Serializable;

/**
 * A sponsor or speaker of the login response ("sponsors", "speakers").
 */
public class SponserVo implements Serializable {
    private String id;
    private String name;
    private String image;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
