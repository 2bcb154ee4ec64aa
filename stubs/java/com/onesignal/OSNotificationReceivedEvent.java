/*
 * Stand-in for OneSignal 4.x's OSNotificationReceivedEvent (see OneSignal): complete(notification)
 * shows it on the device (with the app's extender applied); complete(null) drops it.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class OSNotificationReceivedEvent {
    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    private final Context context;
    private final OSNotification notification;
    private OSNotification completedNotification;

    OSNotificationReceivedEvent(Context context, OSNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    /**
     * This stub has no time limit: if complete is never called, nothing is shown, whereas the SDK
     * shows the original notification once its wait runs out.
     */
    public synchronized void complete(OSNotification notification) {
        completedNotification = notification;
        if (notification == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true);
        if (notification instanceof OSMutableNotification && ((OSMutableNotification) notification).getNotificationExtender() != null) {
            builder = ((OSMutableNotification) notification).getNotificationExtender().extend(builder);
        }
        String id = notification.getNotificationId();
        NotificationManagerCompat.from(context).notify(id == null ? 0 : id.hashCode(), builder.build());
    }

    synchronized OSNotification getCompletedNotification() {
        return completedNotification;
    }
}
