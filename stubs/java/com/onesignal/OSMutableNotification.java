/* Stand-in for OneSignal 4.x's OSMutableNotification (see OneSignal): a notification the app may restyle. */
package com.onesignal;

import androidx.core.app.NotificationCompat;

public class OSMutableNotification extends OSNotification {
    private NotificationCompat.Extender notificationExtender;

    OSMutableNotification(OSNotification notification) {
        super(notification.getNotificationId(), notification.getTitle(), notification.getBody(),
                notification.getAdditionalData(), notification.getLaunchURL());
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.notificationExtender = extender;
    }

    NotificationCompat.Extender getNotificationExtender() {
        return notificationExtender;
    }
}
