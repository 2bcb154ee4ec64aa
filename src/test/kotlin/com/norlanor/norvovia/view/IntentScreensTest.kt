/*
 * Builds activities from explicit intents and checks what each does with its extras.
 * NoticeActivity shows its message in an AlertDialog and finishes after the positive button.
 * AddressChangeActivity returns the edited ShippingInfos with RESULT_OK, and FakeActivity is
 * already finishing when setup ends.
 */
package com.norlanor.norvovia.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.models.Address
import com.norlanor.norvovia.models.ShippingInfos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The screens only the manifest reaches, started by intent. */
@RunWith(AppTestRunner::class)
class IntentScreensTest {
    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theNoticeScreenShowsItsMessageAndFinishesWhenClosed() {
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, Intent(app, NoticeActivity::class.java)
            .putExtra("notice_message", "점검 안내")).setup().get()
        // The latest dialog shown; it must be an androidx AlertDialog for the message and button
        // lookups below.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("점검 안내", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the click's posted work, so the activity can finish before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notice.isFinishing)
    }

    @Test
    fun theAddressScreenReturnsTheEditedShippingInfo() {
        // Only the phone number is edited later, so the name and address must come back as they
        // went in.
        val info = ShippingInfos(name = "Kim", phoneNumber = "01012345678", address = Address(main = "Seoul", detail = "1F", zipCode = "04524"))
        val screen = Robolectric.buildActivity(AddressChangeActivity::class.java, Intent(app, AddressChangeActivity::class.java)
            .putExtra("shipping_info", info)).setup().get()
        // No blank bands are stacked under 저장 and 취소.
        assertEquals(List(5) { false }, listOf(R.id.emailLayout, R.id.passwordLayout, R.id.nameLayout, R.id.phoneLayout, R.id.codeLayout)
            .map { screen.findViewById<android.view.View>(it).isShown })
        // The returned info must carry this new number.
        screen.findViewById<EditText>(R.id.phoneEdit).setText("01099998888")
        com.norlanor.norvovia.Screens.tap(screen, R.id.submitButton) // as a user taps: the app's click debounce has run out
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the edited object back under the same shipping_info key it arrived
        // with.
        val back = shadowOf(screen).resultIntent.getParcelableExtra<ShippingInfos>("shipping_info")!!
        assertEquals("01099998888", back.phoneNumber)
        assertEquals("Seoul", back.address?.main)
    }

    @Test
    fun theFakeScreenFinishesAtOnce() {
        // setup runs the whole create-to-resume sequence, and the activity is already finishing
        // when it ends.
        assertTrue(Robolectric.buildActivity(FakeActivity::class.java, Intent(app, FakeActivity::class.java)).setup().get().isFinishing)
    }
}
