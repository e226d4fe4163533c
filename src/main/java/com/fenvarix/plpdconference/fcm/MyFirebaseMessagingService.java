/*
 * Receives Firebase Cloud Messaging events: a new registration token is only written to the log,
 * and each received message becomes one system notification. onMessageReceived logs the payload
 * and hands its data map to sendMyNotification. That method reads the saved email and password
 * from preferences to pick which screen the notification opens, copies the message's location_id
 * into that screen's intent, and posts the notification under a single fixed id. The notification
 * text comes from the payload's "message" key.
 */
package com.fenvarix.plpdconference.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvarix.plpdconference.Globals;
import com.fenvarix.plpdconference.Login;
import com.fenvarix.plpdconference.R;
import com.fenvarix.plpdconference.activities.LocationsActivity;
import com.fenvarix.plpdconference.activities.PushMessagesActivity;
import com.fenvarix.plpdconference.util.Utils;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshedToken) {
        Utils.log(this, "MyFirebaseInstanceIDService :: refreshedToken : " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Utils.log(this, "RemoteMessage: " + remoteMessage);

        Utils.log(this, "remoteMessage.getData(): " + remoteMessage.getData());

        if (remoteMessage.getData() != null) {
            Utils.log(this, "remoteMessage.getData().toString(): " + remoteMessage.getData().toString());
            Log.d("TAG", "onHandleWork: NOTIFI");

        }
        // Called whether or not the null check above passed, so sendMyNotification receives the
        // map exactly as getData returned it.
        sendMyNotification(remoteMessage.getData());

    }

    private void sendMyNotification(Map<String, String> message) {

        Utils.log(this, "message: " + message);

        String email = Globals.loadPreferences(this, "email");
        String password = Globals.loadPreferences(this, "password");

        Intent intent;
        // Both saved credentials empty means no login is stored, so a tap leads to the login
        // screen; if either one is set, the target depends on whether the app is running.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
            intent = new Intent(this, Login.class);
        } else {
            if (Globals.isAppRunning(this)) {
                intent = new Intent(this, PushMessagesActivity.class);
            } else {
                intent = new Intent(this, LocationsActivity.class);
            }
        }

        // FROM_PUSH tells the opened activity it was started from a notification; location_id is
        // null when the payload lacks that key.
        intent.putExtra("location_id", message.get("location_id"));
        intent.putExtra("FROM_PUSH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so the extras of the
        // newest message replace those of any earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = getString(R.string.notification_channel_id);
        String channelName = getString(R.string.app_name);
        Notification.Builder notificationBuilder =
                new Notification.Builder(this)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setContentText(message.get("message"))
                        .setSound(defaultSoundUri)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel that already exists keeps its original importance, so
            // IMPORTANCE_HIGH applies only when the channel is first made.
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // The fixed id 1 makes each new message replace the previous notification instead of
        // stacking beside it.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
