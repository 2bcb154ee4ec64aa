/*
 * Drives the phone-verification screen. Phone input changes go to VerifyPhoneViewModel, and its
 * events set the phone error, move focus to the code field, start SMS retrieval or show an error
 * dialog. A request-code event starts Play services SMS retrieval; on success a fresh receiver is
 * registered with a listener that fills the code field from the SMS. The receiver reference is the
 * only shared state, and it is cleared on timeout and in onDestroy.
 */
package com.norlanor.norvovia.ui.account

import com.norlanor.norvovia.base.ViewModelActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.error.SmsReceiverException
import com.norlanor.norvovia.receiver.SmsReceiver
import com.norlanor.norvovia.R
import com.norlanor.norvovia.showSoftKeyboard
import com.norlanor.norvovia.databinding.VerifyPhoneBinding
import bs.Logger
import tracking.Tracker
import com.norlanor.norvovia.utils.InputValidator as EmailPasswordValidator

class VerifyPhoneV2Activity : ViewModelActivity<VerifyPhoneViewModel, VerifyPhoneBinding>(R.layout.activity_verify_phone_v2) {
    private val verifyPhoneViewModel: VerifyPhoneViewModel by viewModels()
    /**
     * This is set only once SMS retrieval starts successfully, and cleared when it is unregistered.
     */
    private var smsReceiver: SmsReceiver? = null
    override val firebaseScreen: FirebaseScreenEnum = FirebaseScreenEnum.PHONE_VERIFICATION

    /**
     * This runs from onDestroy and on timeout, so it can run twice. The reference is cleared first,
     * so the second call does nothing.
     */
    private fun unregisterSmsReceiver() {
        try {
            // The also block runs only when a receiver is set; because the field is nulled before
            // unregisterReceiver, a throw there still leaves the reference cleared.
            smsReceiver?.also { smsReceiver = null; unregisterReceiver(it) }
        } catch (e: Exception) {
            Logger.error(SmsReceiverException(e))
        }
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setPositiveButton(R.string.CONFIRM, null)
            .setMessage(message)
            .show()
    }

    private fun startSmsRetrieval() {
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener {
            // Each request-code event that succeeds unregisters the previous receiver, then
            // creates a new receiver and overwrites this reference. Once the screen is destroyed,
            // nothing is registered.
            if (isDestroyed) return@addOnSuccessListener
            unregisterSmsReceiver()
            smsReceiver = SmsReceiver()
            smsReceiver?.registerListener(this@VerifyPhoneV2Activity, SmsCodeListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tracker.track(this)
        binding.phone.doAfterTextChanged {
            verifyPhoneViewModel.onPhoneNumberChanged(binding.phone.phoneNumber)
        }

        binding.phone.requestFocus()

        verifyPhoneViewModel.phoneErrorLiveData.observe(this) {
            // When the flag is false, an empty string clears the error shown on the phone field.
            binding.phone.setError(if (it) getString(R.string.PHONE_ERROR) else "")
        }
        verifyPhoneViewModel.codeSentEvent.observe(this) {
            binding.code.requestFocus()
            // Posted on the code view, so the keyboard call runs on the main thread about 200 ms
            // after focus moves.
            binding.code.postDelayed({
                showSoftKeyboard(binding.code)
            }, 200)
        }
        verifyPhoneViewModel.requestCodeEvent.observe(this) {
            startSmsRetrieval()
        }
        verifyPhoneViewModel.errorEventLiveData.observe(this) {
            showErrorDialog(it)
        }
    }

    override fun onDestroy() {
        unregisterSmsReceiver()
        super.onDestroy()
    }

    override val viewModel: VerifyPhoneViewModel get() = verifyPhoneViewModel

    /**
     * Routes receiver callbacks back to this activity: message text into the code field, timeout
     * into receiver cleanup.
     */
    private class SmsCodeListener(private val activity: VerifyPhoneV2Activity) : SmsReceiver.SmsListener {
        override fun onSmsRetrieved(message: String) {
            // The field gets whatever extractBracketCode returns for the message text, not the raw
            // message.
            activity.binding.code.setText(EmailPasswordValidator.extractBracketCode(message))
        }

        override fun onTimeout() {
            // After a timeout nothing is registered until the next request-code event succeeds and
            // registers a new receiver.
            activity.unregisterSmsReceiver()
        }
    }
}
