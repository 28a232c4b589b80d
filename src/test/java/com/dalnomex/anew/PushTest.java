/*
 * Tests what reaches the app from outside it. A push message is delivered to
 * MyFirebaseMessagingService as a started intent, and the test checks the notification it posts,
 * where the notification leads and that the service stops itself. Connectivity broadcasts are sent
 * to the application, and the looper runs so the app's toast can be read.
 */
package com.dalnomex.anew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** What reaches the app from outside: push messages and connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void messageRaisesANotificationThatOpensMagazine() {
        // The message text travels in the "body" extra of a MESSAGING_EVENT intent.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "New issue out");
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        Context context = service.get();
        // The notification is expected under id 0.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hello madurai", shadowOf(notification).getContentTitle());
        assertEquals("New issue out", shadowOf(notification).getContentText());
        assertEquals(R.mipmap.evv, notification.getSmallIcon().getResId());
        // The saved intent behind the PendingIntent shows that a tap on the notification opens
        // Magazine.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Magazine.class.getName(), opened.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void connectivityChangesShowWhetherTheInternetIsThere() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        AppTestSupport.idle();
        assertEquals("Internet Connection Lost", ShadowToast.getTextOfLatestToast());

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.idle();
        assertEquals("Internet Connected", ShadowToast.getTextOfLatestToast());
    }
}
