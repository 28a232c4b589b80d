/*
 * Turns each received push message into a system notification. The text is the body of the
 * message's notification payload, and tapping the notification opens Magazine.
 */
package com.dalnomex.anew;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the notification payload's body is used; any other message data is ignored.
        String body= remoteMessage.getNotification().getBody();
        showNotification(body);
    }

    public  void showNotification(String body){

        Intent  intent= new Intent(this,Magazine.class);
        // Request code 0 with no flags; the intent carries no extras, so it only opens Magazine.
        PendingIntent  pendingIntent= PendingIntent.getActivity(this,0,intent,0);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.evv)
                .setContentTitle("Hello madurai")
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Every notification uses the fixed id 0, so a new message replaces the shown notification
        // instead of adding another.
        notificationManager.notify(0,notification);
    }
}
