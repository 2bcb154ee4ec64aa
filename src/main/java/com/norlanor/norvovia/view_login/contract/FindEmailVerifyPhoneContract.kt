/*
 * Drives finding an account's email by phone verification. The View forwards phone edits, receive,
 * verify and done taps and incoming SMS bodies to the Presenter. The Presenter answers by toggling
 * controls, showing a timer and remaining time, filling in a code, reporting errors as string
 * resources or text, and finally handing a FindEmail to showFoundEmail.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.models.FindEmail
import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface FindEmailVerifyPhoneContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onPhoneNumberTextChanged(phoneNumber: String)
        abstract fun onReceiveButtonClicked()
        abstract fun onVerifyButtonClicked()
        /**
         * Receives the raw SMS body rather than an extracted code.
         */
        abstract fun onSmsReceived(message: String)
        abstract fun onDoneButtonClicked()
    }

    interface View : ActivityView {
        fun setTimerVisibility(visibility: Int)
        fun setVerifyEnabled(isEnabled: Boolean)

        fun showLoading(isLoading: Boolean)

        /**
         * The phone number, country code and verification code are read from the View on demand,
         * because the button callbacks pass no values.
         */
        fun getPhoneNumber(): String
        fun onFindEmailDone()
        fun getCountryCode(): String
        fun getVerificationCode(): String
        fun fillCode(code: String)

        fun showErrorRes(resId: Int)
        fun showMessage(message: String)

        fun setCodeVisible(isVisible: Boolean)
        fun setReceiveEnabled(isEnabled: Boolean)

        fun showRemainingTime(time: String)
        fun showTimer(time: String)

        fun showFoundEmail(findEmail: FindEmail)
    }
}
