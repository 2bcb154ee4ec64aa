package com.norlanor.norvovia.view_setting

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.logIn
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import com.norlanor.norvovia.view_mylookpin.MyTabScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

/** Settings opened from the My tab — marketing push off lasts to the next opening; logout empties the My tab;
 *  notice and terms open their pages; the version shows and is checked. */
@RunWith(AppTestRunner::class)
class SettingsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /** OK on the dialog the screen shows (the dialog hands the click over through the main looper). */
    private fun confirm() {
        waitUntil { ShadowAlertDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog } // not the loading dialog
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun marketingPushOffLastsAndLogoutEmptiesTheMyTab() {
        logIn("tester@example.com", "password1")
        val (_, myTab) = MyTabScreenTest.openMyTab()
        waitUntil { myTab.findViewById<View>(R.id.loggedOutMessage).visibility == View.GONE }

        val settings = Screens.open(SettingActivity::class.java)
        Screens.tap(settings, R.id.marketingPushSwitch)
        confirm()
        assertFalse(Screens.open(SettingActivity::class.java).findViewById<SwitchCompat>(R.id.marketingPushSwitch).isChecked)

        Screens.tap(settings, R.id.login)
        confirm()
        assertFalse(environment.currentMember.hasMember())
        assertTrue(settings.isFinishing)
        waitUntil { myTab.findViewById<View>(R.id.loggedOutMessage).visibility == View.VISIBLE }
    }

    @Test
    fun noticeAndTermsOpenTheirPagesAndTheVersionIsShownAndChecked() {
        val settings = Screens.open(SettingActivity::class.java)
        for ((row, title) in listOf(R.id.notice to R.string.setting_first_sub_title_first_item, R.id.serviceTerms to R.string.setting_second_sub_title_first_item)) {
            Screens.tap(settings, row)
            val page = shadowOf(settings).nextStartedActivity
            assertEquals(com.norlanor.norvovia.view.DefaultWebActivity::class.java.name, page.component!!.className)
            assertEquals(settings.getString(title), page.getStringExtra("title"))
        }
        val shown = com.norlanor.norvovia.DiscoveryTestSupport.texts(settings.window.decorView)
        assertTrue(shown.contains(settings.getString(R.string.version_format, environment.build.versionName)))
        assertTrue(shown.contains(settings.getString(R.string.message_up_to_date_version)))
        assertEquals(View.GONE, settings.findViewById<View>(R.id.update).visibility)
        // The version and OS rows say what they are; the device name gets its label; no blank line between.
        val row = { id: Int -> settings.findViewById<android.widget.TextView>(id) }
        assertEquals("기기 모델", "${row(R.id.labelDevice).text}")
        assertEquals(listOf(row(R.id.marketingTerms).bottom, row(R.id.device).bottom), listOf(row(R.id.version).top, row(R.id.osVersion).top))
        // The password row names the screen it opens: the reset by e-mail.
        Screens.tap(settings, R.id.resetPassword)
        assertEquals(com.norlanor.norvovia.view_login.PasswordResetActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals("비밀번호 재설정", "${row(R.id.resetPassword).text}")
    }
}
