/*
 * Tests VerifyPhonePresenter without an activity. A recording fake view stands in for the screen,
 * and an SmsReceiver wired to the presenter carries a broadcast shaped like one from the SMS
 * Retriever. The steps must run in order: request a code, wait for the sent notice, deliver the
 * server's last SMS for the phone, verify, then press Done twice to check the terms gate. The
 * fake's mutable fields are what the presenter reads back (code, terms, marketing). They are also
 * what the test asserts on (done enabled), along with the calls it records.
 */
package com.norlanor.norvovia.view_login

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.norlanor.norvovia.AccountTestSupport.environment
import com.norlanor.norvovia.AccountTestSupport.startAsUser
import com.norlanor.norvovia.AccountTestSupport.waitUntil
import com.norlanor.norvovia.AppTestRunner
import com.norlanor.norvovia.R
import com.norlanor.norvovia.RecordingView
import com.norlanor.norvovia.receiver.SmsReceiver
import com.norlanor.norvovia.view_login.contract.VerifyPhoneContract
import com.norlanor.norvovia.view_login.presenter.VerifyPhonePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.SharedServer

@RunWith(AppTestRunner::class)
class VerifyPhonePresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = com.norlanor.norvovia.AccountTestSupport.pointAtServer()
    }

    /**
     * Most view methods do nothing. The ones the test checks either write to a field or append a
     * tagged string to the inherited calls list, which saw() searches.
     */
    class View(private val phone: String) : RecordingView(), VerifyPhoneContract.View {
        /**
         * fillCode writes this and getVerificationCode returns it, so verification sends exactly
         * the code taken from the SMS.
         */
        var code = ""
        var termsAgreed = false
        var marketingConfirmed = false
        /**
         * This starts false, so the check before verification shows that only a successful verify
         * turns Done on.
         */
        var doneEnabled = false
        override fun setVerifyEnabled(isEnabled: Boolean) {}
        override fun setMarketingChecked(isChecked: Boolean) { marketingConfirmed = isChecked }
        override fun setCodeVisible(isVisible: Boolean) {}
        override fun openWebPage(title: String, url: String) {}
        /**
         * This records the handed-back result as one string, for example
         * "result:01022223333:false" for the phone below with marketing declined.
         */
        override fun setPhoneWithMarketing(phoneNumber: String, confirmMarketingSms: Boolean) { calls += "result:$phoneNumber:$confirmMarketingSms" }
        override fun clearCode() {}
        override fun setEmail(email: String?) {}
        override fun showHintRes(resId: Int) {}
        override fun requestSocialSignUp(provider: String, providerToken: String, phoneNumber: String, confirmMarketingSms: Boolean) {}
        override fun setSubmitEnabled(isEnabled: Boolean) { doneEnabled = isEnabled }
        /**
         * Messages shown by resource id are recorded as "res:<id>". The sent notice and the terms
         * prompt are matched this way.
         */
        override fun showErrorRes(resId: Int) { calls += "res:$resId" }
        override fun getVerificationCode(): String = code
        override fun fillCode(code: String) { this.code = code }
        override fun setTimerVisibility(visibility: Int) {}
        override fun showRemainingTime(time: String?) {}
        override fun isTermsAgreed(): Boolean = termsAgreed
        override fun showTimer(time: String?) {}
        override fun showLoading(isLoading: Boolean) {}
        override fun isMarketingConfirmed(): Boolean = marketingConfirmed
        override fun getPhoneNumber(): String = phone
        override fun showMessage(message: String) { calls += "message:$message" }
        override fun getCountryCode(): String = "apphash123"
    }

    @Test
    fun theSmsCodeVerifiesThePhoneAndDoneNeedsTheRequiredTerms() {
        startAsUser()
        // Logging out after startAsUser means the presenter runs with no member logged in.
        environment.currentMember.logout()
        val phone = "01022223333"
        val view = View(phone)
        // onCreate is called by hand because no activity lifecycle drives this presenter.
        val presenter = VerifyPhonePresenter(view, environment).apply { onCreate() }
        // The activity hands retrieved messages to the presenter through the receiver.
        val receiver = SmsReceiver().apply {
            setListener(object : SmsReceiver.SmsListener {
                override fun onSmsRetrieved(message: String) = presenter.onSmsReceived(message)
                override fun onTimeout() {}
            })
        }

        presenter.onReceiveButtonClicked()
        // The code request is asynchronous, so the test waits until the sent notice reaches the
        // view.
        waitUntil { view.saw("res:${R.string.verification_code_is_sent}") }
        // The SMS arrives as Android's SMS Retriever delivers it.
        receiver.onReceive(
            RuntimeEnvironment.getApplication(),
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, SharedServer.server.lastSmsMessage(phone))
        )
        // This is checked right after onReceive with no wait, so the receiver and presenter must
        // fill the code on the calling thread.
        assertEquals(SharedServer.server.lastSmsCode(phone), view.code)

        assertFalse(view.doneEnabled)
        presenter.onVerifyButtonClicked()
        // Verification answers asynchronously, so the test waits for Done to be enabled.
        waitUntil { view.doneEnabled }

        // Without the required terms Done only asks for them, whatever the marketing box says.
        view.marketingConfirmed = true
        // Marketing is ticked while the terms are not, so this call must stop at the terms prompt
        // and hand nothing back.
        presenter.onDoneButtonClicked()
        assertTrue(view.saw("res:${R.string.message_need_to_agree_policy}"))
        // With the terms agreed and marketing declined, no marketing consent is handed back.
        view.termsAgreed = true
        view.marketingConfirmed = false
        presenter.onDoneButtonClicked()
        assertTrue(view.saw("result:$phone:false"))
    }
}
