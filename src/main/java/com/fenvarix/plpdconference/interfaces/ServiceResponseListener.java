package com.fenvarix.plpdconference.interfaces;

/**
 * Gets the body of a Utils.makeServiceCall answer on the main thread.
 */
public interface ServiceResponseListener {
    void onServiceResponse(String response);
}
