/*
 * Read-only offer filled by Gson; points is a string, so callers parse it before any arithmetic.
 */
package com.fenvarix.plpdconference.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * An offer that costs the given points.
 */
public class Offer {
    /**
     * Read from the offer_id key.
     */
    @SerializedName("offer_id")
    private String offerId;
    private String offer;
    private String points;

    public String getOfferId() {
        return offerId;
    }

    public String getOffer() {
        return offer;
    }

    public String getPoints() {
        return points;
    }
}
