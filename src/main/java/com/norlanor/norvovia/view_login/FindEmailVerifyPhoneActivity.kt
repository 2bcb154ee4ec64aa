/*
 * Lets the user confirm a phone number as part of finding an account email, binding the layout's
 * fields and buttons to a presenter through the view contract. User actions are forwarded to the
 * presenter, and the presenter drives the screen back through the setter and show methods:
 * enabling buttons, showing the timer and opening the results screen. An SMS receiver is
 * registered in onCreate and unregistered in onDestroy. Once the SMS Retriever starts
 * successfully, each retrieved message is passed to the presenter.
 */
package com.norlanor.norvovia.view_login

import timber.log.Timber
import com.norlanor.norvovia.onClick
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.norlanor.norvovia.R
import com.norlanor.norvovia.analytics.ScreenName
import com.norlanor.norvovia.annotation.BindToBaseView
import com.norlanor.norvovia.databinding.PhoneInputFormBinding
import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.receiver.SmsReceiver
import com.norlanor.norvovia.showToast
import com.norlanor.norvovia.showSoftKeyboard
import com.norlanor.norvovia.utils.ActivityBindingDelegate
import com.norlanor.norvovia.utils.AppSignatureHelper
import com.norlanor.norvovia.view.base.ToolbarActivity
import com.norlanor.norvovia.view_login.contract.FindEmailVerifyPhoneContract
import com.norlanor.norvovia.view_login.presenter.FindEmailVerifyPhonePresenter
import com.norlanor.norvovia.view_mylookpin.ServiceCenterActivity

@BindToBaseView(FindEmailVerifyPhonePresenter::class)
class FindEmailVerifyPhoneActivity : ToolbarActivity<FindEmailVerifyPhoneContract.Presenter>(),
    FindEmailVerifyPhoneContract.View {
    /**
     * The delegate inflates activity_find_email_verify_phone, and binding reads the views through
     * it.
     */
    private val bindingDelegate = ActivityBindingDelegate<PhoneInputFormBinding>(
        R.layout.activity_find_email_verify_phone
    )
    private val binding by bindingDelegate

    /**
     * Lives for the whole activity, but gets a listener only after startSmsRetriever succeeds, so
     * a message arriving before that is not forwarded to the presenter.
     */
    private val smsReceiver = SmsReceiver()
    private val helper by lazy { AppSignatureHelper(this) }
    override fun setTimerVisibility(visibility: Int) {
        binding.descriptionText.visibility = visibility
    }

    override fun setVerifyEnabled(isEnabled: Boolean) {
        binding.footerText.isEnabled = isEnabled
    }

    /**
     * The presenter pulls the number on demand; the text listener in onCreate also pushes it on
     * every edit.
     */
    override fun getPhoneNumber(): String {
        return binding.phoneInput.phoneNumber
    }

    override fun getCountryCode(): String {
        return binding.inputEditText.text.toString()
    }

    // Hash of the app signature, used by the SMS Retriever to match the verification message
    override fun getVerificationCode(): String {
        // Returns an empty string when the helper yields no signatures.
        return helper.getAppSignatures().firstOrNull() ?: ""
    }

    override fun fillCode(code: String) {
        binding.inputEditText.setText(code)
    }

    override fun showFoundEmail(findEmail: FindEmail) {
        // FindEmail must be storable as an Intent extra; the results screen reads it under the key
        // "find_email".
        startActivity(Intent(this, FindEmailResultsActivity::class.java).apply {
            putExtra("find_email", findEmail)
        })
    }

    /**
     * Wraps the time in the exceeded_time_format string, while showTimer writes the raw text into
     * the same descriptionText view.
     */
    override fun showRemainingTime(time: String) {
        binding.descriptionText.text = getString(R.string.exceeded_time_format, time)
    }

    override fun showLoading(isLoading: Boolean) {
        loadingDialog.setLoading(isLoading)
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun setReceiveEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
    }

    override fun showErrorRes(resId: Int) {
        showToast(resId)
    }

    override fun setCodeVisible(isVisible: Boolean) {
        // A null error clears the field's error mark; any string, even an empty one, shows it.
        binding.phoneInput.error =
            if (isVisible) getString(R.string.hint_phone_without_hyphen) else null
    }

    override fun getShowState(): ScreenName = ScreenName.FIND_EMAIL_VERIFY_PHONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar, R.string.find_email_step_one)
        // Fires on every edit, so the presenter sees each intermediate value, not just the
        // finished number.
        binding.phoneInput.setOnTextChangedListener { presenter.onPhoneNumberTextChanged(getPhoneNumber()) }
        binding.counterText.onClick { presenter.onReceiveButtonClicked() }
        binding.footerText.onClick { presenter.onVerifyButtonClicked() }
        binding.submitButton.onClick { presenter.onDoneButtonClicked() }
        binding.label.onClick { openServiceCenter() }

        // Registered before the retriever is started, so the retrieved-SMS broadcast already has a
        // receiver when it arrives.
        registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))

        SmsRetriever
            .getClient(this)
            .startSmsRetriever()
            .addOnCompleteListener {
                // On failure the exception is only logged and no listener is attached, so later
                // messages never reach presenter.onSmsReceived.
                if (it.isSuccessful) {
                    smsReceiver.setListener(object : SmsReceiver.SmsListener {
                        override fun onSmsRetrieved(message: String) {
                            presenter.onSmsReceived(message)
                        }

                        override fun onTimeout() {
                            Timber.d("onTimeOut: ")
                        }
                    })
                } else {
                    Timber.e(it.exception, "onComplete: ")
                }
            }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate; it runs before super.onDestroy while
        // the context is still valid.
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    override fun onFindEmailDone() {
        binding.inputEditText.requestFocus()
        // Focus is requested at once, and the keyboard is shown 200 ms later rather than in the
        // same frame.
        binding.inputEditText.postDelayed({
            showSoftKeyboard(binding.inputEditText)
        }, 200)

    }

    override fun showTimer(time: String) {
        binding.descriptionText.text = time
    }

    private fun openServiceCenter() {
        startActivity(Intent(this, ServiceCenterActivity::class.java))
    }

}
