/*
 * Lets OneSignal show notifications that arrive while the app is in the foreground, instead of
 * holding them back.
 */
package com.norlanor.norvovia.gcm

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class NotificationDisplayer : OneSignal.OSNotificationWillShowInForegroundHandler {
    // Completes the event with its notification unchanged.
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        // A null event is skipped, so nothing is completed.
        event?.run { complete(notification) }
    }
}
