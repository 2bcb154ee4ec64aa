/*
 * Handles remote notifications received through OneSignal. For a non-null event it derives a
 * notification object, passes customizeNotification to it as a function reference, then passes
 * that object back to the event. customizeNotification returns the builder it was given.
 */
package com.norlanor.norvovia.libs.onesignal

import android.content.Context
import androidx.core.app.NotificationCompat
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import java.math.BigInteger
import core.Drawables

class OneSignalNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {

    private fun customizeNotification(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        builder.z(2)
        // Parsed through BigInteger because FF132580 exceeds Int.MAX_VALUE; toInt keeps the low 32
        // bits, giving a negative Int.
        builder.j(BigInteger("FF132580", 16).toInt())
        builder.B(Drawables.notificationIcon)
        return builder
    }

    override fun remoteNotificationReceived(context: Context?, receivedEvent: OSNotificationReceivedEvent?) {
        // A null event is ignored, and context is not used.
        receivedEvent?.let {
            val mutableNotification = it.c().s()
            mutableNotification.W(this::customizeNotification)
            it.b(mutableNotification)
        }
    }
}
