/* Stand-in for OneSignal 4.x's OSNotificationOpenedResult (see OneSignal): a tapped notification. */
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
