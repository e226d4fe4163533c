package com.fenvarix.plpdconference.pojos;

import java.io.Serializable;

/**
 * One option of a survey question.
 */
public class Option implements Serializable {
    private String id;
    private String option;

    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }
}
