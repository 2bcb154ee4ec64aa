package com.norlanor.norvovia.view_login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.view.descendants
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
import org.junit.Assert.assertNull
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
            assertNull(screen.findViewById<TextView>(R.id.phone).error) // a whole number shows no error mark
            Screens.tap(screen, R.id.receive)
            waitUntil { Screens.toast() == screen.getString(R.string.verification_code_is_sent) } // the screen's own word that the SMS is on its way
            RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, SharedServer.server.lastSmsMessage(phone)))
            waitUntil { screen.findViewById<TextView>(R.id.code).text.toString() == SharedServer.server.lastSmsCode(phone) }
            Screens.tap(screen, R.id.verify)
            waitUntil { screen.findViewById<android.view.View>(R.id.done).isEnabled }
        }

        /** The words of a field's hint, field by field. */
        fun hints(screen: Activity, vararg fields: Int) = fields.map { "${screen.findViewById<TextView>(it).hint ?: ""}" }

        /** The code field right under 인증번호 받기, and no blank line but the timer, which the screen fills once a code is sent. */
        fun assertNoEmptyBands(screen: Activity) {
            assertEquals(screen.findViewById<android.view.View>(R.id.receive).bottom, screen.findViewById<android.view.View>(R.id.code).top)
            assertEquals(listOf(R.id.remainingTime), (screen.window.decorView as android.view.ViewGroup).descendants.filterIsInstance<TextView>()
                .filter { it.isShown && it.text.isBlank() && it !is android.widget.EditText }.map { it.id }.toList())
        }

        /** The words each link of a text sits on, in reading order. */
        fun links(text: TextView): List<Pair<String, ClickableSpan>> = (text.text as? Spanned)?.let { t ->
            t.getSpans(0, t.length, ClickableSpan::class.java).sortedBy { t.getSpanStart(it) }
                .map { "${t.subSequence(t.getSpanStart(it), t.getSpanEnd(it))}" to it }
        } ?: emptyList()
    }

    @Test
    fun signUpsPhoneVerificationHandsBackTheVerifiedNumber() {
        startAsUser()
        val screen = Screens.open(VerifyPhoneActivity::class.java)
        assertEquals(listOf("휴대폰 번호", "인증번호 4자리"), hints(screen, R.id.phone, R.id.code))
        assertNoEmptyBands(screen)
        assertEquals(listOf("(선택) 마케팅 정보 수신에 동의합니다", "(필수) 약관에 동의합니다"),
            listOf(R.id.marketingTermsCheckBox, R.id.signUpPolicy).map { "${screen.findViewById<TextView>(it).text}" })
        val marketing = links(screen.findViewById(R.id.marketingTermsTitle))
        val policies = links(screen.findViewById(R.id.signUpPolicyDescription))
        assertEquals(listOf("마케팅 정보 수신 동의"), marketing.map { it.first }) // each link sits on its words
        assertEquals(listOf("서비스 이용약관", "개인정보 처리방침", "개인정보 수집 및 이용"), policies.map { it.first })
        policies[0].second.onClick(screen.findViewById(R.id.signUpPolicyDescription))
        assertEquals("서비스 이용약관", Screens.next(screen).getStringExtra("title")) // and opens its page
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
        assertEquals(listOf("휴대폰 번호", "인증번호 4자리"), hints(screen, R.id.phone, R.id.code))
        assertNoEmptyBands(screen)
        receiveCode(screen, "01012345678")
        Screens.tap(screen, R.id.done)
        val results = Screens.open(FindEmailResultsActivity::class.java, Screens.next(screen))
        assertEquals("tester@example.com", results.findViewById<TextView>(R.id.email).text.toString())
    }
}
