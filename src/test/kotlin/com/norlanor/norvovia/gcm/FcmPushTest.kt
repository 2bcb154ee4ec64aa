/*
 * Feeds RemoteMessage data pushes straight into NorvoviaFCMListenerService.onMessageReceived and
 * inspects the shadow of NotificationManager. The first test checks that a push with another
 * lp_type posts nothing. An sns push posts one notification on the norvovia-basic channel, and its
 * pending intent targets SplashActivity with the store id and a boolean flag extra. The second
 * test checks that later pushes leave a single notification that carries the newest store id.
 */
package com.norlanor.norvovia.gcm

import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.norlanor.norvovia.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A data push delivered to the manifest's messaging service: only type sns becomes a notification that opens the app on its store. */
@RunWith(AppTestRunner::class)
class FcmPushTest {
    /**
     * Builds a data-only message in which only lp_type and store_id vary; store_id is sent as a
     * string but must come back as a long extra.
     */
    private fun push(type: String, storeId: String = "6") = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("lp_type", type).addData("title", "세일").addData("message", "오늘만 특가")
        .addData("store_id", storeId).addData("main_tab_position", "2").build()

    @Test
    fun anSnsPushShowsANotificationOnTheAppsChannelThatOpensTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(NorvoviaFCMListenerService::class.java)
        service.onMessageReceived(push("other"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Checked before any sns push, so the later single() also proves the other-type push left
        // nothing behind.
        assertTrue(notifications.allNotifications.isEmpty())

        service.onMessageReceived(push("sns"))
        val shown = notifications.allNotifications.single()
        assertEquals("norvovia-basic", shown.channelId)
        // The channel must exist in the manager as well as be named on the notification.
        assertTrue(app.getSystemService(NotificationManager::class.java).getNotificationChannel("norvovia-basic") != null)
        val opened = shadowOf(shadowOf(shown.contentIntent).savedIntent).intentClass
        assertEquals("com.norlanor.norvovia.view.SplashActivity", opened.name)
        assertEquals(6L, shadowOf(shown.contentIntent).savedIntent.getLongExtra("store_id", 0))
        // Main reads the push's extras only with the flag (DeepLinkJobTest follows them to the store).
        assertTrue(shadowOf(shown.contentIntent).savedIntent.getBooleanExtra("isOneSignalMessage", false))
    }

    @Test
    fun aNewerPushOpensItsOwnStoreAndAnEmptyStoreIdStillShows() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(NorvoviaFCMListenerService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(push("sns"))
        service.onMessageReceived(push("sns", storeId = "7")) // before the first was tapped
        // single() shows that the second push replaced the first rather than stacking beside it;
        // its intent carries store 7, not 6.
        assertEquals(7L, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent.getLongExtra("store_id", 0))
        service.onMessageReceived(push("sns", storeId = ""))
        // An empty store_id still posts a notification, and the extra reads 0 even with a default
        // of -1, so it is present and zero rather than missing.
        assertEquals(0L, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent.getLongExtra("store_id", -1))
    }
}
