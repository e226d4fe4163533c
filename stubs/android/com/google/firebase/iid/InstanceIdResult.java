// Stand-in for Firebase Instance ID (served Firebase is AndroidX only, this app is on the support
// library): the result holding the push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
