package com.fenvarix.plpdconference.pojos;


/**
 * A push message of the login response ("push_messages").
 */
public class PushMessagesVo {
    private String message;
    private String date;

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
