package com.norlanor.norvovia.gcm

import com.onesignal.k1
import com.onesignal.n2

class NotificationDisplayer : n2.l0 {
    // Completes the event with its notification unchanged.
    override fun a(event: k1?) {
        // A null event is ignored.
        event?.run { b(c()) }
    }
}
