/*
 * Handles a tap on a OneSignal notification by queuing PushConvertJobIntentService with the
 * notification id, then opening SplashActivity with the push's launch URL and additional data as
 * extras. The activity is started from the context the handler was built with, and
 * FLAG_ACTIVITY_NEW_TASK lets that work when the context is not an Activity.
 */
package com.norlanor.norvovia.gcm

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import com.norlanor.norvovia.view.SplashActivity
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class NotificationOpenedHandler(private val context: Context) : OneSignal.OSNotificationOpenedHandler {
    private fun startPushConvert(notificationId: String) {
        val intent = Intent(context, PushConvertJobIntentService::class.java).apply {
            putExtra("notification_id", notificationId)
        }
        // From Android 8 on, background services cannot be started freely, so the work is queued
        // as a job; every enqueue for this service class must reuse the same job id, here 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobIntentService.enqueueWork(context, PushConvertJobIntentService::class.java, 100, intent)
        } else {
            context.startService(intent)
        }
    }

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        if (result == null) return
        val notification = result.notification
        val notificationId = notification.notificationId
        startPushConvert(notificationId)
        val additionalData = result.notification.additionalData
        val openURL = result.notification.launchURL

        // These values are nullable: without additional data each one is null rather than the
        // default, while data lacking a key gives 0 from optLong or an empty string from
        // optString, e.g. no store_id gives 0.
        val storeId = additionalData?.optLong("store_id", 0L)
        val partnerProductId = additionalData?.optLong("partner_product_id", 0L)
        val coordiId = additionalData?.optLong("coordi_id", 0L)
        val mainTabPosition = additionalData?.optString("main_tab_position", "")
        val eventTitle = additionalData?.optString("event_title", "")
        val eventUrl = additionalData?.optString("event_url", "")

        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

            // A launch URL sent with the push becomes the intent data.
            if (openURL.isNullOrEmpty().not()) {
                data = Uri.parse(openURL)
            }
        }

        intent.run {
            putExtra("store_id", storeId)
            putExtra("partner_product_id", partnerProductId)
            putExtra("main_tab_position", mainTabPosition)

            putExtra("coordi_id", coordiId)
            putExtra("event_title", eventTitle)
            putExtra("event_url", eventUrl)
            // NorvoviaFCMListenerService sets the same flag on its intents.
            putExtra("isOneSignalMessage", true)
        }

        context.startActivity(intent)
    }
}
