/*
 * Declares phone verification for recovering an email. The view forwards text changes, button
 * clicks and a received SMS code to the presenter. The presenter reads the phone number, country
 * code and code back through view getters, then drives button states, timer, resend count, errors
 * and the found email.
 */
package com.norlanor.norvovia.contracts

import com.norvovia.model.entity.FindEmailEntity
import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment

interface FindEmailVerifyPhoneContract {
    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun onDoneButtonClicked()
        abstract fun onPhoneNumberTextChanged(text: String)
        abstract fun onReceiveButtonClicked()
        abstract fun onVerifyButtonClicked()
        abstract fun onSmsReceived(code: String)
    }
    interface View: BaseView2 {
        fun setReceiveButtonEnabled(enabled: Boolean)
        fun showCodeInput()
        fun setVerifyButtonEnabled(enabled: Boolean)
        /**
         * These getters make the view a data source, so click callbacks carry no arguments and the
         * presenter reads current input on demand.
         */
        fun getPhoneNumber(): String
        fun setDoneEnabled(enabled: Boolean)
        fun showFoundEmail(findEmailEntity: FindEmailEntity)
        fun getVerificationCode(): String
        fun getCountryCode(): String
        fun showResendCount(count: Int)
        fun showSmsCode(code: String)
        fun setTimerVisible(visible: Boolean)
        fun showTimerText(countValue: Int)
        fun showPhoneError(message: String)
        fun showToast(message: String)
        fun showPhoneNumberError(message: String)
        fun showProgress()
    }
}
