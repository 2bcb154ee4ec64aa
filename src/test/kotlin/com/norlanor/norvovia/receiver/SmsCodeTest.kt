/*
 * Registers an SmsReceiver on the application for the SMS retriever action and broadcasts a
 * success status with a message text. The test checks that the listener's onSmsRetrieved runs and
 * that InputValidator.extractBracketCode returns the bracketed digits, 4829, rather than the first
 * bracketed text.
 */
package com.norlanor.norvovia.receiver

import com.norlanor.norvovia.AppTestRunner
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.norlanor.norvovia.utils.InputValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A registered SmsReceiver hands the retrieved SMS to its listener, which reads the bracketed code. */
@RunWith(AppTestRunner::class)
class SmsCodeTest {
    @Test
    fun theRetrievedMessageYieldsItsCode() {
        val app = RuntimeEnvironment.getApplication()
        // Stays empty unless the listener runs, so a missed delivery fails the assertion.
        var code = ""
        val receiver = SmsReceiver().apply {
            setListener(object : SmsReceiver.SmsListener {
                override fun onSmsRetrieved(message: String) { code = InputValidator.extractBracketCode(message) }
                // Left empty because the test sends only a success status.
                override fun onTimeout() {}
            })
        }
        app.registerReceiver(receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[노르보비아] 인증번호 [4829] 를 입력해 주세요."))
        // The broadcast is delivered on the main looper; idling it runs onReceive before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4829", code)
    }
}
