package com.fenvarix.plpdconference.pojos;

/**
 * A plain server answer: status and message.
 */
public class NormalResponseVo {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
