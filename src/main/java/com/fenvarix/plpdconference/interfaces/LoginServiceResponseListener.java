package com.fenvarix.plpdconference.interfaces;

/**
 * Told by DoLogin how a login call ended; both get the server's answer.
 */
public interface LoginServiceResponseListener {
    void onLoginSuccess(String response);

    void onLoginFailure(String response);
}
