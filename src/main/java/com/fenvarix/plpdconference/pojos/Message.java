package com.fenvarix.plpdconference.pojos;


/**
 * A push message inside a location group.
 */
public class Message {
    private String message;
    private String date;

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
