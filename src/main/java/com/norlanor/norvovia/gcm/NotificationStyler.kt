/*
 * Works as a NotificationCompat extender that sets maximum priority, the app's small icon and an
 * accent colour on a notification.
 */
package com.norlanor.norvovia.gcm

import androidx.core.app.NotificationCompat
import com.norlanor.norvovia.R
import java.math.BigInteger

object NotificationStyler : NotificationCompat.Extender {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // BigInteger accepts all eight hex digits, alpha included, beyond Int range; toInt then
        // keeps the low 32 bits as the ARGB value.
        builder.setColor(BigInteger("FF040F3B", 16).toInt())
        builder.setSmallIcon(R.drawable.ic_noti)

        return builder
    }
}
