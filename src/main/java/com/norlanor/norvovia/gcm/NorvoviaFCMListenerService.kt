/*
 * Turns incoming Firebase messages whose data carries lp_type "sns" into a system notification
 * that opens SplashActivity with the push's store, product and tab values as extras, and passes
 * each new token to AppsFlyer's uninstall tracking. onMessageReceived pulls the fields from the
 * data map, defaulting missing ones to empty or zero, and hands them to showNotification.
 * showNotification builds the notification, attaches a downloaded picture when a URL is given and
 * posts it under one fixed id.
 */
package com.norlanor.norvovia.gcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norlanor.norvovia.R
import com.norlanor.norvovia.view.SplashActivity

class NorvoviaFCMListenerService : FirebaseMessagingService() {
    companion object {
        private val NOTIFICATION_ID = 5555
    }

    private fun showNotification(title: String, message: String, photoUrl: String, storeId: Long, partnerProductId: Long, mainTabPosition: String) {
        // The request code below is 0 for every push, so with FLAG_UPDATE_CURRENT a new push
        // replaces the extras of any earlier, still unused PendingIntent.
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("store_id", storeId)
        intent.putExtra("partner_product_id", partnerProductId)
        intent.putExtra("main_tab_position", mainTabPosition)
        intent.putExtra("isOneSignalMessage", true) // MainPresenter reads the push's extras only with this flag, as the OneSignal handler sets it
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once; FLAG_IMMUTABLE is required from
        // Android 12 on.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // On Android 8+ the "norvovia-basic" channel's settings decide sound and importance; on
        // older versions the priority set below applies.
        val notificationBuilder = NotificationCompat.Builder(this, "norvovia-basic")
            .setSmallIcon(R.drawable.ic_noti)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setContentIntent(pendingIntent)

        // Maximum priority only counts before Android 8, where no channel applies.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (photoUrl.isNotEmpty()) {
            try {
                // Blocks until Glide has downloaded and decoded the image at 100x100; Glide
                // refuses this call on the main thread, and onMessageReceived runs on a background
                // thread.
                val largeIcon = Glide.with(this)
                    .asBitmap()
                    .load(photoUrl)
                    .submit(100, 100)
                    .get()

                val style = NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon)
                    .setSummaryText(message)

                notificationBuilder.setStyle(style)
            } catch (e: Exception) {
                // Without the picture the plain notification is shown.
            }
        }

        // With the fixed NOTIFICATION_ID, each new push replaces the notification still shown
        // instead of adding another.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.getData()
        // Only "sns" messages produce a notification; any other or missing lp_type is dropped
        // without notice.
        when (data["lp_type"]) {
            "sns" -> {
                val title = data["title"] ?: ""
                // A notification payload's body wins over the data message: body "Sale" with data
                // message "Hi" shows "Sale"; a payload without a body gives empty text.
                val message = if (remoteMessage.getNotification() == null) data["message"] ?: "" else remoteMessage.getNotification()?.body ?: ""
                // A missing, empty or non-numeric id becomes 0.
                val storeId = data["store_id"]?.toLongOrNull() ?: 0L
                val partnerProductId = data["partner_product_id"]?.toLongOrNull() ?: 0L
                val mainTabPosition = data["main_tab_position"] ?: ""
                val photoUrl = data["photo_url"] ?: ""
                showNotification(title, message, photoUrl, storeId, partnerProductId, mainTabPosition)
            }
        }
    }


    /**
     * Each refreshed token is handed to AppsFlyer so its uninstall tracking uses the current one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
