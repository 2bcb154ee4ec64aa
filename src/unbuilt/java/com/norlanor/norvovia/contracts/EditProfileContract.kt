/*
 * Declares the presenter and view for profile editing. The presenter links or unlinks social
 * accounts by LoginType and token, and reacts to the two provider buttons and to phone
 * verification. The view shows phone, email, link states, messages and loading.
 */
package com.norlanor.norvovia.contracts

import androidx.annotation.StringRes
import com.norvovia.model.enums.LoginType
import com.norlanor.norvovia.base.BasePresenter
import com.norlanor.norvovia.base.BaseView2
import com.norlanor.norvovia.libs.Environment

interface EditProfileContract {
    abstract class Presenter(view: View, environment: Environment): BasePresenter<View>(view, environment) {
        abstract fun reqAuthSocialAccount(type: LoginType, token: String)
        abstract fun deleteAuthSocialAccount(type: LoginType)
        abstract fun onKakaoClicked()
        abstract fun onNaverClicked()
        abstract fun onVerifyPhoneClicked()
    }

    interface View: BaseView2 {
        fun showPhoneNumber(phoneNumber: String)
        fun showEmail(email: String)
        fun showPhoneVerifyScreen()
        fun showKakaoLinked(isLinked: Boolean)
        fun showNaverLinked(isLinked: Boolean)
        fun showToast(message: String)
        fun showLoginSuccess()
        fun showProfileUpdated()

        fun showMessageResId(@StringRes resId: Int)
        fun showErrorResId(@StringRes resId: Int)

        /**
         * These report link changes per LoginType, alongside the provider-specific showKakaoLinked
         * and showNaverLinked.
         */
        fun showSocialAccountLinked(loginType: LoginType)
        fun showSocialAccountUnlinked(loginType: LoginType)

        fun setLoading(isLoading: Boolean)
        fun hideLoading()
    }
}
