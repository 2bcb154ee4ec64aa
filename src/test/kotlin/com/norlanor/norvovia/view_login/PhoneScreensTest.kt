package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.SharedServer

/** On the screens: the code comes by SMS (as Android's SMS Retriever hands it over), then the terms, then Done. */
@RunWith(AppTestRunner::class)
class PhoneScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()

        /** The phone asks for a code and the SMS arrives; the code field is filled from it. */
        fun receiveCode(screen: Activity, phone: String) {
            Screens.type(screen.findViewById(R.id.phone), phone)
            Screens.tap(screen, R.id.receive)
            waitUntil { Screens.toast() == screen.getString(R.string.verification_code_is_sent) } // the screen's own word that the SMS is on its way
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, SharedServer.server.lastSmsMessage(phone)))
            waitUntil { screen.findViewById<TextView>(R.id.code).text.toString() == SharedServer.server.lastSmsCode(phone) }
            Screens.tap(screen, R.id.verify)
            waitUntil { screen.findViewById<android.view.View>(R.id.done).isEnabled }
        }
    }

    @Test
    fun signUpsPhoneVerificationHandsBackTheVerifiedNumber() {
        startAsUser()
        val screen = Screens.open(VerifyPhoneActivity::class.java)
        receiveCode(screen, "01066665555")
        Screens.tap(screen, R.id.done)
        assertFalse(screen.isFinishing) // the required terms are not agreed yet
        Screens.tap(screen, R.id.signUpPolicy)
        Screens.tap(screen, R.id.done)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("01066665555", shadowOf(screen).resultIntent.getStringExtra("phone_number"))
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra("confirm_marketing_sms", true))
    }

    @Test
    fun aVerifiedPhoneShowsTheMembersEmail() {
        startAsUser()
        val screen = Screens.open(FindEmailVerifyPhoneActivity::class.java)
        receiveCode(screen, "01012345678")
        Screens.tap(screen, R.id.done)
        val results = Screens.open(FindEmailResultsActivity::class.java, Screens.next(screen))
        assertEquals("tester@example.com", results.findViewById<TextView>(R.id.email).text.toString())
    }
}
