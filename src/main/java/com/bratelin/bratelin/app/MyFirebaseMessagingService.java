/*
 * Receives Firebase Cloud Messaging messages and turns the notification part of each into a local
 * system notification. onMessageReceived logs the message, drops data-only messages, and passes
 * the body to showNotification with an empty title and an empty Intent. showNotification creates
 * the high-importance channel on Android O and later. It then builds the notification on that same
 * channel id, wraps the Intent in a PendingIntent through a task stack, and posts it under a fixed
 * id.
 */
package com.bratelin.bratelin.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratelin.bratelin.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG,"From: "+remoteMessage.toString());
        // A data-only message has no notification part, so there is no body to show.
        if (remoteMessage.getNotification() == null) return;
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        // The title passed is an empty string and the Intent carries no action or component, only
        // the body text comes from the message.
        showNotification(this.getApplicationContext(),"",remoteMessage.getNotification().getBody(),new Intent());
    }

    public void showNotification(Context context, String title,String messageBody, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelName = "Channel Name";
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Notification channels exist only from API 26 (O); on older versions the channel id given
        // to the builder below is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // This runs on every notification; re-creating a channel with an existing id does not
            // add a second channel, and the id must match the one passed to the builder.
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel-01")
                .setSmallIcon(R.drawable.iconbook)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSound(uri);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent slot each time,
        // updating its extras instead of creating a new one.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        // A constant id means each new message replaces the previous notification instead of
        // adding another.
        int mNotificationId = 1;
        notificationManager.notify(mNotificationId, mBuilder.build());
    }
}
