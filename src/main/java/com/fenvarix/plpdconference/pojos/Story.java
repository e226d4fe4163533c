package com.fenvarix.plpdconference.pojos;


/**
 * A story and the name of its writer.
 */
public class Story {
    private String name;
    private String message;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
