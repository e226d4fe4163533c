// Stand-in for Firebase Cloud Messaging (served Firebase is AndroidX only, this app is on the support
// library): the service a push reaches. No server: a data message is handed to onMessageReceived
// as a RemoteMessage made from a Bundle.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
