package com.norlanor.norvovia.gcm

import android.content.Context
import com.onesignal.k1
import com.onesignal.n2

class OneSignalNotificationReceivedHandler : n2.n0 {
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: k1?) {
        // A null event is ignored; otherwise the push passes through NotificationStyler.
        notificationReceivedEvent?.run {
            val mutableNotification = c().m()
            mutableNotification.O(NotificationStyler)
            b(mutableNotification)
        }
    }
}
