/*
 * Declares the contract between a profile-editing screen and its presenter. The abstract Presenter
 * receives the View and an Environment and passes both to BasePresenter. Its methods handle phone
 * verification, Naver and Kakao taps, and linking or unlinking social accounts. It answers through
 * View calls that set loading, connection state, contact details, errors and account deletion.
 */
package com.norlanor.norvovia.view_setting.contract

import com.norlanor.norvovia.utils.Environment
import com.norlanor.norvovia.view.base.ActivityView
import com.norlanor.norvovia.view.base.BasePresenter

class EditProfileContract {
    interface View : ActivityView {
        fun setLoading(isLoading: Boolean)
        fun showErrorMessage(message: String)
        fun setNaverVisibility(visibility: Int)
        fun setNaverConnected(isConnected: Boolean)
        fun showProviderConnected(provider: String)
        fun showProviderDisconnected(provider: String)
        fun setKakaoConnected(isConnected: Boolean)
        /**
         * The email parameter is nullable but the phone number is not, so implementations must
         * handle a missing email.
         */
        fun showEmail(email: String?)
        fun showPhoneNumber(phone: String)
        fun setPhoneVerifyVisibility(visibility: Int)
        fun finishView()
        fun showWithdrawConfirm()
        fun hideLoading()
        fun onAccountDeleted()
    }

    abstract class Presenter(view: View, environment: Environment) :
        BasePresenter<View>(view, environment) {
        abstract fun onVerifyPhoneClicked()
        abstract fun reqAuthSocialAccount(provider: String, providerToken: String)
        abstract fun deleteAuthSocialAccount(provider: String)
        abstract fun onNaverClicked()
        abstract fun onKakaoClicked()
    }
}
