// Stand-in for the old GCM client library (not served): only the members Login calls. No server:
// registering makes an id on the device, kept for the process.
package com.google.android.gcm;

import android.content.Context;

import java.util.UUID;

public final class GCMRegistrar {
    private static String sRegistrationId = "";

    private GCMRegistrar() {
    }

    /** Every device can take the push stand-in, so there is nothing to reject. */
    public static void checkDevice(Context context) {
    }

    /** The stand-in needs no manifest entries of its own, so there is nothing to check. */
    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return sRegistrationId;
    }

    public static void register(Context context, String... senderIds) {
        sRegistrationId = UUID.randomUUID().toString();
    }

    /** No server records the id, so the device is never registered on one. */
    public static boolean isRegisteredOnServer(Context context) {
        return false;
    }

    /** Nothing is held for the context, so there is nothing to release. */
    public static void onDestroy(Context context) {
    }
}
