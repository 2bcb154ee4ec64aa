/*
 * Runs a phone-verification screen used to find an email. Button clicks and phone-number edits go
 * to the presenter, which calls back into the View methods to toggle buttons, show timer text and
 * errors, and finally open the results screen. When the SMS Retriever client starts, a new
 * SmsReceiver is registered and passes each received message to the presenter. That receiver is
 * the screen's shared mutable state: it is replaced on each start, cleared on timeout and released
 * in onDestroy.
 */
package com.norlanor.norvovia.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.annotation.StringRes
import annotations.WithPresenter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.norvovia.model.entity.FindEmailEntity
import com.norvovia.model.enums.FirebaseScreenEnum
import com.norvovia.model.error.SmsReceiverException
import com.norlanor.norvovia.R
import com.norlanor.norvovia.contracts.FindEmailVerifyPhoneContract
import com.norlanor.norvovia.databinding.ActivityFindEmailVerifyPhoneBinding
import com.norlanor.norvovia.models.FindEmailModel
import com.norlanor.norvovia.presenters.FindEmailVerifyPhonePresenter
import com.norlanor.norvovia.receivers.SmsReceiver
import com.norlanor.norvovia.onClick
import extensions.toast
import helpers.PhoneHelper
import utils.showKeyboard
import com.norlanor.norvovia.databinding.viewBinding

@WithPresenter(FindEmailVerifyPhonePresenter::class)
class FindEmailVerifyPhoneActivity :
        Hilt_FindEmailVerifyPhoneActivity<FindEmailVerifyPhoneContract.Presenter>(),
        FindEmailVerifyPhoneContract.View {
    override val binding: ActivityFindEmailVerifyPhoneBinding by viewBinding(ActivityFindEmailVerifyPhoneBinding::inflate)
    private val helper: PhoneHelper by lazy { PhoneHelper(this) }
    private var smsReceiver: SmsReceiver? = null

    override fun showCodeInput() {
        binding.code.apply {
            requestFocus()
            // Focus is requested at once, but the keyboard is only requested 200 ms later, through
            // a callback posted to the code view.
            postDelayed({ focusCodeInput() }, 200L)
        }
    }

    override fun showFoundEmail(findEmail: FindEmailEntity) {
        val findEmailModel = FindEmailModel(findEmail)
        // The entity is wrapped in FindEmailModel and sent as an extra under this key. This
        // activity is not finished, so pressing back returns here.
        val intent = Intent(this, FindEmailResultsActivity::class.java).putExtra("com_norlanor_norvovia_intent_find_email", findEmailModel)
        startActivity(intent)
    }

    override fun getFirebaseScreen(): FirebaseScreenEnum = FirebaseScreenEnum.FORGOT_EMAIL_PHONE_VERIFICATION

    override fun setVerifyButtonEnabled(enabled: Boolean) {
        binding.done.isEnabled = enabled
    }

    override fun setTimerVisible(visible: Boolean) {
        binding.verify.isEnabled = visible
    }

    override fun showTimerText(@StringRes message: Int) {
        toast(message)
    }

    // Registers the SMS receiver once the SMS Retriever has started
    override fun showProgress() {
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener {
            // The success callback can arrive after the activity is destroyed. Returning here
            // keeps a receiver from being registered after onDestroy, which would then never
            // unregister it.
            if (isDestroyed) return@addOnSuccessListener
            // Any earlier receiver is released first, so repeated starts keep at most one receiver
            // registered.
            unregisterSmsReceiver()
            smsReceiver = SmsReceiver()
            smsReceiver?.registerListener(this@FindEmailVerifyPhoneActivity, object : SmsReceiver.SmsListener {
                override fun onSmsReceived(message: String) {
                    presenter.onSmsReceived(message)
                }

                override fun onTimeout() {
                    unregisterSmsReceiver()
                }
            })
        }
    }

    override fun setDoneEnabled(enabled: Boolean) {
        binding.phoneNumberInput.error = (if (enabled) getString(R.string.invalid_phone_number) else "")
    }

    override fun showSmsCode(code: String) {
        binding.code.setText(code)
    }

    override fun showToast(message: String) {
        toast(message)
    }

    override fun showPhoneError(time: String) {
        binding.timer.text = getString(R.string.remaining_time, time)
    }

    override fun showResendCount(drawable: Int) {
        binding.timer.visibility = drawable
    }

    override fun showPhoneNumberError(time: String) {
        binding.timer.text = time
    }

    // The loading state is only changed on the main thread
    override fun setReceiveButtonEnabled(enabled: Boolean) {
        try {
            // On the main thread the loading state is set directly. From any other thread it is
            // posted to the root view's queue and runs later on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setLoadingOnMain(enabled)
            } else {
                binding.root.post { setLoadingOnMain(enabled) }
            }
        } catch (e: Exception) {

        }
    }

    override fun getVerificationCode(): String = binding.phoneNumberInput.phoneNumber

    override fun getCountryCode(): String = binding.code.text.toString()

    override fun getPhoneNumber(): String {
        // Takes the first number reported by PhoneHelper, or an empty string when the list is
        // empty or that entry is null.
        return helper.getPhoneNumbers().getOrNull(0) as String? ?: ""
    }

    override fun onDestroy() {
        // The receiver is released before super.onDestroy, so it does not outlive the activity's
        // context.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(binding.toolbar, R.string.find_email)

        binding.phoneNumberInput.addAfterTextChangedListener {
            // Each text change sends the input's current phone number, read through
            // getVerificationCode, to the presenter.
            presenter.onPhoneNumberTextChanged(getVerificationCode())
        }

        binding.receive.onClick { presenter.onReceiveButtonClicked() }
        binding.verify.onClick { presenter.onVerifyButtonClicked() }
        binding.done.onClick { presenter.onDoneButtonClicked() }
        binding.inquire.onClick { openServiceCenter() }
    }

    private fun unregisterSmsReceiver() {
        try {
            // A null receiver is a no-op. The reference is cleared first, so a later call does
            // nothing. Any exception is caught and passed on wrapped in
            // SmsReceiverException.
            smsReceiver?.also { smsReceiver = null; unregisterReceiver(it) }
        } catch (e: Exception) {
            bs.a_2.a.b(SmsReceiverException(e))
        }
    }

    private fun focusCodeInput() {
        showKeyboard(binding.code)
    }

    private fun openServiceCenter() {
        val intent = Intent(this, ServiceCenterActivity::class.java)
        startActivity(intent)
    }

    private fun setLoadingOnMain(enabled: Boolean) {
        activityHelper.setLoading(enabled)
    }
}
