/*
 * Drives phone verification during a social sign-up, with terms and marketing consent. The View
 * forwards phone edits, receive and verify taps, raw SMS bodies, four terms-link taps and the done
 * tap. The Presenter reads the phone number, country code, code, terms agreement and marketing
 * consent back from the View. It answers by toggling the verify, submit and code controls, showing
 * timer text, opening web pages and requesting the social sign-up.
 */
package com.norlanor.norvovia.view_login.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

interface VerifyPhoneContract {

    abstract class Presenter(view: View, environment: Environment) : BasePresenter<View>(view, environment) {
        abstract fun onPhoneNumberTextChanged(phoneNumber: String)
        abstract fun onReceiveButtonClicked()
        abstract fun onVerifyButtonClicked()
        abstract fun onSmsReceived(message: String)
        /**
         * Each of the four terms callbacks passes only the tapped link's title, while openWebPage
         * needs both a title and a url.
         */
        abstract fun onUserOfPrivacyClicked(title: String)
        abstract fun onPrivacyTermsClicked(title: String)
        abstract fun onServiceTermsClicked(title: String)
        abstract fun onMarketingTermsClicked(title: String)
        abstract fun onDoneButtonClicked()
    }

    interface View : ActivityView {
        fun setVerifyEnabled(isEnabled: Boolean)

        fun setMarketingChecked(isChecked: Boolean)

        fun setCodeVisible(isVisible: Boolean)

        fun openWebPage(title: String, url: String)

        fun setPhoneWithMarketing(phoneNumber: String, confirmMarketingSms: Boolean)

        fun clearCode()

        fun setEmail(email: String?)

        fun showHintRes(resId: Int)

        /**
         * Carries provider, token, phone number and marketing consent.
         */
        fun requestSocialSignUp(provider: String, providerToken: String, phoneNumber: String, confirmMarketingSms: Boolean)

        fun setSubmitEnabled(isEnabled: Boolean)

        fun showErrorRes(resId: Int)

        fun getVerificationCode(): String

        fun fillCode(code: String)

        fun setTimerVisibility(visibility: Int)

        /**
         * Unlike the find-email phone contract, both time displays here accept null strings.
         */
        fun showRemainingTime(time: String?)

        /**
         * Terms agreement and marketing consent are pulled from the View as booleans rather than
         * pushed through presenter callbacks.
         */
        fun isTermsAgreed(): Boolean

        fun showTimer(time: String?)

        fun showLoading(isLoading: Boolean)
        fun isMarketingConfirmed(): Boolean

        fun getPhoneNumber(): String
        fun showMessage(message: String)
        fun getCountryCode(): String
    }
}
