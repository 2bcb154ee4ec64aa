/*
 * Runs SplashActivity from the package's launch intent and checks each outcome. Normally Splash
 * starts MainActivity, whose bottom navigation and pager each hold five entries. Under server
 * maintenance it shows the server's message and starts nothing. When remote config forces an
 * update, its dialog's OK opens the store page and finishes Splash. Without Play services it shows
 * their error dialog and starts nothing. The maintenance and Play services tests undo their shared
 * server or singleton change in finally.
 */
package com.norlanor.norvovia.view

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.norlanor.norvovia.R
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.view_main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import stubserver.SharedServer
import com.norlanor.norvovia.AccountTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start job: the launcher activity (SplashActivity) runs its start calls against the stand-in
 * server and opens the main screen, which shows its five tabs.
 */
@RunWith(AppTestRunner::class)
class StartJobTest {

    @Test
    fun launcherOpensMainWithFiveTabs() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60") // a device has one
        // The package's launch intent, so Splash runs as it would when opened from the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // Polls for up to 20 s; each round advances the paused main looper by 100 ms, which also
        // runs delayed posts, then sleeps so background requests can finish.
        val deadline = System.currentTimeMillis() + 20_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20) // the requests run on Rx io threads
            next = shadowOf(splash).nextStartedActivity
        }
        // Fails with a message if the deadline passed with nothing started.
        assertNotNull("splash opened nothing", next)
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // Main is built from the exact intent Splash started, and the looper is idled so posted
        // setup work runs before the tabs are read.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            com.norlanor.norvovia.R.id.navigation
        ).menu
        // Five menu items and five pager pages: the bottom bar and the pager must agree.
        assertEquals(5, tabs.size())
        assertEquals(5, main.findViewById<androidx.viewpager.widget.ViewPager>(com.norlanor.norvovia.R.id.viewPager).adapter!!.count)
    }

    @Test
    fun maintenanceShowsTheServersMessageInsteadOfTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60")
        // The shared server is put into maintenance with this message; the finally block clears it
        // so later tests start normally.
        SharedServer.server.setMaintenance("서비스 점검 중입니다")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            AccountTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message) != null } // not the loading dialog
            val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)
            assertEquals("서비스 점검 중입니다", message.text.toString())
            // Nothing was started: maintenance keeps Splash from opening Main.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            SharedServer.server.setMaintenance(null)
        }
    }

    @Test
    fun aForcedUpdateShowsItsDialogWhoseOkOpensTheStore() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60")
        // The test changes this shared environment's remote config defaults and update manager
        // before Splash is built.
        val env = AccountTestSupport.environment
        // Remote config says this build (versionCode 1) is below the forced version; Play cannot be asked.
        env.remoteConfig.setDefaultsAsync(mapOf("latest_app_version" to 2, "force_update_version_below" to 2))
        (env.appUpdateManager as AppUpdateManagerFactory.StandIn).setInstallErrorCode(-3)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        AccountTestSupport.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog } // not the loading dialog
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The message is compared with the forced-update string read from resources, not typed
        // into the test.
        assertEquals(app.getString(R.string.request_the_lastest_version_force_update), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK starts a view of this package's store details page and then finishes Splash.
        assertEquals("market://details?id=${app.packageName}", shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutPlayServicesTheirErrorShowsAndTheStartStops() {
        val app = RuntimeEnvironment.getApplication()
        // The GoogleApiAvailability singleton reports services missing until the finally block
        // restores success.
        GoogleApiAvailability.getInstance().setResult(ConnectionResult.SERVICE_MISSING)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            // Waits for a framework AlertDialog (android.app, not androidx) that is showing.
            AccountTestSupport.waitUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
            Thread.sleep(1_500) // as long as the start calls take against the stand-in server
            shadowOf(Looper.getMainLooper()).idle()
            // After the wait and an idle, nothing was started: the start stops at the error.
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            GoogleApiAvailability.getInstance().setResult(ConnectionResult.SUCCESS)
        }
    }
}
