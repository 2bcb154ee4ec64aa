/*
 * Intercepts each remote OneSignal notification before display and completes it with a copy
 * extended by NotificationStyler, so it is shown with that styling.
 */
package com.norlanor.norvovia.gcm

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class OneSignalNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        notificationReceivedEvent?.run {
            // The event's own notification stays unchanged; only the mutable copy carries the
            // extender.
            val mutableNotification = notification.mutableCopy()
            mutableNotification.setExtender(NotificationStyler)
            complete(mutableNotification)
        }
    }
}
